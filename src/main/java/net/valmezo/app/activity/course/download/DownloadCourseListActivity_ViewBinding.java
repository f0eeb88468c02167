/*
 * Binds the views of a DownloadCourseListActivity to its fields and sends clicks on five of them
 * to the activity's onViewClicked(View). The constructor looks each view up by id under a source
 * view, casts it to the field's type and, for clickable views, keeps it in a view7f... field so
 * unbind can later detach its listener. unbind undoes all of this once; a second call throws.
 */
package net.valmezo.app.activity.course.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class DownloadCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and a null target is how a second unbind is
   * detected.
   */
  private DownloadCourseListActivity target;

  /**
   * Keeps the im_back view after binding so unbind can remove the click listener set on it; the
   * other view fields do the same for their own views.
   */
  private View view7f090291;

  private View view7f09066d;

  private View view7f0901a9;

  private View view7f0901a8;

  private View view7f090758;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  public DownloadCourseListActivity_ViewBinding(DownloadCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadCourseListActivity_ViewBinding(final DownloadCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView is followed by castView, not findRequiredViewAsType, because the untyped
    // view is also needed for the listener and the view7f090291 field. The description string only
    // appears in the error raised when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f090291 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap calls onViewClicked once. All five listeners call the same
    // method, so it must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f09066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields named collectCourseList... are bound to download_course_list_* ids; the activity
    // reads them through the field names.
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.download_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.download_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.download_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    // rl_text and rl_alltext both go through the same onViewClicked(View) as the toolbar views.
    view = Utils.findRequiredView(source, R.id.download_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(view, R.id.download_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(view, R.id.download_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.download_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // tv_no_data_already is the only view in the no-data panel that takes clicks.
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    view7f090758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while its fields are cleared after this.target
    // has been set to null.
    DownloadCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to the views.
    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFragment = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;

    // Each listener captures target, so removing it also removes the views' reference back to the
    // activity.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f09066d.setOnClickListener(null);
    view7f09066d = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f090758.setOnClickListener(null);
    view7f090758 = null;
  }
}
