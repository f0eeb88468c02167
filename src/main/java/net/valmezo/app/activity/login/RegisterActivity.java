/*
 * Runs the account sign-up screen, which takes a phone number, a verification code, a password and
 * the password again. Text watchers track whether each of the four inputs is non-empty and enable
 * the submit control only when all four are; two eye checkboxes switch the password fields between
 * hidden and plain text. Clicks go through onViewClicked: the code link validates the phone and
 * calls getVerf, while submit checks the agreement box, network state, phone length and password
 * rules before submitData sends MD5-hashed passwords through the presenter created in initData.
 * Presenter replies come back through onScuess, which branches on the bean type, or through
 * onFaile. A successful code request starts a 61-second countdown that locks the code link, and
 * onDestroy stops both the presenter and that timer.
 */
package net.valmezo.app.activity.login;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.WebViewActivity;
import net.valmezo.app.activity.my.UserAgreementActivity;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.presenter.login.RegisterPresenter;
import net.valmezo.app.util.AndroidUtils;
import net.valmezo.app.util.MD5Utils;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;

public class RegisterActivity extends BaseActivity{

    @BindView(R.id.rl_regist)
    RelativeLayout rl;
    @BindView(R.id.et_regist_account)
    EditText etAccount;
    @BindView(R.id.iv_regist_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.et_regist_code)
    EditText etCheckCode;
    @BindView(R.id.tv_regist_code)
    TextView tvCheckCode;
    @BindView(R.id.bt_regist_submit)
    TextView btSubmit;
    @BindView(R.id.tv_regist_request)
    TextView loginRequest;
    @BindView(R.id.tv_regist_protocol)
    TextView loginProtocol;
    @BindView(R.id.tv_regist_policy)
    TextView loginPolicy;
    @BindView(R.id.tv_regist_go_login)
    TextView tvGoLogin;
    @BindView(R.id.et_regist_sure_pws)
    EditText sureNewPws;
    @BindView(R.id.cb_regist_sure_pws)
    CheckBox sureChPws;
    @BindView(R.id.et_regist_new_pws)
    EditText newPws;
    @BindView(R.id.cb_regist_new_pws)
    CheckBox chPws;
    @BindView(R.id.cb_regist)
    CheckBox checkbox;
    private CountDownTimer mTimer;
    private RegisterPresenter basePresenter;
    private String pname;
    private int pid;
    private boolean isverf = false;

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // All four inputs share one watcher factory; each watcher tells its field apart by
        // reference comparison against the bound views.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        // Checked shows the new password as plain text and switches the eye icon; unchecked masks
        // it again.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Puts the caret back at the end of the text after the transformation is swapped,
                // so typing continues after the last character.
                newPws.setSelection(newPws.getText().length());
            }
        });

        // Same visibility toggle as above, applied to the confirmation field and its own checkbox.
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // pid falls back to 0 when the extra is missing; pname can be null and is passed unchanged
        // into the register request.
        pid = intent.getIntExtra("pid", 0);
        pname = intent.getStringExtra("pname");

        // submitData, getVerf and onDestroy all use this presenter, so they rely on initData
        // having run first.
        basePresenter = new RegisterPresenter(this);
    }

    /**
     * Each flag is written only by its own field's watcher and all four are read together to gate
     * submit; they start false, so until the first edit the button keeps the state the layout
     * gives it.
     */
    private boolean isAccountFilled;
    private boolean isCodeFilled;
    private boolean isNewPwsFilled;
    private boolean isSurePwsFilled;

    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the branch for the edited field runs, but the enable check after the
                // branches always re-reads all four flags.
                if (view == etAccount) {
                    isAccountFilled = s.length() > 0;
                    String account = etAccount.getText().toString();
                    if (isAccountFilled) {
                        // The clear icon is shown only while the account field holds text.
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    isCodeFilled = s.length() > 0;
                    String checkCode = etCheckCode.getText().toString();
                } else if(view == newPws){
                    isNewPwsFilled = s.length() > 0;
                    if (isNewPwsFilled){
                        // The eye toggle stays hidden while the password field is empty.
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String newPws1 = newPws.getText().toString();
                } else if(view == sureNewPws){
                    isSurePwsFilled = s.length() > 0;
                    if (isSurePwsFilled){
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String surePws = sureNewPws.getText().toString();
                }
                // The gate checks only that fields are non-empty, not their format; for example, a
                // filled account with an empty code leaves submit disabled at half alpha. Format
                // rules are enforced later in onViewClicked.
                if (isAccountFilled  && isCodeFilled && isNewPwsFilled && isSurePwsFilled) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    @OnClick({R.id.rl_regist, R.id.iv_regist_eliminate, R.id.tv_regist_code, R.id.bt_regist_submit, R.id.tv_regist_go_login, R.id.tv_regist_policy, R.id.tv_regist_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_regist_submit:
                // Nothing is validated or sent unless the agreement checkbox is ticked; otherwise
                // a short toast asks the user to accept the agreements.
                if (checkbox.isChecked()){
                    // Only the values 0 and 2 go on to validation; 1 shows a network toast and any
                    // other value does nothing.
                    int netWorkStart = NetTwoUtil.getNetWorkStart(RegisterActivity.this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart );
                    if (netWorkStart == 1) {
                        ToastUtil.showText(RegisterActivity.this, "网络不可用，请检查网络");
                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                        String phone = etAccount.getText().toString();
                        String code = etCheckCode.getText().toString();
                        String newPwsre = newPws.getText().toString();
                        String surePwsre = sureNewPws.getText().toString();
                        // Requires exactly 11 characters; the characters themselves are not
                        // checked to be digits.
                        if (phone.length() != 11){
                            ToastUtil.showText(RegisterActivity.this,"请输入正确的手机号");
                            return;
                        }
                        // Both passwords must be 6 to 16 characters inclusive and equal; for
                        // example, a 5-character password is rejected, while two identical
                        // 16-character entries pass to submitData.
                        if (newPwsre.length()< 6 || newPwsre.length() > 16){
                            ToastUtil.showText(RegisterActivity.this,"密码格式不正确");
                            return;
                        }else if(surePwsre.length() < 6 || surePwsre.length() > 16){
                            ToastUtil.showText(RegisterActivity.this,"密码格式不正确");
                            return;
                        }else if(!newPwsre.equals(surePwsre)){
                            ToastUtil.showText(RegisterActivity.this,"两次输入的密码不一致");
                            return;
                        }
                        submitData();
                    }
                }else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_regist_eliminate://清空当前的文本
                // Clearing fires the account watcher, which also resets isAccountFilled and
                // disables submit.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tv_regist_code:
                // An empty number and a number of the wrong length get different toasts; only an
                // 11-character number triggers a code request.
                String phone = etAccount.getText().toString();
                if (phone.length() == 0) {
                    ToastUtil.showText(RegisterActivity.this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtil.showText(RegisterActivity.this, "手机号格式不正确");
                } else {
                    getVerf(phone);
                }
                break;
            case R.id.tv_regist_go_login://返回登录页面
                finish();
                break;
            // A tap on the root layout closes the screen too, the same as the go-to-login link.
            case R.id.rl_regist:
                finish();
                break;
            case R.id.tv_regist_protocol:
                goTo(UserAgreementActivity.class);
                break;
            case R.id.tv_regist_policy:
                goTo(WebViewActivity.class);
                break;
        }
    }

    public void submitData() {
        Map<String, Object> map = new HashMap<>();
       // Each password field is hashed on its own, and the two hashes are sent as pass and pass1.
       String newPwss = newPws.getText().toString();
        String MD5New = MD5Utils.MD5(newPwss);
       String surePwss = sureNewPws.getText().toString();
        String MD5Sure = MD5Utils.MD5(surePwss);
        // Phone and code are sent as typed, together with the pid and pname taken from the
        // launching intent and the device id and model.
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass",MD5New);
        map.put("pass1",MD5Sure);
        map.put("type", 2);
        map.put("pid", pid);
        map.put("p_name", pname);
        map.put("device_id", AndroidUtils.getAndroidId(RegisterActivity.this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        basePresenter.submitRegist(map);
    }

    /**
     * Sends the phone number with case 1 to the presenter; its reply is expected to arrive in
     * onScuess as a SingleGetCodeBean.
     */
    public void getVerf(String phone) {
        isverf = true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("case", 1);
        basePresenter.getNewVerf(map);
    }



    /**
     * Code-request replies and register replies both arrive here and are told apart only by their
     * bean type.
     */
    public void onScuess(Object object) {
        if (object instanceof SingleGetCodeBean) {
            SingleGetCodeBean singleGetCodeBean = (SingleGetCodeBean) object;
            int code = singleGetCodeBean.getCode();
            String msg = singleGetCodeBean.getMsg();
            // Reply code 999 shows an already-registered toast, 0 starts the resend countdown, and
            // any other code shows the server message.
            if (code == 999) {
                ToastUtil.showText(RegisterActivity.this, "该账号已注册，可直接登录");
            } else if (code == 0) {
                // A 61000 ms timer with 1000 ms ticks; the link stays disabled from the first tick
                // until onFinish re-enables it.
                mTimer = new CountDownTimer(61000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The null check covers the binding's unbind, which sets tvCheckCode to
                        // null while the timer may still be ticking.
                        if (tvCheckCode != null) {
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long seconds = millisUntilFinished / 1000;
                            // Seconds come from integer division, so a first tick at 61000 ms
                            // yields 61, which is shown as 60, and a tick at 59500 ms shows 59.
                            if (seconds == 61){
                                tvCheckCode.setText("60s后重新获取");
                            }else {
                                tvCheckCode.setText(seconds + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Restores the original label, colour and clickability so that a new code
                        // can be requested.
                        if (tvCheckCode != null) {
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            } else {
                ToastUtil.showText(RegisterActivity.this, msg);
            }
        } else if (object instanceof SingleLoginBean) {
            SingleLoginBean singleLoginBean = (SingleLoginBean) object;
            int code = singleLoginBean.getCode();
            String msg = singleLoginBean.getMsg();
            // Code 0 shows a success toast and hands the returned data to UserInfoUtill; code -5
            // calls startLogin with the text "-5"; any other code shows the server message.
            if (code == 0) {
                ToastUtil.showText(RegisterActivity.this, "注册成功！");
                UserInfoUtill.userInfoGet(RegisterActivity.this, singleLoginBean.getData());
            } else if (code == -5) {
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.showText(RegisterActivity.this, msg);
            }
        }
    }

    /**
     * On failure the loading indicator is dismissed first, and then the message goes to netError.
     */
    public void onFaile(String exception) {
        dismissLoading();
        netError(exception);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the presenter and cancelling the timer keeps their callbacks from running
        // against this screen after it is destroyed.
        basePresenter.stop();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
