/*
 * Runs the password-recovery screen on the shared registration layout. It retitles that layout,
 * watches four text fields and enables submit only while every one has text. Tapping the code link
 * checks the phone number and asks the presenter for a verification code. Tapping submit checks
 * network state and field formats, then sends the phone, the code, MD5 hashes of both passwords
 * and device details through the presenter. Results come back into onScuess, which starts a resend
 * countdown after a code response or handles the reset response. The presenter created in initData
 * must exist before getVerf, submitData or onDestroy run.
 */
package net.valmezo.app.activity.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.presenter.login.PwsForgetPresenter;
import net.valmezo.app.util.AndroidUtils;
import net.valmezo.app.util.MD5Utils;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;

public class PwsForgetActivity extends BaseActivity {
    @BindView(R.id.et_regist_account)
    EditText etAccount;
    @BindView(R.id.et_regist_code)
    EditText etCheckCode;
    @BindView(R.id.tv_regist_code)
    TextView tvCheckCode;
    @BindView(R.id.bt_regist_submit)
    TextView btSubmit;
    @BindView(R.id.iv_regist_eliminate)
    ImageView ivEliminate;
    @BindView(R.id.rl_regist)
    RelativeLayout rlMain;
    @BindView(R.id.tv_regist_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_regist_tip2)
    TextView tvTip2;
    @BindView(R.id.et_regist_new_pws)
    EditText etNewPws;
    @BindView(R.id.cb_regist_new_pws)
    CheckBox cbPws;
    @BindView(R.id.et_regist_sure_pws)
    EditText etSurePws;
    @BindView(R.id.cb_regist_sure_pws)
    CheckBox cbSurePws;
    @BindView(R.id.ll_login_top1)
    LinearLayout llTop1;
    @BindView(R.id.ll_login_top2)
    LinearLayout llTop2;

    /**
     * Per-field non-empty flags, set by the watchers from listener(); submit is enabled only while
     * all four are true.
     */
    private boolean accountFilled = false;
    private boolean codeFilled = false;
    private boolean newPwsFilled = false;
    private boolean surePwsFilled = false;

    private PwsForgetPresenter basePresenter;
    /**
     * Resend countdown started after a successful code request; it is cancelled and cleared in
     * onDestroy.
     */
    private CountDownTimer mTimer;

    /**
     * Reuses the registration layout; initView changes its texts and hides the two top bars.
     */
    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Overwrites the registration wording on the shared layout with recovery wording.
        tvTip1.setText("找回密码");
        tvTip2.setText("加倍爱TA，开启智慧育儿之旅");
        btSubmit.setText("找回密码");

        llTop1.setVisibility(View.GONE);
        llTop2.setVisibility(View.GONE);

        // One watcher per field, each given its own view so afterTextChanged can update the
        // matching flag.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        etNewPws.addTextChangedListener(listener(etNewPws));
        etSurePws.addTextChangedListener(listener(etSurePws));

