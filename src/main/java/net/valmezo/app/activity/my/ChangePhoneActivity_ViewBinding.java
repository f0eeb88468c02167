/*
 * Connects ChangePhoneActivity's bound fields to the views under a root view and sends clicks on
 * five of them to onViewClicked. The constructor looks up each required view by id and casts it to
 * its field type. unbind later sets those fields to null and removes the listeners, and it may run
 * only once per binding.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View imBackView;
  private View tvRpOldCodeView;
  private View ivNewCloseView;
  private View tvRpNewCodeView;
  private View btSubmitView;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and its message names the field and method
    // that needed the view. The same view is then cast, stored, and given a click listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.im_back, "field 'rlBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.tvOldAccount = Utils.findRequiredViewAsType(source, R.id.etOldAccount, "field 'tvOldAccount'", TextView.class);
    target.etRpOldCode = Utils.findRequiredViewAsType(source, R.id.et_rp_old_code, "field 'etRpOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_old_code, "field 'tvRpOldCode' and method 'onViewClicked'");
    target.tvRpOldCode = Utils.castView(view, R.id.tv_rp_old_code, "field 'tvRpOldCode'", TextView.class);
    tvRpOldCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_rp_new_colse, "field 'ivNewClose' and method 'onViewClicked'");
    target.ivNewClose = Utils.castView(view, R.id.iv_rp_new_colse, "field 'ivNewClose'", ImageView.class);
    ivNewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRpNewCode = Utils.findRequiredViewAsType(source, R.id.et_rp_new_code, "field 'etRpNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_new_code, "field 'tvRpNewCode' and method 'onViewClicked'");
    target.tvRpNewCode = Utils.castView(view, R.id.tv_rp_new_code, "field 'tvRpNewCode'", TextView.class);
    tvRpNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rp_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_rp_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOldPhone = Utils.findRequiredViewAsType(source, R.id.ll_cp_old_phone, "field 'llOldPhone'", LinearLayout.class);
    target.llNewPhone = Utils.findRequiredViewAsType(source, R.id.ll_cp_new_phone, "field 'llNewPhone'", LinearLayout.class);
    target.llOldCode = Utils.findRequiredViewAsType(source, R.id.ll_cp_old_code, "field 'llOldCode'", LinearLayout.class);
    target.llNewCode = Utils.findRequiredViewAsType(source, R.id.ll_cp_new_code, "field 'llNewCode'", LinearLayout.class);
    target.tvToolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'tvToolbarTitles'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is why the activity's countdown callbacks check tvRpOldCode and
    // tvRpNewCode before touching them.
    target.rlBack = null;
    target.tvOldAccount = null;
    target.etRpOldCode = null;
    target.tvRpOldCode = null;
    target.etNewAccount = null;
    target.ivNewClose = null;
    target.etRpNewCode = null;
    target.tvRpNewCode = null;
    target.btSubmit = null;
    target.llOldPhone = null;
    target.llNewPhone = null;
    target.llOldCode = null;
    target.llNewCode = null;
    target.tvToolbarTitles = null;

    // Removing each listener drops its reference to target, then the stored view is released.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvRpOldCodeView.setOnClickListener(null);
    tvRpOldCodeView = null;
    ivNewCloseView.setOnClickListener(null);
    ivNewCloseView = null;
    tvRpNewCodeView.setOnClickListener(null);
    tvRpNewCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
