/*
 * Connects MyFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id in the source view, assigns the fragment's five view fields
 * and gives every clickable view a listener that forwards to onViewClicked, which tells them apart
 * by id. The clickable views are also kept here so that unbind can detach their listeners and drop
 * every reference once the fragment's view is gone; after unbind, the fragment's bound fields are
 * null.
 */
package net.valmezo.app.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MyFragment target;

  /**
   * These view references are kept only so that unbind can remove the click listeners set on them.
   */
  private View tvMyTousuView;

  private View linMyHeadView;

  private View llMyContarctView;

  private View tvMyScanView;

  private View llMyTeacherView;

  private View llMyOnlineView;

  private View llMyOrderView;

  private View llMyFeedView;

  private View llMyAddressView;

  private View llMyRelationView;

  private View llMySetView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and the field types must match.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'name'", TextView.class);
    // tv_my_tousu is both a field and a click target, so it is found once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_my_tousu, "field 'tvMyTousu' and method 'onViewClicked'");
    target.tvMyTousu = Utils.castView(view, R.id.tv_my_tousu, "field 'tvMyTousu'", TextView.class);
    tvMyTousuView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not start two screens; doClick passes the clicked view so that onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_my_today_num, "field 'tvTodayNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_my_all_num, "field 'tvAllNum'", TextView.class);
    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
    // Views that are only click targets are looked up without a cast, because the fragment holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.lin_my_head, "method 'onViewClicked'");
    linMyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_contarct, "method 'onViewClicked'");
    llMyContarctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_scan, "method 'onViewClicked'");
    tvMyScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_teacher, "method 'onViewClicked'");
    llMyTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_online, "method 'onViewClicked'");
    llMyOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_feed, "method 'onViewClicked'");
    llMyFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "method 'onViewClicked'");
    llMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_relation, "method 'onViewClicked'");
    llMyRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_set, "method 'onViewClicked'");
    llMySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be released; code that runs
    // afterwards must check these fields for null.
    target.name = null;
    target.tvMyTousu = null;
    target.tvTodayNum = null;
    target.tvAllNum = null;
    target.ivMyHead = null;

    // Each listener holds the fragment, so removing the listener and dropping the view breaks the
    // link from the views back to the fragment.
    tvMyTousuView.setOnClickListener(null);
    tvMyTousuView = null;
    linMyHeadView.setOnClickListener(null);
    linMyHeadView = null;
    llMyContarctView.setOnClickListener(null);
    llMyContarctView = null;
    tvMyScanView.setOnClickListener(null);
    tvMyScanView = null;
    llMyTeacherView.setOnClickListener(null);
    llMyTeacherView = null;
    llMyOnlineView.setOnClickListener(null);
    llMyOnlineView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyFeedView.setOnClickListener(null);
    llMyFeedView = null;
    llMyAddressView.setOnClickListener(null);
    llMyAddressView = null;
    llMyRelationView.setOnClickListener(null);
    llMyRelationView = null;
    llMySetView.setOnClickListener(null);
    llMySetView = null;
  }
}
