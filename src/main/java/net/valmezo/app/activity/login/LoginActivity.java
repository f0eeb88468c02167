/*
 * Runs the login screen, which offers three ways in: phone plus password, phone plus SMS code, or
 * WeChat authorization, and shows a phone-binding dialog when a WeChat account has no linked
 * student. Every request goes through one LoginPresenter; its answers come back through onScuess,
 * which branches on the result bean's class, or through onFaile. The field type holds the current
 * mode and decides both which form is shown and which login call the commit button makes. Two
 * countdown timers lock the get-code buttons after a code is sent. A broadcast receiver must be
 * registered before the WeChat request goes out, and onDestroy cancels the timers, unregisters
 * that receiver and stops the presenter.
 */
package net.valmezo.app.activity.login;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.valmezo.app.R;
import net.valmezo.app.activity.WebViewActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.my.UserAgreementActivity;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.NoteBean;
import net.valmezo.app.bean.login.IsWxRegistBean;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.bean.login.UserDataBean;
import net.valmezo.app.bean.login.WxLoginBean;
import net.valmezo.app.presenter.login.LoginPresenter;
import net.valmezo.app.util.AndroidUtils;
import net.valmezo.app.util.CallUtill;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.MD5Utils;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;
import net.valmezo.app.wxapi.WXEntryActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.iv_login_eliminate)
    ImageView ivEliminate;
    @BindView(R.id.tv_login_verf)
    TextView tvVerf;
    @BindView(R.id.tv_login_get_verf)
    TextView tvGetVerf;
    @BindView(R.id.et_login_codepwd)
    EditText etCodePwd;
    @BindView(R.id.iv_login_codepwd)
    ImageView ivCodePwd;
    @BindView(R.id.cb_login_xieyi)
    CheckBox cbXieYi;
    @BindView(R.id.tv_login_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_login_commit)
    TextView tvCommit;
    @BindView(R.id.iv_login_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_login_register)
    TextView tvRegister;
    @BindView(R.id.cb_login_pwd)
    CheckBox cbPwd;
    @BindView(R.id.tv_login_forget_password)
    TextView tvForgetPassword;

    /**
     * Created in initData before any click can reach it, and used for every network call on this
     * screen, including those made from the WeChat bind dialog.
     */
    private LoginPresenter basePresenter;
    /**
     * Countdown for the main get-code button; it is kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer mTimer;
    /**
     * Countdown for the get-code button inside the WeChat bind dialog, cancelled in onDestroy the
     * same way as mTimer.
     */
    private CountDownTimer mTimerWx;
    /**
     * Login mode: 1 means the password form, whose commit calls getLogin, and 2 means the SMS-code
     * form, whose commit calls getLoginVerf; startVerfCode and the tv_login_verf toggle switch
     * between them.
     */
    int type = 1;
    /**
     * Set by the text watcher on each edit; the commit button is enabled only while both this and
     * isCodeFilled are true.
     */
    private boolean isPhoneFilled;
    private boolean isCodeFilled;
    private IWXAPI api;
    private DynamicBroadcastReceiver dynamicBroadcastReceiver;
    private BroadcastReceiver wxRefreshReceiver;
    private boolean isvef = false;
    @BindView(R.id.tv_login_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_login_protocol)
    TextView tvProtocol;
    /**
     * Points at the get-code view of the most recent bind dialog so the mTimerWx callbacks can
     * update it; it stays null until getWxBindPhone runs, and the tick code checks for that.
     */
    private TextView tvGetWxBindVerf;
    private AlertDialog wxBindPhoneDialog;
    /**
     * Copied from the WeChat login token when a bind code is requested, then sent as the
     * Authorization header when the bind form is submitted.
     */
    private String wxTempToken;
    /**
     * Holds the phone from the bind dialog so that the IsWxRegistBean branch of onScuess can
     * request a code for the same number once the status check returns.
     */
    private Long wxTempPhone;


    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        basePresenter = new LoginPresenter(this);

        regToWx();

        cbXieYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    int sdkInt = Build.VERSION.SDK_INT;
                }
            }
        });
    }

    @Override
    protected void initView() {

        // The eye checkbox shows or hides the password. The cursor is moved back to the end
        // because changing the transformation method would otherwise leave it elsewhere in the
        // field.
        cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etCodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                cbPwd.setBackgroundResource(R.mipmap.yan);
            } else {
                etCodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                cbPwd.setBackgroundResource(R.mipmap.yan_nor);
            }
            etCodePwd.setSelection(etCodePwd.getText().length());
        });

        // Both fields share one watcher factory; the watcher tells which field changed by
        // comparing the view it was built for.
        etCodePwd.addTextChangedListener(listener(etCodePwd));
        etPhone.addTextChangedListener(listener(etPhone));

        // Uses the stored contact number when there is one and the Constants.PHONE default when
        // there is not. Either way the label is the same five characters, so an 11-digit number
        // gives a 16-character string with spans over indices 5 to 16.
        String sp = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP(Constants.fourphone);
        String ct = "";
        if (!TextUtils.isEmpty(sp)){
            ct = "联系电话:"+sp;
        }else {
            ct = "联系电话:"+Constants.PHONE;
        }

        // The number after the 5-char label is clickable and colored
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(ct);
        // LinkMovementMethod is needed for the ClickableSpan set below to receive taps; without it
        // the number would only be coloured text.
        tvCallPhone.setMovementMethod(LinkMovementMethod.getInstance());
        spannableBuilder.setSpan(new CallPhoneSpan(), 5,ct.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this,R.color.color2D23E8)), 5,ct.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCallPhone.setText(spannableBuilder);
    }

    @OnClick({R.id.tv_login_get_verf, R.id.tv_login_verf, R.id.tv_login_commit, R.id.tv_login_register, R.id.tv_login_protocol, R.id.tv_login_forget_password, R.id.tv_login_policy,R.id.iv_login_eliminate,R.id.iv_login_wechat})
    public void onViewClicked(View view) {
        // A click is handled only when OtherUtils.isClickAllowed() returns true; otherwise the whole
        // switch is skipped.
        if (OtherUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.tv_login_get_verf:
                    // A network state of 1 stops with a no-network toast, 0 or 2 go on, and any
                    // other value does nothing at all. The phone must be exactly 11 characters, so
                    // 10 or 12 digits are rejected before any request is sent.
                    int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG","onViewClicked: =="+"=-=-="+netWorkStart);
                    if(netWorkStart == 1){
                        ToastUtil.showText(this,"网络不可用，请检查网络");
                        return;
                    }
                    if(netWorkStart ==0|| netWorkStart ==2){
                        String phone = etPhone.getText().toString();
                        if (phone.length() == 0) {
                            ToastUtil.showText(this, "请输入手机号");
                            return;
                        }
                        if (phone.length() != 11) {
                            ToastUtil.showText(this, "手机号格式不正确");
                            return;
                        }
                        getVerf();
                    }

                    break;
                case R.id.tv_login_verf:
                    // The same view toggles the mode. From password mode it calls startVerfCode;
                    // from code mode it restores the password form here, clearing both fields and
                    // hiding the code button.
                    if (type == 1) {
                        startVerfCode();
                    } else {
                        type = 1;
                        etCodePwd.setHint("请输入密码");
                        tvVerf.setText("验证码登录");
                        ivCodePwd.setImageResource(R.mipmap.et_login_pwd);
                        // Clearing the fields fires the text watchers, which reset isPhoneFilled
                        // and isCodeFilled to false and so disable the commit button until the
                        // user types again.
                        etPhone.setText("");
                        etCodePwd.setText("");
                        etPhone.clearFocus();
                        etCodePwd.clearFocus();
                        tvForgetPassword.setVisibility(View.VISIBLE);
                        etCodePwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Limits password input to ASCII letters and digits. getInputType returns
                        // plain text so the keyboard offers letters, which a digits listener would
                        // otherwise prevent.
                        etCodePwd.setKeyListener(new DigitsKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            }
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }
                        });
                        tvGetVerf.setVisibility(View.GONE);
                        etCodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    break;
                case R.id.tv_login_commit:
                    // Commit requires the agreement checkbox; after that, type picks the request:
                    // 1 is password login and 2 is code login. Any other type value sends nothing.
                    if (cbXieYi.isChecked()) {
                        if (type==1){
                            getLogin();
                        }else if (type == 2){
                            getLoginVerf();
                        }

                    } else {
                        Toast.makeText(this, "同意用户协议、隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_login_register:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    // Passes a fixed pid and pname to the register screen as extras; what
                    // RegisterActivity does with them is decided there.
                    intent.putExtra("pid", 1004001);
                    intent.putExtra("pname", "加倍爱TA");
                    startActivity(intent);

                    break;
                case R.id.tv_login_forget_password:
                    startActivity(new Intent(LoginActivity.this, PwsForgetActivity.class));
                    break;

                case R.id.tv_login_policy:
                    // Opening the policy page uses the same network check as the get-code button,
                    // while the protocol link below opens with no check.
                    int netPolicy = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG","onViewClicked: =="+"=-=-="+netPolicy);
                    if(netPolicy == 1){
                        ToastUtil.showText(this,"网络不可用，请检查网络");
                        return;
                    }
                    if(netPolicy ==0|| netPolicy ==2){
                        goTo(WebViewActivity.class);
                    }

                    break;
                case R.id.tv_login_protocol:

                    goTo(UserAgreementActivity.class);
                    break;
                case R.id.iv_login_eliminate:
                    etPhone.getText().clear();
                    ivEliminate.setVisibility(View.GONE);
                    break;
                case R.id.iv_login_wechat:
                    // The login receiver is registered before SendAuth.Req is sent, so the
                    // "wxauthlogin" broadcast that carries the login code can be caught. Each tap
                    // unregisters the previous receiver and registers a new one in dynamicBroadcastReceiver.
                    if (cbXieYi.isChecked()) {
                        registLoginBroadcasts();
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_cz_login";
                        api.sendReq(req);
                    } else {
                        Toast.makeText(this, "同意用户协议、隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    }
                    break;


            }
        }
    }

    /**
     * Password login checks the input locally, shows the loading UI and sends an MD5 hash of the
     * password together with the Android ID and device model; the answer returns to onScuess as a
     * SingleLoginBean.
     */
    public void getLogin() {

        String phone = etPhone.getText().toString();
        String code = etCodePwd.getText().toString();

        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
            return;
        }
        // The range is inclusive: 6 to 16 characters pass, so a 5-character or a 17-character
        // password stops here before showing the loading UI.
        if (code.length() < 6 || code.length() > 16) {
            ToastUtil.showText(this, "密码格式不正确");
            return;
        }
        // showLoading is called only after both checks pass; the loading UI is cleared by onScuess
        // or onFaile.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5Utils.MD5(code));
        map.put("device_id", AndroidUtils.getAndroidId(this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        Log.i("获取device_id", AndroidUtils.getAndroidId(this));
        Log.i("获取device_type", AndroidUtils.getDeviceModel());
        basePresenter.passwordLogin(map);
    }

    /**
     * Code login checks only the phone length and sends the code as typed, with no length check
     * and no hashing. Unlike getLogin it does not call showLoading.
     */
    public void getLoginVerf() {

        String phone = etPhone.getText().toString();
        String code = etCodePwd.getText().toString();

        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("device_id", AndroidUtils.getAndroidId(this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        Log.i("获取device_id", AndroidUtils.getAndroidId(this));
        Log.i("获取device_type", AndroidUtils.getDeviceModel());
        basePresenter.verfCodeLogin(map);
    }

    /**
     * Requests an SMS code for the typed phone with "case" set to 0. The caller has already
     * checked that the phone is 11 characters; the answer comes back as a SingleGetCodeBean.
     */
    public void getVerf() {
        isvef = true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("case", 0);
        basePresenter.getNewVerf(map);
    }

    /**
     * Switches the form to SMS-code mode and sets type to 2. Apart from the button toggle, a
     * SingleLoginBean with code -10 also calls it, so the user is moved to code login after that
     * answer.
     */
    private void startVerfCode() {
        type = 2;
        etCodePwd.setHint("请输入验证码");
        tvVerf.setText("账号密码登录");
        ivCodePwd.setImageResource(R.mipmap.et_login_code);
        etPhone.setText("");
        etCodePwd.setText("");
        etPhone.clearFocus();
        etCodePwd.clearFocus();
        tvForgetPassword.setVisibility(View.GONE);
        // Number-only input and a visible transformation, since a code is not masked the way a
        // password is. The eye checkbox is hidden because it only applies to passwords.
        etCodePwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvGetVerf.setVisibility(View.VISIBLE);
        cbPwd.setVisibility(View.GONE);
        etCodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

    }

    /**
     * Single callback for every successful presenter answer. It hides the loading UI first, then
     * branches on the bean's class: code-request result, login result, WeChat phone status,
     * bind-code result, or WeChat login result. A bean of any other class is ignored.
     */
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof SingleGetCodeBean) {
            SingleGetCodeBean data = (SingleGetCodeBean) obj;
            int code = data.getCode();
            String msg = data.getMsg();
            // A code of 999 gets the not-registered toast, 0 starts the 61-second lock on the
            // button, and any other code shows the server message.
            if (code == 999) {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            } else if (code == 0) {
                // Runs 61 s with 1 s ticks. The first tick can report 61000 ms, and 61000 / 1000 =
                // 61, so that value is shown as 60; after that the seconds count down until
                // onFinish unlocks the button.
                mTimer = new CountDownTimer(61 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tvGetVerf != null) {
                            tvGetVerf.setClickable(false);
                            tvGetVerf.setEnabled(false);
                            long time = millisUntilFinished / 1000;
                            if (time == 61) {
                                tvGetVerf.setText("60s后重新获取");
                            } else {
                                tvGetVerf.setText(time + "s后重新获取");
                            }
                            tvGetVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The null check guards against the view having been released by the time
                        // the timer ends.
                        if (tvGetVerf != null) {
                            tvGetVerf.setText("获取验证码");
                            tvGetVerf.setTextColor(Color.parseColor("#FF8440"));
                            tvGetVerf.setClickable(true);
                            tvGetVerf.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();

            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (obj instanceof SingleLoginBean) {
            SingleLoginBean data = (SingleLoginBean) obj;
            int code = data.getCode();
            String msg = data.getMsg();
            // On code 0 the login data is handed to UserInfoUtill.userInfoGet; nothing else in
            // this branch changes the screen.
            if (code == 0) {
                UserInfoUtill.userInfoGet(LoginActivity.this, data.getData());
            } else if (code == -10) {
                startVerfCode();
                ToastUtil.showText(this, msg);
            } else {
                ToastUtil.showText(this, msg);
            }

        }else if (obj instanceof IsWxRegistBean){
            IsWxRegistBean loginData = (IsWxRegistBean) obj;
            int code = loginData.getCode();
            // Code 0 from the phone-status check leads to a bind-code request for wxTempPhone with
            // type 1; any other code shows the not-registered toast.
            if (code == 0){
                HashMap<String, Object> params = new HashMap<>();
                params.put("phone", wxTempPhone);
                params.put("type",1);
                basePresenter.getWxPhoneCode(params);
            }else {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            }

        }else if (obj instanceof NoteBean){
            NoteBean notebean = (NoteBean) obj;
            if (notebean.getCode() == 0){
                // Same 61-second lock as mTimer, but it drives the get-code view of the bind
                // dialog through tvGetWxBindVerf.
                mTimerWx = new CountDownTimer(61 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tvGetWxBindVerf != null) {
                            tvGetWxBindVerf.setClickable(false);
                            tvGetWxBindVerf.setEnabled(false);
                            long time = millisUntilFinished / 1000;
                            if (time == 61) {
                                tvGetWxBindVerf.setText("60s后重新获取");
                            } else {
                                tvGetWxBindVerf.setText(time + "s后重新获取");
                            }
                            tvGetWxBindVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (tvGetWxBindVerf != null) {
                            tvGetWxBindVerf.setText("获取验证码");
                            tvGetWxBindVerf.setTextColor(Color.parseColor("#FF8440"));
                            tvGetWxBindVerf.setClickable(true);
                            tvGetWxBindVerf.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            }else {
                ToastUtil.showText(this, "获取验证码失败" + notebean.getMsg());
            }

        }else if (obj instanceof WxLoginBean){
            WxLoginBean data = (WxLoginBean)obj;

            int code = data.getCode();
            String msg = data.getMsg();

            // A non-positive student_id from the WeChat login means no linked student, so the bind
            // dialog opens with the token. Otherwise the token, open id and nickname are stored,
            // and the profile fields are stored too when user_info is present.
            if (code == 0){
                WxLoginBean.DatasBean datas = data.getData();
                if (datas != null){
                    String token = datas.getToken();
                    WxLoginBean.WXDataBean wxLogin = datas.login;
                    UserDataBean userData = datas.user_info;
                    if (wxLogin != null){
                        int student_id = wxLogin.getStudent_id();

                        if (student_id <= 0){
                            getWxBindPhone(token);
                        }else {
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.token, token);
                            String wc_open_id = wxLogin.getWc_open_id();
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.wxopenid, wc_open_id);
                            String wc_nick_name = wxLogin.getWc_nick_name();
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.wxnikename, wc_nick_name);

                            if (userData!= null){
                                int is_stu = userData.getIs_stu();
                                userData.getIs_select();
                                int is_help = userData.getIs_help();
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.is_help, is_help);
                                String inte_pid = userData.getLike_pid();
                                UserDataBean.UserBean userBean = userData.getUser();
                                String stu_phone = userBean.getStu_phone();
                                int stu_id = userBean.getStu_id();
                                String stu_file = userBean.getStu_file();
                                String stu_name = userBean.getStu_name();
                                int btnfaligv = userData.getCount_order();
                                int fagliv = userData.getFagliv();
                                HashMap<String, Object> tokenmap = new HashMap<>();
                                tokenmap.put("uid",String.valueOf(student_id));
                                tokenmap.put("token",token);
                                // Sends the student id as a string together with the token to the
                                // presenter's whiteTokenWx call before the profile preferences are
                                // written.
                                basePresenter.whiteTokenWx(tokenmap);

                                Log.i("微信登录",""+System.currentTimeMillis());


                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                Log.i("微信登录1",""+System.currentTimeMillis());

                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.shoWdirect, fagliv+"");
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.userphone, stu_phone);
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.stu_id, stu_id+"");
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.stu_file, stu_file);
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.nickname, stu_name);
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.inte_pid, inte_pid+"");
                                List<UserDataBean.PListBean> p_list = userData.getP_list();
                                String likeuser = new Gson().toJson(p_list);
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.like_list, likeuser);
                                String json = GsonUtil.toJsonStr(userData);
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.user_info, json);

                                // Stores the id of the last p_list entry; with three entries that
                                // is index 2. When the list is empty, trialPid is not written.
                                if (p_list.size() > 0){
                                    SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.trialPid, p_list.get(p_list.size() - 1).getId());
                                }
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP(Constants.is_stu,is_stu+"");
                                // Navigation depends on is_stu: 1 opens Home, and 2 opens Home
                                // with tab 5 when the order count is above zero and plain Home
                                // otherwise. Any other value stores the data but leaves this
                                // screen open.
                                if (is_stu == 1){
                                    startActivity(new Intent(this, HomeActivity.class));
                                    this.finish();
                                }else if (is_stu == 2){
                                    if (btnfaligv > 0){
                                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                        intent.putExtra("tab", 5);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                        finish();
                                    }
                                }

                            }

                        }

                    }

                }
            }else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    /**
     * Builds a new bind dialog on every call. It cannot be cancelled, so only the close icon
     * dismisses it. The local etPhone and ivEliminate hide the activity fields of the same name,
     * so the listeners here act on the dialog's own views.
     */
    public void getWxBindPhone(String token){
        View inflate = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_wx_bind_phone, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this , R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        wxBindPhoneDialog = builder.create();


        ImageView ivClose = inflate.findViewById(R.id.iv_pop_wx_binding_close);
        LinearLayout llPhone = inflate.findViewById(R.id.ll_pop_wx_binding_phone);
        EditText etPhone = inflate.findViewById(R.id.et_pop_wx_binding_phone);
        ImageView ivEliminate = inflate.findViewById(R.id.iv_pop_wx_binding_eliminate);
        tvGetWxBindVerf = inflate.findViewById(R.id.tv_pop_wx_bind_verf);
        EditText etCode = inflate.findViewById(R.id.et_pop_wx_binding_code);
        Button btSubmit = inflate.findViewById(R.id.bt_pop_wx_binding_submit);

        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ivEliminate.setVisibility(View.VISIBLE);
            } else {
                ivEliminate.setVisibility(View.GONE);
            }
        });



        tvGetWxBindVerf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than 11 digits is rejected. The token and
                // phone are saved in fields first so that onScuess can continue the chain: status
                // check, then code request, then countdown.
                if (!etPhone.getText().toString().matches("\\d{11}")){
                    Toast.makeText(LoginActivity.this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    wxTempPhone = Long.parseLong(etPhone.getText().toString());
                    wxTempToken = token;
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("Authorization", token);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", wxTempPhone);
                    basePresenter.getWxPhoneState(header, params);
                }

            }
        });

        ivClose.setOnClickListener(v -> wxBindPhoneDialog.dismiss());
        ivEliminate.setOnClickListener(v -> {
            etPhone.setText("");
        });


        btSubmit.setText("提交");
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same network-state rule as the main screen. The phone and code checks run before
                // the request, and the phone is parsed again here in case it was edited after the
                // code was sent.
                int netWorkStart = NetTwoUtil.getNetWorkStart(LoginActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(LoginActivity.this, "网络不可用，请检查网络");
                    return;
                }
                if (netWorkStart == 0 || netWorkStart == 2) {
                    if (!etPhone.getText().toString().matches("\\d{11}")) {
                        Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (etCode.getText().toString().length() == 0) {
                        Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    HashMap<String, Object> headmap = new HashMap<>();
                    headmap.put("Authorization", wxTempToken);

                    Map<String, Object> map = new HashMap<>();
                    wxTempPhone = Long.parseLong(etPhone.getText().toString());
                    map.put("phone", wxTempPhone);
                    map.put("mask", etCode.getText().toString());
                    basePresenter.getWxBindPhone(headmap, map);
                }
            }
        });


        // Styles the window only when the dialog is first shown: it sits at the bottom with full
        // width and wrapped height, with the pop_shop_anim animation and no decor padding.
        if(!wxBindPhoneDialog.isShowing()){
            wxBindPhoneDialog.show();
            Window window = wxBindPhoneDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            wxBindPhoneDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            wxBindPhoneDialog.getWindow().setBackgroundDrawable(null);
        }
        // After showing, the window background is set to transparent, so the look of the panel
        // comes from the inflated layout.
        Window window = wxBindPhoneDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Failure path for presenter calls: it clears the loading UI and passes the message to
     * netError.
     */
    public void onFaile(String msg) {

        dismissLoading();
        Log.e("tag", "onFaile: "+msg);

        netError(msg);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirm dialog instead of leaving. Returning true consumes the key, so the
        // activity finishes only when the positive button is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog finalAlertDialog = new AlertDialog.Builder(this).setTitle(R.string.wenxintishi).setMessage(
                    R.string.sftcyy_).setPositiveButton(R.string.sure, (dialog, which) -> finish()).setNegativeButton(R.string.quxiao, null).create();
            // Button colours are set in onShow because getButton returns the buttons only after
            // the dialog has been shown.
            finalAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog){
                    finalAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    finalAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            finalAlertDialog.show();
            return true;
        }else {
            Log.e("tag", "onKeyDown: ");
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerWx != null) {
            mTimerWx.cancel();
            mTimerWx = null;
        }
        if (dynamicBroadcastReceiver != null){
            unregisterReceiver(dynamicBroadcastReceiver);
        }
        if (wxRefreshReceiver != null){
            unregisterReceiver(wxRefreshReceiver);
            wxRefreshReceiver = null;
        }
        basePresenter.stop();

    }

    /**
     * Watcher shared by both fields. It updates the matching filled flag, shows the clear icon or
     * the eye checkbox, and recomputes the commit button's enabled state and background from both
     * flags.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == etPhone) {
                    isPhoneFilled = s.length() > 0;
                    etPhone.getText().toString();
                    if (isPhoneFilled) {
                        ivEliminate.setVisibility(View.VISIBLE);
                    } else {
                        ivEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCodePwd) {
                    isCodeFilled = s.length() > 0;
                    etCodePwd.getText().toString();
                    // The eye checkbox follows the field's content only in password mode; in code
                    // mode startVerfCode has already hidden it.
                    if (type == 1) {
                        if (isCodeFilled) {
                            cbPwd.setVisibility(View.VISIBLE);
                        } else {
                            cbPwd.setVisibility(View.GONE);
                        }
                    }
                }

                if (isPhoneFilled && isCodeFilled) {
                    tvCommit.setEnabled(true);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    tvCommit.setEnabled(false);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }

            }
        };
    }

    /**
     * Registers the app id with the WeChat SDK and registers it again whenever the refresh
     * broadcast arrives.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(Constants.WX_APP_ID);

            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Time of the last accepted WeChat login code. It starts at 0, so the first broadcast always
     * passes the 5-second check.
     */
    long lastLoginCodeTime = 0;
    private void registLoginBroadcasts() {
        if (dynamicBroadcastReceiver != null) {
            unregisterReceiver(dynamicBroadcastReceiver);
        }
        dynamicBroadcastReceiver = new DynamicBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WXEntryActivity.ACTION_LOGIN);
        registerReceiver(dynamicBroadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    /**
     * Receives the login code broadcast after WeChat authorization and passes it to the
     * presenter's getWxInfo. The result returns to onScuess as a WxLoginBean.
     */
    public class DynamicBroadcastReceiver extends BroadcastReceiver {
        private static final String TAG = "DynamicBroadcastReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WXEntryActivity.ACTION_LOGIN)) {

                // Ignore repeated login codes within 5 seconds
                long now = System.currentTimeMillis();
                // For example, with one code accepted at t, a broadcast at t+3000 ms is dropped
                // and one at t+6000 ms is sent and becomes the new reference time.
                if((now-lastLoginCodeTime)>5000){
                    lastLoginCodeTime = now;
                    String loginCode = intent.getStringExtra("logincode");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("code", loginCode);
                    Log.e("getWxlogincode", "logincode: " + loginCode);
                    basePresenter.getWxInfo(params);

                }

            }
        }
    }

    /**
     * Span over the contact number; a tap calls CallUtill.callPhone with Constants.PHONE.
     */
    private class TextClicks extends ClickableSpan {

        public void onClick(View widget) {
            CallUtill.callPhone(LoginActivity.this, Constants.PHONE);
        }

        /**
         * An empty override skips ClickableSpan's default underline and link colour, so the number
         * keeps the ForegroundColorSpan colour set in initView.
         */
        public void updateDrawState(TextPaint ds) {

        }
    }
    /**
     * Like TextClicks, but it dials the stored contact number when there is one and falls back to
     * Constants.PHONE otherwise.
     */
    private class CallPhoneSpan extends ClickableSpan {

        public void onClick(View widget) {
            String sp = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP(Constants.fourphone);
            if (!TextUtils.isEmpty(sp)){
                CallUtill.callPhone(LoginActivity.this, sp);
            }else {
                CallUtill.callPhone(LoginActivity.this, Constants.PHONE);
            }

        }

        public void updateDrawState(TextPaint ds) {

        }
    }

}
