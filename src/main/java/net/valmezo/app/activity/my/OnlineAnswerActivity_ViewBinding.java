/*
 * Connects OnlineAnswerActivity's fields to views by ID and sends back-button clicks to
 * onViewClicked. unbind clears every field and removes that listener. Only im_back gets a listener
 * here; the tab labels are wired by the activity in initView, so they are not tracked for
 * unbinding.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.NoScrollViewPager;

public class OnlineAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbinding twice throws IllegalStateException.
   */
  private OnlineAnswerActivity target;

  private View imBackClickView;

  public OnlineAnswerActivity_ViewBinding(OnlineAnswerActivity target) {
    // The decor view is the search root, so every ID in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineAnswerActivity_ViewBinding(final OnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // The debouncing listener drops a click that comes too soon after another, so rapid taps call
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.vp_online_answer, "field 'questionPager'", NoScrollViewPager.class);
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_online_answer_downloading, "field 'tvDownloading'", TextView.class);
    // The underline views are plain Views, so they are looked up without a type cast.
    target.lineDownloading = Utils.findRequiredView(source, R.id.view_online_answer_downloading, "field 'lineDownloading'");
    target.tvDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_online_answer_downloaded, "field 'tvDownloaded'", TextView.class);
    target.lineDownloaded = Utils.findRequiredView(source, R.id.view_online_answer_downloaded, "field 'lineDownloaded'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_online_answer, "field 'lin'", LinearLayout.class);
    // red is bound as a TextView; the activity only changes its visibility.
    target.red = Utils.findRequiredViewAsType(source, R.id.view_online_answer_red, "field 'red'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.lin = null;
    target.red = null;

    // im_back is the only view given a listener here, so it is the only one detached.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
