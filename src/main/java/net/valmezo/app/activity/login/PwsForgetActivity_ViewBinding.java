/*
 * Wires PwsForgetActivity to its layout. Each bound field is looked up by id under a root view and
 * cast to its declared type, and a missing or wrongly typed view fails with an error that names
 * the field. Six clickable views also get a debouncing listener that forwards to onViewClicked,
 * and each of these views is kept so unbind can detach it. unbind nulls every field and listener
 * and may run only once, which is why the activity's countdown checks tvCheckCode for null.
 */
package net.valmezo.app.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class PwsForgetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private PwsForgetActivity target;

  /**
   * References to the clicked views, held only so unbind can clear their listeners.
   */
  private View rlMainView;
  private View ivEliminateView;
  private View tvCheckCodeView;
  private View btSubmitView;
  private View cbPwsView;
  private View cbSurePwsView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  public PwsForgetActivity_ViewBinding(PwsForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwsForgetActivity_ViewBinding(final PwsForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the field and the method if the id is not found;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.rl_regist, "field 'rlMain' and method 'onViewClicked'");
    target.rlMain = Utils.castView(view, R.id.rl_regist, "field 'rlMain'", RelativeLayout.class);
    rlMainView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // the re-enable it posts after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handlers are found and cast in a single call.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_regist_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_regist_eliminate, "field 'ivEliminate' and method 'onViewClicked'");
    target.ivEliminate = Utils.castView(view, R.id.iv_regist_eliminate, "field 'ivEliminate'", ImageView.class);
    ivEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etCheckCode'", EditText.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_regist_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_regist_tip2, "field 'tvTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_regist_code, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regist_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_regist_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPws = Utils.findRequiredViewAsType(source, R.id.et_regist_new_pws, "field 'etNewPws'", EditText.class);
    // The checkboxes also get a click listener that goes to onViewClicked, alongside the
    // checked-change listeners the activity sets on them.
    view = Utils.findRequiredView(source, R.id.cb_regist_new_pws, "field 'cbPws' and method 'onViewClicked'");
    target.cbPws = Utils.castView(view, R.id.cb_regist_new_pws, "field 'cbPws'", CheckBox.class);
    cbPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSurePws = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_pws, "field 'etSurePws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_regist_sure_pws, "field 'cbSurePws' and method 'onViewClicked'");
    target.cbSurePws = Utils.castView(view, R.id.cb_regist_sure_pws, "field 'cbSurePws'", CheckBox.class);
    cbSurePwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop1 = Utils.findRequiredViewAsType(source, R.id.ll_login_top1, "field 'llTop1'", LinearLayout.class);
    target.llTop2 = Utils.findRequiredViewAsType(source, R.id.ll_login_top2, "field 'llTop2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    PwsForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later view access in the activity sees null instead of the old
    // views.
    target.rlMain = null;
    target.etAccount = null;
    target.ivEliminate = null;
    target.etCheckCode = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.etNewPws = null;
    target.cbPws = null;
    target.etSurePws = null;
    target.cbSurePws = null;
    target.llTop1 = null;
    target.llTop2 = null;

    // Listeners are removed from the stored views so they no longer point back at the activity.
    rlMainView.setOnClickListener(null);
    rlMainView = null;
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    cbPwsView.setOnClickListener(null);
    cbPwsView = null;
    cbSurePwsView.setOnClickListener(null);
    cbSurePwsView = null;
  }
}
