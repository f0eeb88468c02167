/*
 * Butter Knife binding for DownloadCourseActivity. The constructor looks up each required view by
 * id under the given root and assigns it to the matching activity field, and unbind sets those
 * fields back to null.
 */
package net.valmezo.app.activity.course.download;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.valmezo.app.R;

public class DownloadCourseActivity_ViewBinding implements Unbinder {
  private DownloadCourseActivity target;

  public DownloadCourseActivity_ViewBinding(DownloadCourseActivity target) {
    // By default the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadCourseActivity_ViewBinding(DownloadCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tab_layout, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DownloadCourseActivity target = this.target;
    // unbind works only once. target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarRightTest = null;
    target.downloadCourseTabLayout = null;
    target.downloadCourseRlTab = null;
    target.downloadCourseQuestionPager = null;
  }
}
