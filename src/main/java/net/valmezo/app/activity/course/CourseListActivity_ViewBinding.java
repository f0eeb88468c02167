/*
 * Fills CourseListActivity's view fields from its layout and makes text_two and retry forward
 * their clicks to the activity's onViewClicked(View). All lookups happen in the two-argument
 * constructor; the one-argument form searches the window's decor view. unbind() nulls every field
 * and detaches the two listeners, and it may be called only once.
 */
package net.valmezo.app.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

/**
 * 课程列表
 */

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, so a repeated call is detected and throws.
   */
  private CourseListActivity target;

  /**
   * These view references are kept only so unbind() can remove the click listeners after the
   * activity fields are cleared.
   */
  private View textTwoView;
  private View retryView;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // im_back is bound here without a listener, because the activity attaches its own back handler
    // in initData. A missing id or a mismatched widget type throws IllegalStateException at bind
    // time.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'recyclerView'", RecyclerView.class);
    target.footCourseList = Utils.findRequiredViewAsType(source, R.id.foot_course_list, "field 'footCourseList'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_course_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rlMain'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Both clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // The empty-pane views are bound by id only; their image and text are set by the activity.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // The target is nulled before any clearing, so calling unbind() a second time is treated as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.recyclerView = null;
    target.footCourseList = null;
    target.smartRefreshLayout = null;
    target.rlMain = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listeners.
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
