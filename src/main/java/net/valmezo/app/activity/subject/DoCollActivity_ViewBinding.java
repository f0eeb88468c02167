/*
 * Binds DoCollActivity's view fields to views in its layout by id, and routes clicks on im_back
 * and retry to onViewClicked. The one-argument constructor searches the window's decor view.
 * unbind clears every field and both click listeners. After that, the activity's null checks on
 * expand, netLin and textOne make late callbacks return early.
 */
package net.valmezo.app.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.library.expand.XExpandableListView;

public class DoCollActivity_ViewBinding implements Unbinder {
  private DoCollActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after it has
   * nulled the target's fields.
   */
  private View imBackView;
  private View retryView;

  public DoCollActivity_ViewBinding(DoCollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoCollActivity_ViewBinding(final DoCollActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its description string
    // names the field and method in the error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on back or retry does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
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
    target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
    // The field iv_zhen is bound to the view whose id is iv_wrong.
    target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_wrong, "field 'iv_zhen'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoCollActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.expand = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.iv_pp_top = null;
    target.iv_zhen = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
