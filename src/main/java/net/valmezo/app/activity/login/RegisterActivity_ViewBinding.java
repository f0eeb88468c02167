/*
 * Connects RegisterActivity's annotated fields to the views in its layout and sends clicks on
 * seven of them to the activity's single onViewClicked handler. The constructor looks up every
 * view by id, checks its type and stores it in the matching field, keeping a reference to each
 * click-wired view. unbind undoes all of this by nulling the fields and detaching the click
 * listeners, and it may run only once per instance.
 */
package net.valmezo.app.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  private View view2131297634;

  private View view2131297059;

  private View view2131298203;

  private View view2131296445;

  private View view2131298206;

  private View view2131298205;

  private View view2131298204;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with this description when the id is missing from the layout, and castView then
    // checks that the view is a RelativeLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.rl_regist, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl_regist, "field 'rl'", RelativeLayout.class);
    view2131297634 = view;
    // Every clickable view forwards to the same onViewClicked, which switches on the view id; the
    // debouncing listener drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in a single step and are not stored for
    // later unbinding.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_regist_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_regist_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.iv_regist_eliminate, "field 'loginEliminate'", ImageView.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_regist_code, "field 'tvCheckCode'", TextView.class);
    view2131298203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regist_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_regist_submit, "field 'btSubmit'", TextView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.tv_regist_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.tv_regist_protocol, "field 'loginProtocol'", TextView.class);
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.tv_regist_policy, "field 'loginPolicy'", TextView.class);
    view2131298205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_go_login, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_regist_go_login, "field 'tvGoLogin'", TextView.class);
    view2131298204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields, their eye checkboxes and the agreement checkbox are bound here without
    // click wiring, because the activity attaches its own watchers and checked-change listeners to
    // them.
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.cb_regist_sure_pws, "field 'sureChPws'", CheckBox.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.et_regist_new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.cb_regist_new_pws, "field 'chPws'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.cb_regist, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind on the same instance throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity's countdown checks tvCheckCode for null
    // because of this step.
    target.rl = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.loginRequest = null;
    target.loginProtocol = null;
    target.loginPolicy = null;
    target.tvGoLogin = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.newPws = null;
    target.chPws = null;
    target.checkbox = null;

    // Removing each listener stops the views from calling back into the released activity.
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131298203.setOnClickListener(null);
    view2131298203 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131298206.setOnClickListener(null);
    view2131298206 = null;
    view2131298205.setOnClickListener(null);
    view2131298205 = null;
    view2131298204.setOnClickListener(null);
    view2131298204 = null;
  }
}
