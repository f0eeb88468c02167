/*
 * Cancel the account, from Settings: a notice and a button that, once confirmed, asks the server
 * through MyPersonalPresenter.accountCancel (cancel_account, token header). On success the stored
 * session and profile are dropped and the login screen opens as a new task; otherwise the
 * server's message is shown.
 */
package net.valmezo.app.activity.my;

import android.view.View;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.MyPersonalPresenter;
import net.valmezo.app.util.JumpUtill;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.ConfirmDialog;

public class AccountCancellationActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Created in initData and used only from the confirm dialog's sure callback.
     */
    private MyPersonalPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_cancellation_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new MyPersonalPresenter(this);
    }

    /**
     * The request is sent only from doSure; doProceed just closes the dialog and leaves the
     * account untouched.
     */
    private void confirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this, "注销后账号数据将无法找回，确定注销吗？", "取消", "注销");
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doProceed() {
                dialog.dismiss();
            }

            @Override
            public void doSure() {
                dialog.dismiss();
                // The loading indicator shown here is cleared in both onScuess and onFaile, so
                // either outcome ends it.
                showLoading();
                presenter.accountCancel(returnToken(AccountCancellationActivity.this));
            }
        });
        dialog.show();
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) o;
            // Only code 0 counts as cancelled; any other code keeps the user on this screen with
            // the server's message, and nothing is cleared here.
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, "账号已注销");
                JumpUtill.startLoginClearingAccount(this);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    /**
     * A transport failure also leaves this screen open, so the user can confirm again.
     */
    @Override
    public void onFaile(String err) {
        dismissLoading();
        netError(err);
    }
}
