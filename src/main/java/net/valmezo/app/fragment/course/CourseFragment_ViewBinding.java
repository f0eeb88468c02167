/*
 * Connects CourseFragment's @BindView fields to its inflated layout and sends taps on the type
 * filter, the project name and the four tool tabs (download, record, collection, handouts) to
 * onViewClicked. The clickable views are kept here so unbind can detach their listeners; unbind
 * nulls every field and may run only once.
 */
package net.valmezo.app.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

/**
 * The constructor looks up each view in source by id, casts it to the declared type and stores it
 * in a CourseFragment field; for the six clickable views it also keeps the view in a field of this
 * class and sets a listener that passes the tapped view to onViewClicked, so the fragment tells
 * the taps apart by the view it receives. unbind takes target, clears it, nulls the 24 fragment
 * fields and then removes the six listeners, in that order; a second call finds target null and
 * throws.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CourseFragment target;

  /**
   * Held only so unbind can remove this view's listener; the fragment's own reference is
   * tvScreenType.
   */
  private View tvCourseScreenTypeView;

  private View llCourseTabDownloadView;

  private View llCourseTabRecordView;

  private View llCourseTabCollView;

  private View llCourseTabFileView;

  private View tvCourseProjectView;

  /**
   * source is the inflated root; each required lookup fails with an exception whose message
   * includes the quoted description if the id is absent, so a layout missing any of these ids
   * breaks binding at once.
   */
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found as a plain View first so it can both be cast
    // into a fragment field and carry the listener.
    View view;
    target.tvStudyPlan = Utils.findRequiredViewAsType(source, R.id.tv_course_study_plan, "field 'tvStudyPlan'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.cvCourseInclude = Utils.findRequiredViewAsType(source, R.id.cv_course_include, "field 'cvCourseInclude'", CardView.class);
    target.cvTop = Utils.findRequiredViewAsType(source, R.id.cv_course_top, "field 'cvTop'", LinearLayout.class);
    // The description names both the field and the method because this one view serves both uses,
    // so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_course_project, "field 'tvProjectName' and method 'onViewClicked'");
    target.tvProjectName = Utils.castView(view, R.id.tv_course_project, "field 'tvProjectName'", TextView.class);
    tvCourseProjectView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_course_filter, "field 'llFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_screen_type, "field 'tvScreenType' and method 'onViewClicked'");
    target.tvScreenType = Utils.castView(view, R.id.tv_course_screen_type, "field 'tvScreenType'", TextView.class);
    tvCourseScreenTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenYear = Utils.findRequiredViewAsType(source, R.id.tv_course_screen_year, "field 'tvScreenYear'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_course_today_num, "field 'tvTodayNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_course_all_num, "field 'tvAllNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_course, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_course_error, "field 'rlError'", RelativeLayout.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'llNoNet'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_course, "field 'foot'", ClassicsFooter.class);
    target.llNoData1 = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main1, "field 'llNoData1'", LinearLayout.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.ll_course_main, "field 'linMain'", LinearLayout.class);
    // The four tool tabs have no fragment field, only a click binding, so this class holds the
    // only reference used to detach them later.
    view = Utils.findRequiredView(source, R.id.ll_course_tab_download, "method 'onViewClicked'");
    llCourseTabDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_tab_record, "method 'onViewClicked'");
    llCourseTabRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_tab_coll, "method 'onViewClicked'");
    llCourseTabCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_tab_file, "method 'onViewClicked'");
    llCourseTabFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // Guards the single-use rule: after the first unbind target is null, so a repeat call fails
    // here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a retry would still stop at
    // the guard.
    this.target = null;

    // After these assignments the fragment no longer references the old view tree; fragment code
    // that reads these fields after unbind gets null.
    target.tvStudyPlan = null;
    target.tvCourseName = null;
    target.cvCourseInclude = null;
    target.cvTop = null;
    target.tvProjectName = null;
    target.llFilter = null;
    target.tvScreenType = null;
    target.tvScreenYear = null;
    target.tvTodayNum = null;
    target.tvAllNum = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rlError = null;
    target.llNoNet = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.imgNoData = null;
    target.retry = null;
    target.foot = null;
    target.llNoData1 = null;
    target.linMain = null;

    // Removing each listener stops the views from forwarding taps to the fragment after unbind,
    // since the listeners would otherwise still hold target; the fields are nulled afterwards
    // because they are needed to reach the views.
    tvCourseScreenTypeView.setOnClickListener(null);
    tvCourseScreenTypeView = null;
    llCourseTabDownloadView.setOnClickListener(null);
    llCourseTabDownloadView = null;
    llCourseTabRecordView.setOnClickListener(null);
    llCourseTabRecordView = null;
    llCourseTabCollView.setOnClickListener(null);
    llCourseTabCollView = null;
    llCourseTabFileView.setOnClickListener(null);
    llCourseTabFileView = null;
    tvCourseProjectView.setOnClickListener(null);
    tvCourseProjectView = null;
  }
}
