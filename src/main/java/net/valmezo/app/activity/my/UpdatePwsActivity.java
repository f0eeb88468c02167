/*
 * Change the password from Settings. The code goes to the account's own phone (prefs userphone,
 * shown masked) through PwsForgetPresenter.getNewVerf (case 0), and the new password, given twice
 * (6-16 characters), is set through newPwsForget (retrieve_pwd, MD5 as the login sends it). A
 * success stores the returned session in place of the old one and closes the screen.
 */
package net.valmezo.app.activity.my;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.login.PwsForgetPresenter;
import net.valmezo.app.util.AndroidUtils;
import net.valmezo.app.util.ErrorCodeUtill;
import net.valmezo.app.util.MD5Utils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;

/**
 * Checks what was typed, asks the presenter either for a code or for the change, and sorts the one
 * reply callback by the reply's type. A SingleGetCodeBean answers the code request and starts a
 * countdown on the code button; a SingleLoginBean answers the change. The phone read from prefs in
 * initData feeds both requests, so a missing or wrong-length number stops both before anything is
 * sent. The countdown and the presenter live as long as the screen and are stopped in onDestroy.
 */
public class UpdatePwsActivity extends BaseActivity implements Contract.BaseView, View.OnClickListener {

    private EditText etCode;
    private EditText etNewPws;
    private EditText etSurePws;
    private TextView tvCode;

    /**
     * Read once in initData; every check below requires exactly 11 characters.
     */
    private String phone;
    private PwsForgetPresenter presenter;
    private CountDownTimer mTimer;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_pws;
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_update_pws_code);
        etNewPws = findViewById(R.id.et_update_pws_new);
        etSurePws = findViewById(R.id.et_update_pws_sure);
        tvCode = findViewById(R.id.tv_update_pws_code);
        findViewById(R.id.im_back).setOnClickListener(this);
        tvCode.setOnClickListener(this);
        findViewById(R.id.tv_update_pws_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        phone = SharedPreferencesUtil.getInstance(this).getSP(Constants.userphone);
        TextView tvPhone = findViewById(R.id.tv_update_pws_phone);
        // An 11-character number such as 13800001234 shows as 138****1234: the first three
        // characters, then from index 7 the last four. Any other length is shown whole, and null
        // as empty.
        if (phone != null && phone.length() == 11) {
            tvPhone.setText("验证码将发送至 " + phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvPhone.setText("验证码将发送至 " + (phone == null ? "" : phone));
        }
        presenter = new PwsForgetPresenter(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.tv_update_pws_code) {
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showText(this, "手机号格式不正确");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // The code request sends the phone as a Long, while the change request below sends the
            // same value as a String.
            map.put("phone", Long.valueOf(phone));
            map.put("case", 0);
            presenter.getNewVerf(map);
        } else if (id == R.id.tv_update_pws_submit) {
            submit();
        }
    }

    private void submit() {
        String code = etCode.getText().toString().trim();
        String newPws = etNewPws.getText().toString();
        String surePws = etSurePws.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showText(this, "请输入验证码");
            return;
        }
        // Each entry must be 6 to 16 characters, counted without trimming; a 5-character password
        // is refused here, before the two entries are compared.
        if (newPws.length() < 6 || newPws.length() > 16 || surePws.length() < 6 || surePws.length() > 16) {
            ToastUtil.showText(this, "密码格式不正确");
            return;
        }
        if (!newPws.equals(surePws)) {
            ToastUtil.showText(this, "两次输入的密码不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // Both entries are hashed with MD5Utils before they go into the map, so the map holds no
        // plain password.
        map.put("pass", MD5Utils.MD5(newPws));
        map.put("pass1", MD5Utils.MD5(surePws));
        map.put("device_id", AndroidUtils.getAndroidId(this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        // The loading indicator stays until onScuess or onFaile dismisses it.
        showLoading();
        presenter.newPwsForget(map);
    }

    @Override
    public void onScuess(Object t) {
        dismissLoading();
        // One callback serves both requests, so the reply's class decides which request it
        // answers; replies of any other type are ignored.
        if (t instanceof SingleGetCodeBean) {
            SingleGetCodeBean b = (SingleGetCodeBean) t;
            // Only code 0 starts the countdown; any other code shows the server's message and
            // leaves the button usable.
            if (b.getCode() == 0) {
                startTimer();
            } else {
                ToastUtil.showText(this, b.getMsg());
            }
        } else if (t instanceof SingleLoginBean) {
            SingleLoginBean b = (SingleLoginBean) t;
            if (b.getCode() == 0) {
                ToastUtil.showText(this, "密码修改成功");
                // the reply carries the session of the new password
                UserInfoUtill.userInfoGet(this, b.getData(), false);
                finish();
            } else if (b.getCode() == ErrorCodeUtill.LOGIN_EXPIRED) {
                startLogin(b.getMsg());
            } else {
                ToastUtil.showText(this, b.getMsg());
            }
        }
    }

    /** 61 s before another code can be asked for. */
    private void startTimer() {
        tvCode.setEnabled(false);
        tvCode.setTextColor(Color.parseColor("#9E9FA9"));
        // Math.min caps the shown seconds at 60, so a tick with 61000 ms left reads 60s; onFinish
        // then restores the button's text, colour and clicks.
        mTimer = new CountDownTimer(1000 * 61, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(Math.min(60, millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setTextColor(Color.parseColor("#00c8b6"));
                tvCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        netError(err);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing into tvCode once the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // presenter is only set in initData, hence the null check; it is stopped before
        // super.onDestroy runs.
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }
}
