/*
 * Binds PlaybackFragment's two tab labels, their indicator views, the tab row and the content
 * frame by id, and routes both labels' clicks to onViewClicked. unbind() nulls the fields and
 * detaches both click listeners. Any missing id throws at bind time.
 */
package net.valmezo.app.fragment.live.streaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class PlaybackFragment_ViewBinding implements Unbinder {
  private PlaybackFragment target;

  /**
   * The two clickable label views are kept here so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View view7f090771;

  private View view7f090770;

  public PlaybackFragment_ViewBinding(final PlaybackFragment target, View source) {
    this.target = target;

    View view;
    // Each label is found as a plain View, cast for its field, and given a debouncing listener
    // that ignores repeat clicks arriving before the previous one is handled.
    view = Utils.findRequiredView(source, R.id.tv_play_back_time, "field 'tvPlayBackTime' and method 'onViewClicked'");
    target.tvPlayBackTime = Utils.castView(view, R.id.tv_play_back_time, "field 'tvPlayBackTime'", TextView.class);
    view7f090771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator views are typed as plain View, so no cast is needed.
    target.viewPlayBackTime = Utils.findRequiredView(source, R.id.view_play_back_time, "field 'viewPlayBackTime'");
    view = Utils.findRequiredView(source, R.id.tv_play_back_course, "field 'tvPlayBackCourse' and method 'onViewClicked'");
    target.tvPlayBackCourse = Utils.castView(view, R.id.tv_play_back_course, "field 'tvPlayBackCourse'", TextView.class);
    view7f090770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPlayBackCourse = Utils.findRequiredView(source, R.id.view_play_back_course, "field 'viewPlayBackCourse'");
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", LinearLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlaybackFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlayBackTime = null;
    target.viewPlayBackTime = null;
    target.tvPlayBackCourse = null;
    target.viewPlayBackCourse = null;
    target.reTab = null;
    target.rankMain = null;

    // Detaching both listeners stops the label views from holding the fragment through the
    // anonymous listeners.
    view7f090771.setOnClickListener(null);
    view7f090771 = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;
  }
}
