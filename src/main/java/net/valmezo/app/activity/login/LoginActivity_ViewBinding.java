/*
 * Wires LoginActivity's view fields and click handling to the activity's window. Each id is looked
 * up under the source view and written straight into an activity field, and nine of those views
 * also get a click listener. Every listener forwards to the same onViewClicked, so that method
 * must tell the buttons apart by the clicked view's id. Each clickable view is also kept in a
 * field here so that unbind can detach its listener after nulling all fifteen activity fields; a
 * second unbind throws.
 */
package net.valmezo.app.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These fields hold the clickable views so that unbind can remove their listeners; each is
   * filled once in the constructor.
   */
  private View view7f0902ee;

  private View view7f0902ef;

  private View view7f090732;

  private View view7f090736;

  private View view7f090733;

  private View view7f090734;

  private View view7f090735;

  private View view7f090738;

  private View view7f090737;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Field-only lookup: it throws if the id is absent or the view is not an EditText, and no
    // listener is attached.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // reused for the listener; the error text names both bindings.
    view = Utils.findRequiredView(source, R.id.iv_login_eliminate, "field 'ivEliminate' and method 'onViewClicked'");
    target.ivEliminate = Utils.castView(view, R.id.iv_login_eliminate, "field 'ivEliminate'", ImageView.class);
    view7f0902ee = view;
    // Debounced, so a rapid burst of taps on this view produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field only, with no click binding.
    target.etCodePwd = Utils.findRequiredViewAsType(source, R.id.et_login_codepwd, "field 'etCodePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_login_commit, "field 'tvCommit'", TextView.class);
    view7f090732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as above: a cast field, a stored reference for unbind and a debounced listener
    // that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivWechat'", ImageView.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f090733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvRegister'", TextView.class);
    view7f090737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCodePwd is bound as a field only and gets no listener, unlike the clickable image views.
    target.ivCodePwd = Utils.findRequiredViewAsType(source, R.id.iv_login_codepwd, "field 'ivCodePwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_login_protocol, "field 'tvProtocol'", TextView.class);
    view7f090736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_policy, "field 'tvPolicy' and method 'onViewClicked'");
    target.tvPolicy = Utils.castView(view, R.id.tv_login_policy, "field 'tvPolicy'", TextView.class);
    view7f090735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVerf and tvGetVerf are separate click targets with their own ids, fields and listeners.
    view = Utils.findRequiredView(source, R.id.tv_login_verf, "field 'tvVerf' and method 'onViewClicked'");
    target.tvVerf = Utils.castView(view, R.id.tv_login_verf, "field 'tvVerf'", TextView.class);
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_get_verf, "field 'tvGetVerf' and method 'onViewClicked'");
    target.tvGetVerf = Utils.castView(view, R.id.tv_login_get_verf, "field 'tvGetVerf'", TextView.class);
    view7f090734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two check boxes and tvCallPhone are bound as fields only and get no click binding here.
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_login_pwd, "field 'cbPwd'", CheckBox.class);
    target.cbXieYi = Utils.findRequiredViewAsType(source, R.id.cb_login_xieyi, "field 'cbXieYi'", CheckBox.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_call_phone, "field 'tvCallPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second call; target is cleared before the fields so that any later call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not use them once unbind
    // has run.
    target.etPhone = null;
    target.ivEliminate = null;
    target.etCodePwd = null;
    target.tvCommit = null;
    target.ivWechat = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.ivCodePwd = null;
    target.tvProtocol = null;
    target.tvPolicy = null;
    target.tvVerf = null;
    target.tvGetVerf = null;
    target.cbPwd = null;
    target.cbXieYi = null;
    target.tvCallPhone = null;

    // Each listener is removed and its view reference dropped, so the listeners, which capture the
    // activity, no longer reach it from these views.
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f090732.setOnClickListener(null);
    view7f090732 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090733.setOnClickListener(null);
    view7f090733 = null;
    view7f090737.setOnClickListener(null);
    view7f090737 = null;
    view7f090736.setOnClickListener(null);
    view7f090736 = null;
    view7f090735.setOnClickListener(null);
    view7f090735 = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
    view7f090734.setOnClickListener(null);
    view7f090734 = null;
  }
}
