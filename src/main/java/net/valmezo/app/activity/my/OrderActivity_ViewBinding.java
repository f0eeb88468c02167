/*
 * Connects OrderActivity's annotated fields and its click handler to the views in its layout,
 * following the Butter Knife binder pattern. The constructor looks up each id under the source
 * view, casts it to the field's type and assigns it straight into the activity's package-private
 * fields. The three clickable views also get a debounced listener that forwards to onViewClicked.
 * unbind reverses all of this by clearing every field and listener, and it can succeed only once
 * per binder.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View imBackClickView;
  private View reNoClickView;
  private View linPayClickView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this binder is created.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // The view is kept in its own field so unbind can later remove its listener.
    imBackClickView = view;
    // Debounced, so a second tap that arrives before the listener is re-enabled is ignored. Each
    // accepted tap passes the tapped view, which lets onViewClicked's switch tell the three ids
    // apart.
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
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'orderPager'", ViewPager.class);
    target.noPay = Utils.findRequiredViewAsType(source, R.id.tv_order_no_pay, "field 'noPay'", TextView.class);
    // noPayView is declared as a plain View, so this lookup needs no cast.
    target.noPayView = Utils.findRequiredView(source, R.id.view_order_no_pay, "field 'noPayView'");
    view = Utils.findRequiredView(source, R.id.rl_order_no, "field 'reNo' and method 'onViewClicked'");
    target.reNo = Utils.castView(view, R.id.rl_order_no, "field 'reNo'", RelativeLayout.class);
    reNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'pay'", TextView.class);
    target.payView = Utils.findRequiredView(source, R.id.view_order_pay, "field 'payView'");
    view = Utils.findRequiredView(source, R.id.ll_order_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.ll_order_pay, "field 'linPay'", LinearLayout.class);
    linPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // The first call nulls target, so any later call stops here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.orderPager = null;
    target.noPay = null;
    target.noPayView = null;
    target.reNo = null;
    target.pay = null;
    target.payView = null;
    target.linPay = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    reNoClickView.setOnClickListener(null);
    reNoClickView = null;
    linPayClickView.setOnClickListener(null);
    linPayClickView = null;
  }
}
