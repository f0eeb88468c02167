/*
 * Looks up every view that CourseCollectActiity uses in its layout, stores each one in the
 * activity's fields, and wires six of those views so their clicks all go to the activity's single
 * onViewClicked(View) handler. The two-argument constructor does all the work. The one-argument
 * form uses the window's decor view as the search root. The six clickable views are also kept in
 * this object's own fields so unbind() can detach their listeners later. unbind() reverses the
 * binding by nulling the activity fields and the listeners, and it may be called only once.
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
 * 收藏课程
 */

public class CourseCollectActiity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private CourseCollectActiity target;

  /**
   * These six references to the clickable views are kept only so unbind() can remove their
   * listeners after the activity fields are cleared.
   */
  private View imBackView;
  private View toolbarRightTestView;
  private View tvNoDataAlreadyView;
  private View retryView;
  private View tvBottomAllView;
  private View tvBottomDelView;

  public CourseCollectActiity_ViewBinding(CourseCollectActiity target) {
    // The decor view is the search root, so any view in the window's hierarchy with a matching id
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  public CourseCollectActiity_ViewBinding(final CourseCollectActiity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws IllegalStateException naming
    // both the field and the method. A layout missing one of these ids therefore fails at bind
    // time instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks the found view against the declared type, so a layout that uses a different
    // widget class for im_back fails here.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked only once. Every clickable view routes to that
    // same method, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only shown and never clicked are found and cast in one step and need no
    // stored reference. Note that tvScreenSubject is bound to the id
    // tv_course_collect_screen_year.
    target.tvScreenType = Utils.findRequiredViewAsType(source, R.id.tv_course_collect_screen_type, "field 'tvScreenType'", TextView.class);
    target.tvScreenSubject = Utils.findRequiredViewAsType(source, R.id.tv_course_collect_screen_year, "field 'tvScreenSubject'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect_course, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.foot_collect_course, "field 'footer'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_collect_course, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_course_collect_filter, "field 'llFilter'", LinearLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    tvNoDataAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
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
    target.rlBottomAll = Utils.findRequiredViewAsType(source, R.id.rl_bottom_collect_course, "field 'rlBottomAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect_course_all, "field 'tvBottomAll' and method 'onViewClicked'");
    target.tvBottomAll = Utils.castView(view, R.id.tv_bottom_collect_course_all, "field 'tvBottomAll'", TextView.class);
    tvBottomAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete and select-all views share the same handler as the others, so the order of these
    // registrations carries no meaning.
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect_course_del, "field 'tvBottomDel' and method 'onViewClicked'");
    target.tvBottomDel = Utils.castView(view, R.id.tv_bottom_collect_course_del, "field 'tvBottomDel'", TextView.class);
    tvBottomDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy of target and nulls the field before clearing anything, so a second
    // unbind() sees null and throws instead of clearing twice.
    CourseCollectActiity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound activity field becomes null here, so any activity code that can run after
    // unbinding has to check its views for null.
    target.imBack = null;
    target.toolbarRightTest = null;
    target.tvScreenType = null;
    target.tvScreenSubject = null;
    target.recyclerView = null;
    target.footer = null;
    target.smartRefreshLayout = null;
    target.llFilter = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.rlBottomAll = null;
    target.tvBottomAll = null;
    target.tvBottomDel = null;

    // Each click listener is removed so the view stops holding the anonymous listener, which
    // references the activity; then the view reference itself is dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    tvNoDataAlreadyView.setOnClickListener(null);
    tvNoDataAlreadyView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    tvBottomAllView.setOnClickListener(null);
    tvBottomAllView = null;
    tvBottomDelView.setOnClickListener(null);
    tvBottomDelView = null;
  }
}
