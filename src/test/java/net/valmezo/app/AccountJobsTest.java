/*
 * Covers the account flows: the first start, password and SMS login, registration, password reset,
 * WeChat login and the customer-service call. Each flow drives real activities under AppRunner
 * against the replacement server from Jobs.server(), whose State the tests read and edit directly.
 * Screens, codes and toasts arrive asynchronously, so the helpers wait with Jobs.until rather than
 * asserting at once. Preferences written by the app (consent, token, phone, student id) are read
 * back through prefs(). Each test uses its own phone number, so accounts left in the shared server
 * state by one test don't meet another's.
 */
package net.valmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.function.Function;

import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.login.PwsForgetActivity;
import net.valmezo.app.activity.login.RegisterActivity;
import net.valmezo.app.activity.my.UpdateInfoActivity;
import net.valmezo.app.activity.my.UpdateNickActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.fragment.my.MyFragment;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.wxapi.WXEntryActivity;
import net.valmezo.stub.State;
import net.valmezo.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the first start and the account jobs, against the replacement server. */
@RunWith(AppRunner.class)
public class AccountJobsTest {
    /**
     * The password hash given to every account made by account(). resetPasswordThenTheNewOneLogsIn
     * asserts that it changes after a reset.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * These are the preferences of the Robolectric application, the same store the app writes its
     * session and consent into.
     */
    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Waits until the activity starts another screen and returns its class name. */
    private static String next(Activity a) {
        // A one-element array, so the lambda can keep the intent it saw and return it once the
        // wait ends.
        Intent[] next = new Intent[1];
        Jobs.until(() -> (next[0] = Jobs.started(a)) != null);
        // Assumes the started intent is explicit; an intent without a component would throw here.
        return next[0].getComponent().getClassName();
    }

