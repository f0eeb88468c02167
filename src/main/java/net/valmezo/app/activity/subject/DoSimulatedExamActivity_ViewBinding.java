/*
 * Binds DoSimulatedExamActivity's annotated fields to views and click handling through
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id in the source
 * view, casts it to the field type and stores it in the target; three of them also get a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this once, clearing
 * the fields and detaching the listeners.
 */
package net.valmezo.app.activity.subject;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.LollipopFixedWebView;

public class DoSimulatedExamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DoSimulatedExamActivity target;

  /**
   * With the two fields below, holds the retry, toolbar button and back views so unbind can remove
   * their listeners.
   */
  private View view7f090531;

  private View view7f09066d;

  private View view7f090291;

  public DoSimulatedExamActivity_ViewBinding(DoSimulatedExamActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public DoSimulatedExamActivity_ViewBinding(final DoSimulatedExamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the string names the
    // field in that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090531 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbar_right_test' and method 'onViewClicked'");
    target.toolbar_right_test = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbar_right_test'", TextView.class);
    view7f09066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onViewClicked'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DoSimulatedExamActivity target = this.target;
    // A second call throws instead of working on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.toolbar_right_test = null;
    target.rl_toolbar = null;
    target.netLin = null;
    target.im_back = null;
    target.reWebs = null;
    target.errorLayout = null;

    // Removing the listeners drops their captured reference to the activity held through target.
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f09066d.setOnClickListener(null);
    view7f09066d = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