        // Checked shows the new password as plain text with one icon; unchecked masks it and shows
        // the other icon.
        cbPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cbPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    etNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cbPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the typed text.
                etNewPws.setSelection(etNewPws.getText().length());
            }
        });

        cbSurePws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etSurePws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cbSurePws.setBackgroundResource(R.mipmap.yan);
                } else {
                    etSurePws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cbSurePws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Same cursor restore for the confirmation field.
                etSurePws.setSelection(etSurePws.getText().length());
            }
        });
    }

    @Override
    protected void initData() {
        basePresenter = new PwsForgetPresenter(this);
    }

    /**
     * Collects the form into the request map. Passwords go out only as MD5Utils.MD5 results, and
     * the confirmation hash is sent alongside the new one. This method checks nothing itself; the
     * format checks run in onViewClicked before it is called.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();
        String newPws = etNewPws.getText().toString();
        String surePws = etSurePws.getText().toString();
        String newPwsMd5 = MD5Utils.MD5(newPws);
        String surePwsMd5 = MD5Utils.MD5(surePws);
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", newPwsMd5);
        map.put("pass1", surePwsMd5);
        map.put("device_id", AndroidUtils.getAndroidId(this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        basePresenter.newPwsForget(map);
    }

    /**
     * phone must be all digits because Long.valueOf throws NumberFormatException otherwise; the
     * only caller checks it against exactly eleven digits first.
     */
    public void getVerf(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", Long.valueOf(phone));
        map.put("case", 0);
        basePresenter.getNewVerf(map);
    }

    /**
     * Dispatches clicks from the bound views. The two password checkboxes are routed here too but
     * match no case, so their toggling is handled only by the listeners set in initView.
     */
    @OnClick({R.id.rl_regist, R.id.tv_regist_code, R.id.iv_regist_eliminate, R.id.bt_regist_submit,R.id.cb_regist_new_pws,R.id.cb_regist_sure_pws})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_regist:
                // Tapping the background container closes the screen.
                finish();
                break;
            case R.id.tv_regist_code:
                // Empty input, and anything that is not exactly eleven digits, is rejected with a
                // toast before any request is made; for example "1380013800" has ten digits and
                // fails the regex.
                String phone = etAccount.getText().toString();
                if (phone.length() == 0) {
                    ToastUtil.showText(this, "请输入手机号");
                    return;
                }
                if (!phone.matches("\\d{11}")) {
                    ToastUtil.showText(this, "手机号格式不正确");
                    return;
                }
                getVerf(phone);
                break;
            case R.id.iv_regist_eliminate:
                // Clearing the text fires the account watcher, which resets accountFilled and
                // disables submit.
                etAccount.getText().clear();
                ivEliminate.setVisibility(View.GONE);
                break;
            case R.id.bt_regist_submit:
                // Only states 0 and 2 go on to validation, and 1 shows a network toast; any other
                // value does nothing.
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                switch (netWorkStart) {
                    case 0:
                    case 2:
                        String phone1 = etAccount.getText().toString();
                        String code = etCheckCode.getText().toString();
                        String newPws = etNewPws.getText().toString();
                        String surePws = etSurePws.getText().toString();
                        // Only the phone's length is checked here. Both passwords must be 6 to 16
                        // characters inclusive and must be equal: "abc12" (5 characters) fails,
                        // "abc123" with the confirmation "abc124" fails the match, and the same
                        // 16-character string in both fields passes.
                        if (phone1.length() != 11) {
                            ToastUtil.showText(this, "手机号格式不正确");
                            return;
                        }
                        if (!(newPws.length() >= 6 && newPws.length() <= 16)) {
                            ToastUtil.showText(this, "密码格式不正确");
                            return;
                        }
                        if (!(surePws.length() >= 6 && surePws.length() <= 16)) {
                            ToastUtil.showText(this, "密码格式不正确");
                            return;
                        }
                        if (!newPws.equals(surePws)) {
                            ToastUtil.showText(this, "两次输入的密码不一致");
                            return;
                        }
                        submitData();
                        break;
                    case 1:
                        ToastUtil.showText(this, "网络不可用，请检查网络");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps its ticks from running after the screen is gone; the
        // presenter is stopped last.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        basePresenter.stop();
    }

    /**
     * Result callback that dispatches on the runtime type of t. A SingleGetCodeBean answers a code
     * request and a SingleLoginBean answers the reset; any other type is ignored.
     */
    public void onScuess(Object t) {
        if (t instanceof SingleGetCodeBean) {
            SingleGetCodeBean codeBean = (SingleGetCodeBean) t;
            int code = codeBean.getCode();
            String msg = codeBean.getMsg();
            // Code 999 gets its own toast, any other non-zero code shows the server message, and
            // only 0 starts the countdown.
            if (code == 999) {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            }else if (code==0){
                // Counts down 61 000 ms in 1 000 ms ticks and keeps the link disabled and
                // recoloured while it runs. Seconds come from integer division, so 60 999 ms reads
                // as 60, and a tick that reports 61 is also shown as 60. The label therefore never
                // reads above 60s.
                mTimer = new CountDownTimer(1000 * 61, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // unbind sets tvCheckCode to null when the screen goes away, so each tick
                        // and the finish check for null.
                        if (tvCheckCode != null) {
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long seconds = millisUntilFinished / 1000;
                            if (seconds == 61) {
                                tvCheckCode.setText("60s后重新获取");
                            } else {
                                tvCheckCode.setText(seconds + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (tvCheckCode != null) {
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            }
            else {
                ToastUtil.showText(this, msg);
            }
        } else if (t instanceof SingleLoginBean) {
            SingleLoginBean loginBean = (SingleLoginBean) t;
            int code = loginBean.getCode();
            String msg = loginBean.getMsg();
            // 0 shows success and passes the returned data to UserInfoUtill.userInfoGet. -5 calls
            // startLogin with the code as text, and any other code shows the server message.
            if (code == 0) {
                ToastUtil.showText(this, "密码修改成功");
                UserInfoUtill.userInfoGet(this, loginBean.getData());
            }else if (code==-5){
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    /**
     * Failure counterpart of onScuess; it leaves the countdown and the submit button state as they
     * are.
     */
    public void onFaile(String msg) {
        dismissLoading();
        netError(msg);
        Log.e("tag", "onFaile: " + msg);
    }


    /**
     * Builds a watcher for one field v; comparing v by identity picks the flag to update. Only
     * afterTextChanged does any work.
     */
    private TextWatcher listener(View v) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (v == etAccount) {
                    accountFilled = s.length() > 0;
                    String toString = etAccount.getText().toString();
                } else if (v == etCheckCode) {
                    codeFilled = s.length() > 0;
                    String toString = etCheckCode.getText().toString();
                }else if (v==etNewPws){
                    // A password field's eye toggle is shown only while that field has text.
                    newPwsFilled = s.length() > 0;
                    if(newPwsFilled){
                        cbPws.setVisibility(View.VISIBLE);
                    }else {
                        cbPws.setVisibility(View.GONE);
                    }
                    String toString = etNewPws.getText().toString();
                }else if (v==etSurePws){
                    surePwsFilled = s.length() > 0;
                    if(surePwsFilled){
                        cbSurePws.setVisibility(View.VISIBLE);
                    }else {
                        cbSurePws.setVisibility(View.GONE);
                    }
                    String toString = etSurePws.getText().toString();
                }
                // Submit is only enabled once every field has input
                if (accountFilled && codeFilled && newPwsFilled && surePwsFilled) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    // For example, with account, code and new password filled but the confirmation
                    // empty, the button stays here at half alpha. One character in the
                    // confirmation enables it, and emptying any field, even through the clear
                    // icon, disables it again.
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

}
