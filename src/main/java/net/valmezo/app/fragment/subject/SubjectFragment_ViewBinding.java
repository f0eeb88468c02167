/*
 * Wires a SubjectFragment to the views inside a layout root and keeps the references needed to
 * undo that wiring. The constructor looks up each view by resource id under source and stores it
 * in the matching field of target. For eleven of those views it also installs a
 * DebouncingOnClickListener that forwards every click to target.onViewClicked, so one method on
 * the fragment receives all clicks and must tell them apart by the view passed in. Each clickable
 * view is kept in a private field here because unbind needs it later to remove the listener.
 * unbind may be called only once; it clears the fragment's fields, then detaches and drops the
 * listeners.
 */
package net.valmezo.app.fragment.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.CountDownDayTextView;

public class SubjectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and treats that null as the sign that
   * bindings are already cleared.
   */
  private SubjectFragment target;

  /**
   * Clickable view held only so unbind can remove its listener; the same holds for each view field
   * below.
   */
  private View view7f090206;

  private View view7f090207;

  private View view7f09020a;

  private View view7f09020b;

  private View view7f090209;

  private View view7f090208;

  private View view7f0907bd;

  private View view7f0903e3;

  private View view7f0903e2;

  private View view7f0903e0;

  private View view7f0903e1;

  /**
   * All binding happens in this constructor, so source must already contain every referenced id.
   * ButterKnife's findRequiredView and findRequiredViewAsType throw IllegalStateException when a
   * view is missing, using the description string to name the field. castView also throws when the
   * view is not of the expected class.
   */
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is looked up untyped first, so the same
    // instance can be cast into the field, remembered for unbind and given a listener.
    View view;
    target.tv_subject_phone = Utils.findRequiredViewAsType(source, R.id.tv_subject_phone, "field 'tv_subject_phone'", TextView.class);
    // The layout must use CountDownDayTextView at this id, otherwise the typed lookup fails when
    // binding.
    target.tv_subject_time = Utils.findRequiredViewAsType(source, R.id.tv_subject_time, "field 'tv_subject_time'", CountDownDayTextView.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.tv_subject_refuel, "field 'refuel'", TextView.class);
    target.tv_subject_today_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_num, "field 'tv_subject_today_num'", TextView.class);
    target.tv_subject_today_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_accuracy, "field 'tv_subject_today_accuracy'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.ll_subject_data, "field 'linMain'", LinearLayout.class);
    // The description names both the field and onViewClicked because this one view serves both;
    // the text only shows up in the error when the lookup fails.
    view = Utils.findRequiredView(source, R.id.fl_ic_subject_chapter, "field 'fl_ic_subject_chapter' and method 'onViewClicked'");
    target.fl_ic_subject_chapter = Utils.castView(view, R.id.fl_ic_subject_chapter, "field 'fl_ic_subject_chapter'", RelativeLayout.class);
    view7f090206 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled. It re-enables itself by posting to the main thread, so two quick taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked can use v.getId() to tell the eleven
        // click sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_collection, "field 'fl_subject_collection' and method 'onViewClicked'");
    target.fl_subject_collection = Utils.castView(view, R.id.fl_subject_collection, "field 'fl_subject_collection'", RelativeLayout.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_recode, "field 'fl_subject_recode' and method 'onViewClicked'");
    target.fl_subject_recode = Utils.castView(view, R.id.fl_subject_recode, "field 'fl_subject_recode'", RelativeLayout.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_yue, "field 'fl_subject_yue' and method 'onViewClicked'");
    target.fl_subject_yue = Utils.castView(view, R.id.fl_subject_yue, "field 'fl_subject_yue'", RelativeLayout.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_higt_wrong, "field 'fl_subject_higt_wrong' and method 'onViewClicked'");
    target.fl_subject_higt_wrong = Utils.castView(view, R.id.fl_subject_higt_wrong, "field 'fl_subject_higt_wrong'", RelativeLayout.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_high_exam, "field 'fl_subject_high_exam' and method 'onViewClicked'");
    target.fl_subject_high_exam = Utils.castView(view, R.id.fl_subject_high_exam, "field 'fl_subject_high_exam'", RelativeLayout.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The courseAudition fields are bound to ids named subject_audition_null, so field names and
    // layout ids differ here; match them by id when changing the layout.
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    // tvSubjecttName is both stored in the fragment and clickable, the same pattern as the layout
    // blocks above.
    view = Utils.findRequiredView(source, R.id.tv_subjectt_name, "field 'tvSubjecttName' and method 'onViewClicked'");
    target.tvSubjecttName = Utils.castView(view, R.id.tv_subjectt_name, "field 'tvSubjecttName'", TextView.class);
    view7f0907bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_ic_subject_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_chapter_num, "field 'tv_ic_subject_chapter_num'", TextView.class);
    target.tv_ic_subject_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_collection_num, "field 'tv_ic_subject_collection_num'", TextView.class);
    target.tv_ic_subject_recode_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_recode_num, "field 'tv_ic_subject_recode_num'", TextView.class);
    target.tv_ic_subject_yue_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_yue_num, "field 'tv_ic_subject_yue_num'", TextView.class);
    target.tv_ic_subject_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_wrong_num, "field 'tv_ic_subject_wrong_num'", TextView.class);
    target.tv_ic_subject_exam_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_exam_num, "field 'tv_ic_subject_exam_num'", TextView.class);
    target.trialRetry = Utils.findRequiredViewAsType(source, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    // These four tab views get listeners but no fragment field, so the description names only the
    // method and unbind clears nothing on the fragment for them.
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_wrong, "method 'onViewClicked'");
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_true, "method 'onViewClicked'");
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_coll, "method 'onViewClicked'");
    view7f0903e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_record, "method 'onViewClicked'");
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws on a second call instead of doing nothing, because the first call nulls target. The
   * view fields are dereferenced without null checks, so this relies on the constructor having
   * finished.
   */
  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any later call reach the exception above.
    this.target = null;

    // Dropping these references means the fragment no longer holds the view tree once its views
    // are gone.
    target.tv_subject_phone = null;
    target.tv_subject_time = null;
    target.refuel = null;
    target.tv_subject_today_num = null;
    target.tv_subject_today_accuracy = null;
    target.linMain = null;
    target.fl_ic_subject_chapter = null;
    target.fl_subject_collection = null;
    target.fl_subject_recode = null;
    target.fl_subject_yue = null;
    target.fl_subject_higt_wrong = null;
    target.fl_subject_high_exam = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.tvSubjecttName = null;
    target.tv_ic_subject_chapter_num = null;
    target.tv_ic_subject_collection_num = null;
    target.tv_ic_subject_recode_num = null;
    target.tv_ic_subject_yue_num = null;
    target.tv_ic_subject_wrong_num = null;
    target.tv_ic_subject_exam_num = null;
    target.trialRetry = null;
    target.rlSubject = null;

    // Each listener is removed before its view is forgotten: the anonymous listeners capture
    // target, so a listener left attached would keep the fragment reachable from the view.
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f0907bd.setOnClickListener(null);
    view7f0907bd = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
  }
}
