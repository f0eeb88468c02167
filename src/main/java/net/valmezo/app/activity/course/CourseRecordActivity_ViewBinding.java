/*
 * Connects CourseRecordActivity's annotated fields to views in its layout and routes the two tab
 * clicks and the back click to onViewClicked. The constructor looks up every view under source,
 * throwing if an id is absent or the view has the wrong type, and it keeps the three clicked views
 * so unbind can detach their listeners. unbind nulls every field on the activity; the activity's
 * null checks on netLin and textOne rely on this. unbind may run only once.
 */
package net.valmezo.app.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class CourseRecordActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private CourseRecordActivity target;

  /**
   * These fields are kept only so unbind can remove the click listeners set on these views.
   */
  private View tvHistoryClickTarget;
  private View tvLineClickTarget;
  private View ivBackClickTarget;

  /**
   * The window's decor view is used as the root, so the lookup spans the whole activity layout.
   */
  public CourseRecordActivity_ViewBinding(CourseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when the view is
    // missing; the same view is both stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_course_record_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_course_record_history, "field 'tvHistory'", TextView.class);
    tvHistoryClickTarget = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_record_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_course_record_line, "field 'tvLine'", TextView.class);
    tvLineClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views are used only for visibility changes, so they stay typed as View with no
    // cast.
    target.viewHistory = Utils.findRequiredView(source, R.id.view_course_record_history, "field 'viewHistory'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_course_record_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.im_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.im_back, "field 'ivBack'", RelativeLayout.class);
    ivBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only fields are looked up and type-checked in one call, and they get no listener.
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.ll_course_record_top, "field 'courseTopline'", LinearLayout.class);
    target.courseZhu = Utils.findRequiredViewAsType(source, R.id.tv_course_record_zhu, "field 'courseZhu'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views and lets onScuess and onFaile detect a torn-down
    // screen.
    target.tvHistory = null;
    target.tvLine = null;
    target.viewHistory = null;
    target.viewLine = null;
    target.ivBack = null;
    target.eoDay = null;
    target.courseMinute = null;
    target.dayCo = null;
    target.courseDay = null;
    target.count = null;
    target.courseAddupMinute = null;
    target.courseTopline = null;
    target.courseZhu = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarTitles = null;

    // The listeners are removed so these views no longer reach the activity through the anonymous
    // callbacks.
    tvHistoryClickTarget.setOnClickListener(null);
    tvHistoryClickTarget = null;
    tvLineClickTarget.setOnClickListener(null);
    tvLineClickTarget = null;
    ivBackClickTarget.setOnClickListener(null);
    ivBackClickTarget = null;
  }
}
