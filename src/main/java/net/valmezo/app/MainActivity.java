/*
 * Launch screen that shows a welcome panel with a contact phone number and gates start-up on a
 * privacy consent dialog. Once consent is stored, it creates the presenter and waits two seconds.
 * It then either sends the user to login when no token is saved, or asks the presenter for student
 * info. Results come back through onScuess and onFaile, and onFaile routes the user using the
 * saved is_stu role and user_info JSON. The flow relies on SharedPreferences keys (yinsi, token,
 * is_stu, user_info) and on mainFragmentPresenter being set before getData runs.
 */
package net.valmezo.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.valmezo.app.activity.WebViewActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.my.UserAgreementActivity;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.login.HomeLoginBean;
import net.valmezo.app.bean.login.UserDataBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.MainFragmentPresenter;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.JumpUtill;
import net.valmezo.app.util.OSUtil;
import net.valmezo.app.util.SharedPreferencesSystemUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;

public class MainActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.tv_my_teacher_phone)
    TextView phone;
    @BindView(R.id.rl_welcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    private MainFragmentPresenter mainFragmentPresenter;

    @Override
    public int getActivityLayoutId() {
        setFullScreen(true);
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

        // A missing first-launch flag reads as 0. It is written as 1 on that first run. Both
        // branches call init(), so start-up behaves the same on every launch.
        int isFirst = SharedPreferencesSystemUtil.getInstanceSystem(this).getIntSP(Constants.isFirst);
        Log.i("initData isFirst", "isFirst1:" + isFirst);
        if (isFirst == 0){

            SharedPreferencesSystemUtil.getInstanceSystem(this).putSP(Constants.isFirst,1);
            init();
        }else {
            init();

        }

    }

    @Override
    protected void initView() {

    }

    /**
     * Shows the welcome panel and hides the pager, so only the splash content is visible during
     * the delay below.
     */
    private void init() {
        rlWelcome.setVisibility(View.VISIBLE);
        vpMain.setVisibility(View.GONE);
        String storedPhone = SharedPreferencesUtil.getInstance(this).getSP(Constants.fourphone);
        if (!TextUtils.isEmpty(storedPhone)) {
            phone.setText("联系电话:" + storedPhone);
        } else {
            phone.setText("联系电话:" + Constants.PHONE);

        }

        // yinsi is 0 until the user has accepted the consent dialog. It is set to 1 only in the
        // consent button handler of getPop.
        int yinsi = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.yinsi);

        if (yinsi == 0) {
            getPop();
        } else {

            initPresenter(false);


        }
    }



    private void initPresenter() {
        initPresenter(true);
    }

    /**
     * isAbdStart is true only on the path right after consent, where BaseApp.initAbs() runs.
     * Returning users come in through init() with false. The presenter is created before the timer
     * starts, because getData() uses it when the timer finishes.
     */
    private void initPresenter(boolean isAbdStart) {
        if (isAbdStart) {
            BaseApp.initAbs();
        }
        mainFragmentPresenter = new MainFragmentPresenter(this);
        // Runs for 2000 ms with 1000 ms ticks that do nothing. onFinish is the only effect, so the
        // welcome screen stays for about two seconds before the login check.
        new  CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                haslogin();
            }

        }.start();
    }

    /**
     * An empty or missing token means the user never logged in. In that case the user goes to
     * LoginActivity and this activity finishes so Back does not return to the splash.
     */
    public void haslogin() {
        //判断是否登录过
        String token = SharedPreferencesUtil.getInstance(this).getSP(Constants.token);
        if (TextUtils.isEmpty(token)){
            //没有登录过
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else {
            //已经登录过
            getData();
        }
    }

    /**
     * The request sends term_type 3 on a tablet (per OSUtil.isPad) and 4 otherwise. It also sends
     * is_agree_sign 1 and repeats the Authorization header value as a token field. The answer
     * arrives in onScuess or onFaile.
     */
    public void getData() {
        Map<String, Object> header = returnToken(this);
        Map<String, Object> params = new HashMap<>();
        if (OSUtil.isPad(this)) {
            params.put("term_type", 3);
        } else {
            params.put("term_type", 4);
        }
        params.put("is_agree_sign", 1);
        params.put("token", header.get("Authorization"));
        mainFragmentPresenter.stuInfo(header, params);
    }

    public void getPop() {

        try {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_login_agreement, null);
            // The dialog is not cancelable, so Back or an outside tap cannot skip the choice. Only
            // the agree or disagree buttons close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(inflate);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            Button consenButton = inflate.findViewById(R.id.login_Dialog_consent_btn);
            TextView disagreeButton = inflate.findViewById(R.id.login_Dialog_disagree_btn);
            disagreeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            disagreeButton.getPaint().setAntiAlias(true);//抗锯齿
            TextView loginDialogText = inflate.findViewById(R.id.login_Dialog_text);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String s = "亲爱的用户，感谢您信任并使用加倍爱TAApp,我们依据相关法律制定了《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。";
            spannableStringBuilder.append(s);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.e("------->", "点击了sss" + ((TextView) widget).getText().toString());
                    Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MainActivity.this.getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);//显示下划线
                }
            }, 34, 40, 0);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    Log.e("------->", "点击了xxx" + ((TextView) widget).getText().toString());
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MainActivity.this.getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }
            }, 41, 47, 0);

            // LinkMovementMethod is what lets ClickableSpan receive taps. Without it the coloured
            // text would not respond.
            loginDialogText.setMovementMethod(LinkMovementMethod.getInstance());
            loginDialogText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining closes the dialog and finishes the activity. Nothing is stored, so
                    // the dialog shows again on the next launch.
                    finish();
                }
            });
            consenButton.setOnClickListener(view -> {
                // Stores consent first so later launches skip the dialog. initPresenter() then
                // runs with initAbs enabled.
                SharedPreferencesUtil.getInstance(MainActivity.this).putSP(Constants.yinsi, 1);
                initPresenter();
                dialog.dismiss();
            });
            dialog.show();
            // The transparent background is set after show(), when the dialog window is available.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }
    }
    @Override
    public void onScuess(Object obj) {
        // Only HomeLoginBean results are handled. err 0 passes the data to
        // UserInfoUtill.userInfoGet, and any other err shows the server message as a toast and
        // routes as onFaile does.
        if (obj instanceof HomeLoginBean){
            HomeLoginBean loginBean = (HomeLoginBean) obj;
            int err = loginBean.getErr();
            String msg = loginBean.getMsg();
            if (err == 0){
                UserDataBean dataBean = loginBean.getData();
                UserInfoUtill.userInfoGet(this, dataBean);
            }else {
                ToastUtil.showText(this,msg);
                onFaile(msg);
            }
        }
    }

    /**
     * Routing on failure depends on the saved role. is_stu "1" goes straight to HomeActivity. For
     * "2", the saved user_info JSON decides: count_order above 0 opens HomeActivity with tab 5,
     * otherwise a plain HomeActivity. If user_info is empty, or no token is saved, the user goes
     * to login. Any other is_stu value, or a user_info that parses to null, leaves the user on
     * this screen.
     */
    @Override
    public void onFaile(String str) {
        String token = SharedPreferencesUtil.getInstance(this).getSP(Constants.token);
        if (!TextUtils.isEmpty(token)){
            String is_stu = SharedPreferencesUtil.getInstance(this).getSP(Constants.is_stu);
            Log.e("tag", "onFaile: "+ is_stu);
            if (is_stu.equals("1")){
                startActivity(new Intent(this,HomeActivity.class));
                finish();
            }else if (is_stu.equals("2")){
                String user_info = SharedPreferencesUtil.getInstance(this).getSP(Constants.user_info);
                if (!TextUtils.isEmpty(user_info)) {
                    GsonUtil gsonUtil = new GsonUtil();
                    UserDataBean userDataBean = gsonUtil.toObj(user_info, UserDataBean.class);
                    if (userDataBean != null) {
                        int countOrder = userDataBean.getCount_order();
                        userDataBean.getIs_select();

                        if (countOrder > 0) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("tab", 5);
                            startActivity(intent);
                            finish();
                        } else {
                            startActivity(new Intent(this, HomeActivity.class));
                            finish();
                        }

                    }
                }else {
                    JumpUtill.startLogin(this);
                }

            }
        }else {
            JumpUtill.startLogin(this);
        }

    }

    private String getInPutAlias() {

        String terminalNo = SharedPreferencesUtil.getInstance(this).getSP(Constants.userphone);
        Log.e("tag", "getInPutAlias: " +terminalNo);

        // An empty stored phone is turned into null, so callers see a single "no alias" value.
        if (TextUtils.isEmpty(terminalNo)) {
            return null;
        }

        return terminalNo;
    }

    //允许安装未知来源的应用
    public static void allowUnKnowSrc(Context mContext) {
        // A SecurityException from writing the global setting is caught, so the method returns
        // normally either way.
        try {
            Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 1);
        } catch (SecurityException e) {

        }
    }

    /**
     * Builds the list of storage permissions not yet granted. If none are missing, it goes
     * straight to initPresenter(). Otherwise it requests them with code 1024, which
     * onRequestPermissionsResult checks.
     */
    private void checkAndRequestPermission() {
        final List<String> permissionList = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permissionList.size() == 0) {
            initPresenter();
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * An empty grantResults array returns true. Any single PERMISSION_DENIED makes the result
     * false.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call initPresenter(), so start-up continues whether or not the permissions
        // were granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            initPresenter();
        } else {
            initPresenter();
        }
    }
}
