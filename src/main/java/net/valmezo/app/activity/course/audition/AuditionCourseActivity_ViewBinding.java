/*
 * Connects AuditionCourseActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id under a root view, casts the result into the matching field,
 * and attaches listeners on the back and retry views that call onViewClicked. unbind reverses all
 * of this and may run only once.
 */
package net.valmezo.app.activity.course.audition;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class AuditionCourseActivity_ViewBinding implements Unbinder {
  private AuditionCourseActivity target;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View view7f090291;

  /**
   * Kept so unbind can detach the listener from the retry view.
   */
  private View view7f09067e;

  /**
   * Uses the window's decor view as root, so each id is searched across the whole activity window.
   */
  public AuditionCourseActivity_ViewBinding(AuditionCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditionCourseActivity_ViewBinding(final AuditionCourseActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout; the description string names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f090291 = view;
    // DebouncingOnClickListener lets only one click from a quick burst through to onViewClicked,
    // so repeated fast taps on a view collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llCourseAuditionTab = Utils.findRequiredViewAsType(source, R.id.ll_course_audition_tab, "field 'llCourseAuditionTab'", LinearLayout.class);
    target.courseAuditionRl = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'courseAuditionRl'", LinearLayout.class);
    target.hsv_course_audition_tab = Utils.findRequiredViewAsType(source, R.id.hsv_course_audition_tab, "field 'hsv_course_audition_tab'", HorizontalScrollView.class);
    target.vp_audition = Utils.findRequiredViewAsType(source, R.id.vp_audition, "field 'vp_audition'", ViewPager.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    view7f09067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuditionCourseActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.llCourseAuditionTab = null;
    target.courseAuditionRl = null;
    target.hsv_course_audition_tab = null;
    target.vp_audition = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.trialRetry = null;

    // Listeners are removed as well as the fields cleared, because each anonymous listener holds
    // the activity and would otherwise keep it reachable from the views.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f09067e.setOnClickListener(null);
    view7f09067e = null;
  }
}
