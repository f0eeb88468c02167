/*
 * Settings, opened from MyFragment: change the password (UpdatePwsActivity), cancel the account
 * (AccountCancellationActivity), about (AboutActivity), and log out. Logging out asks first, then
 * drops the stored session and profile and opens the login screen as a new task.
 */
package net.valmezo.app.activity.my;

import android.view.View;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.util.JumpUtill;
import net.valmezo.app.view.ConfirmDialog;

public class SettingtsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_setting_pws).setOnClickListener(this);
        findViewById(R.id.tv_setting_cancel).setOnClickListener(this);
        findViewById(R.id.tv_setting_about).setOnClickListener(this);
        findViewById(R.id.tv_setting_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.tv_setting_pws) {
            goTo(UpdatePwsActivity.class);
        } else if (id == R.id.tv_setting_cancel) {
            goTo(AccountCancellationActivity.class);
        } else if (id == R.id.tv_setting_about) {
            goTo(AboutActivity.class);
        } else if (id == R.id.tv_setting_logout) {
            final ConfirmDialog dialog = new ConfirmDialog(this, "确定退出登录吗？", "取消", "退出");
            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doProceed() {
                    dialog.dismiss();
                }

                @Override
                public void doSure() {
                    dialog.dismiss();
                    logout();
                }
            });
            dialog.show();
        }
    }

    /** Drops the session and profile of this account and opens the login screen. */
    public void logout() {
        JumpUtill.startLoginClearingAccount(this);
    }
}