    private static String code(String phone, String purpose) {
        String[] code = new String[1];
        // The replacement server's codes map is keyed "phone/purpose", for example
        // "13900800004/sms" or "13900800007/wx". The wait ends once a code is recorded for that
        // key.
        Jobs.until(() -> (code[0] = Jobs.server().state.codes.get(phone + "/" + purpose)) != null);
        return code[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Creates the account directly in the server state with MD5_123456, so the login screens can
     * be exercised without registering first.
     */
    private static State.Account account(String phone) {
        return Jobs.server().state.newAccount(phone, MD5_123456);
    }

    @Test
    public void firstStartAgreeStoresConsentThenSplashOpensLogin() {
        Jobs.server();
        MainActivity a = Jobs.open(MainActivity.class);
        // On a first start, with no consent stored, MainActivity shows the consent dialog.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        Jobs.click(consent.findViewById(R.id.login_Dialog_consent_btn));
        // Agreeing stores 1 under Constants.yinsi; the disagree case asserts that the value stays
        // 0.
        assertEquals(1, prefs().getIntSP(Constants.yinsi));
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void firstStartDisagreeClosesAndStoresNothing() {
        MainActivity a = Jobs.open(MainActivity.class);
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.login_Dialog_disagree_btn));
        // Disagreeing finishes the launcher instead of moving on.
        assertTrue(a.isFinishing());
        assertEquals(0, prefs().getIntSP(Constants.yinsi));
    }

    @Test
    public void savedTokenOpensHomeAfterStuInfoAndUnknownTokenLogsOut() {
        Jobs.login("13900800001");
        assertEquals(HomeActivity.class.getName(), next(Jobs.open(MainActivity.class)));
        assertEquals("13900800001", prefs().getSP(Constants.userphone));

        // With a token the server does not know, the start ends on LoginActivity instead of
        // HomeActivity.
        prefs().putSP(Constants.token, "stale");
        assertEquals(LoginActivity.class.getName(), next(Jobs.open(MainActivity.class)));
    }

    @Test
    public void offlineStartFallsBackOnStoredBuyerFlag() {
        Jobs.login("13900800002");
        // Stores the is_stu flag as "1" and then closes the server, so HomeActivity can only be
        // chosen from that stored flag.
        prefs().putSP(Constants.is_stu, "1");
        Jobs.server().close();
        try {
            assertEquals(HomeActivity.class.getName(), next(Jobs.open(MainActivity.class)));
        } finally {
            // Runs in finally, so later tests reach the server through Jobs.server() again even if
            // the assertion fails.
            Jobs.server();
        }
    }

    @Test
    public void stuInfoErrorIsShownAndFallsBackOnStoredBuyerFlag() {
        Jobs.login("13900800009");
        prefs().putSP(Constants.is_stu, "1");
        // Keeps the normal stu_info handler so finally can put it back for the tests after this
        // one.
        Function<StubServer.Req, Object> info = Jobs.server().handler("stu-center/index/stu_info");
        // The route answers with an error reply of code 1; the assertion below expects its message
        // as a toast while the start still reaches HomeActivity.
        Jobs.server().route("stu-center/index/stu_info", r -> State.err(1, "系统繁忙", null));
        try {
            assertEquals(HomeActivity.class.getName(), next(Jobs.open(MainActivity.class)));
            assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        } finally {
            Jobs.server().route("stu-center/index/stu_info", info);
        }
    }

    @Test
    public void passwordLoginStoresSessionAndWrongPasswordShowsServerMessage() {
        State.Account acc = account("13900800003");
        acc.email = "xf@law.example";
        // Consent is marked as already given before LoginActivity opens.
        prefs().putSP(Constants.yinsi, 1);
        LoginActivity a = Jobs.open(LoginActivity.class);
        type(a, R.id.et_login_phone, "13900800003");
        type(a, R.id.et_login_codepwd, "654321");
        Jobs.click(a.findViewById(R.id.tv_login_commit));
        // With the agreement box unticked, commit only shows this toast and sends nothing.
        assertEquals("同意用户协议、隐私协议后方可登录", ShadowToast.getTextOfLatestToast());

        ((CheckBox) a.findViewById(R.id.cb_login_xieyi)).setChecked(true);
        Jobs.click(a.findViewById(R.id.tv_login_commit));
        // A wrong password yields the server's message as a toast, and no screen is started.
        Jobs.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Jobs.started(a));

        type(a, R.id.et_login_codepwd, "123456");
        Jobs.click(a.findViewById(R.id.tv_login_commit));
        assertEquals(HomeActivity.class.getName(), next(a));
        // A successful login leaves a non-empty token in preferences.
        assertFalse(prefs().getSP(Constants.token).isEmpty());

        // the profile shows the email, and a nickname save from the mine tab keeps it
        FragmentActivity mine = MineJobsTest.host(new MyFragment());
        Jobs.click(mine.findViewById(R.id.lin_my_head));
        UpdateInfoActivity info = Jobs.open(UpdateInfoActivity.class, Jobs.started(mine));
        assertEquals("xf@law.example", MineJobsTest.text(info, R.id.email));
        Jobs.click(info.findViewById(R.id.re_nick));
        UpdateNickActivity nick = Jobs.open(UpdateNickActivity.class, Jobs.started(info));
        type(nick, R.id.name, "小法");
        Jobs.click(nick.findViewById(R.id.toolbar_right_test));
        Jobs.until(nick::isFinishing);
        // The nickname save reaches the server account, and the email set earlier on it is
        // unchanged.
        assertEquals("小法", acc.name);
        assertEquals("xf@law.example", acc.email);
    }

    @Test
    public void smsLoginSendsCodeCountsDownAndLogsIn() {
        account("13900800004");
        LoginActivity a = Jobs.open(LoginActivity.class);
        Jobs.click(a.findViewById(R.id.tv_login_verf));
        // Ten digits fail the phone-format check before any code is requested.
        type(a, R.id.et_login_phone, "1390080000");
        Jobs.click(a.findViewById(R.id.tv_login_get_verf));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_login_phone, "13900800004");
        Jobs.click(a.findViewById(R.id.tv_login_get_verf));
        String code = code("13900800004", "sms");
        TextView getCode = a.findViewById(R.id.tv_login_get_verf);
        // After a code is sent, the button counts down with text ending in "s后重新获取" and stays
        // disabled.
        Jobs.until(() -> getCode.getText().toString().endsWith("s后重新获取"));
        assertFalse(getCode.isEnabled());

        type(a, R.id.et_login_codepwd, code);
        ((CheckBox) a.findViewById(R.id.cb_login_xieyi)).setChecked(true);
        Jobs.click(a.findViewById(R.id.tv_login_commit));
        assertEquals(HomeActivity.class.getName(), next(a));
    }

    @Test
    public void registerNeedsEqualPasswordsThenLandsLoggedIn() {
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("pid", 1004001).putExtra("pname", "加倍爱TA");
        RegisterActivity a = Jobs.open(RegisterActivity.class, in);
        type(a, R.id.et_regist_account, "13900800005");
        Jobs.click(a.findViewById(R.id.tv_regist_code));
        type(a, R.id.et_regist_code, code("13900800005", "sms"));
        type(a, R.id.et_regist_new_pws, "abc123");
        type(a, R.id.et_regist_sure_pws, "abc124");
        ((CheckBox) a.findViewById(R.id.cb_regist)).setChecked(true);
        Jobs.click(a.findViewById(R.id.bt_regist_submit));
        // Mismatched passwords are rejected with a toast before anything is submitted.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_regist_sure_pws, "abc123");
        Jobs.click(a.findViewById(R.id.bt_regist_submit));
        assertEquals(HomeActivity.class.getName(), next(a));
        State.Account created = Jobs.server().state.accounts.get("13900800005");
        // The new account has isStu "2", and the stu_id stored in preferences equals its server
        // id.
        assertEquals("2", created.isStu);
        assertEquals(prefs().getSP(Constants.stu_id), created.id + "");
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        State.Account acc = account("13900800006");
        PwsForgetActivity a = Jobs.open(PwsForgetActivity.class);
        type(a, R.id.et_regist_account, "13900800006");
        Jobs.click(a.findViewById(R.id.tv_regist_code));
        type(a, R.id.et_regist_code, code("13900800006", "sms"));
        type(a, R.id.et_regist_new_pws, "newpw1");
        type(a, R.id.et_regist_sure_pws, "newpw1");
        Jobs.click(a.findViewById(R.id.bt_regist_submit));
        Jobs.until(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset replaces the stored hash, and the new password then logs in.
        assertNotEquals(MD5_123456, acc.passMd5);

        LoginActivity login = Jobs.open(LoginActivity.class);
        type(login, R.id.et_login_phone, "13900800006");
        type(login, R.id.et_login_codepwd, "newpw1");
        ((CheckBox) login.findViewById(R.id.cb_login_xieyi)).setChecked(true);
        Jobs.click(login.findViewById(R.id.tv_login_commit));
        assertEquals(HomeActivity.class.getName(), next(login));
    }

    @Test
    public void wechatCodeOfUnboundIdentityBindsPhoneAndLogsIn() {
        State.Account acc = account("13900800007");
        LoginActivity a = Jobs.open(LoginActivity.class);
        ((CheckBox) a.findViewById(R.id.cb_login_xieyi)).setChecked(true);
        Jobs.click(a.findViewById(R.id.iv_login_wechat));

        // WeChat's reply is simulated by calling onResp directly. errCode 0 is ERR_OK, so the
        // activity broadcasts "wxauthlogin" carrying the code "c800007" back to LoginActivity.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "c800007";
        wx.onResp(resp);
        // A WeChat code not yet linked to an account opens the bind dialog, which asks for a phone
        // and its "wx" code.
        Jobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_pop_wx_binding_phone)).setText("13900800007");
        Jobs.click(bind.findViewById(R.id.tv_pop_wx_bind_verf));
        ((EditText) bind.findViewById(R.id.et_pop_wx_binding_code)).setText(code("13900800007", "wx"));
        Jobs.click(bind.findViewById(R.id.bt_pop_wx_binding_submit));
        assertEquals(HomeActivity.class.getName(), next(a));
        // After binding, the server account carries the WeChat identity as "wx_" followed by the
        // code.
        assertEquals("wx_c800007", acc.wechat);
        assertEquals("13900800007", prefs().getSP(Constants.userphone));
    }

    @Test
    public void callCustomerServiceDialsTheStoredNumber() {
        prefs().putSP(Constants.fourphone, "400-800-1801");
        LoginActivity a = Jobs.open(LoginActivity.class);
        TextView call = a.findViewById(R.id.tv_login_call_phone);
        android.text.Spanned text = (android.text.Spanned) call.getText();
        // Triggers the first clickable span in the call text, the same action as tapping it. That
        // opens the dialer with the number stored under Constants.fourphone.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(call);
        Intent dial = Jobs.started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1801", dial.getData().toString());
    }
}
