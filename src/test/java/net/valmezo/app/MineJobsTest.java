/*
 * Robolectric tests of the mine tab against the stub server: the profile summary, the numbers to
 * dial, avatar and nickname or email edits, changing the bound phone, the learning manager and
 * contracts. Each test logs in through Jobs, adjusts the server Account or the app's preferences,
 * drives a screen, and then checks both what the screen shows and what the Account now holds.
 * MyFragment is shown inside a bare FragmentActivity by host, while the other screens are opened
 * with Jobs.open from hand-built intents. Intents a screen starts are read back with Jobs.started,
 * since Robolectric records them rather than launching them.
 */
package net.valmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.my.ChangePhoneActivity;
import net.valmezo.app.activity.my.ContractActivity;
import net.valmezo.app.activity.my.MyTeacherActivity;
import net.valmezo.app.activity.my.UpdateInfoActivity;
import net.valmezo.app.activity.my.UpdateNickActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.fragment.my.MyFragment;
import net.valmezo.app.presenter.my.HomeActivityPresenter;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.stub.State.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 14, the mine tab: profile, phone, learning manager and contracts. */
@RunWith(AppRunner.class)
public class MineJobsTest {
    /**
     * Generic so the caller gets the view type it assigns to without a cast.
     */
    static <T extends View> T v(Activity a, int id) {
        return a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    static FragmentActivity host(androidx.fragment.app.Fragment f) {
        // A bare FragmentActivity hosts the fragment on its own, outside the home screen.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before settle lets its
        // first replies arrive.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Jobs.settle();
        return a;
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void profileSummaryShowsNameAndStudyTime() {
        Account a = Jobs.login("13914000001");
        // One study-log entry stamped with the current second and 125 seconds of study, so it
        // counts toward both today and the total.
        a.list("study_log").add(new long[]{System.currentTimeMillis() / 1000, 125});
        FragmentActivity h = host(new MyFragment());
        // 125 seconds are shown as 2分钟5秒, that is 2 minutes and 5 seconds.
        Jobs.until(() -> text(h, R.id.tv_my_all_num).equals("2分钟5秒"));
        assertEquals("2分钟5秒", text(h, R.id.tv_my_today_num));
        // The name shown is the one the server gave the new account.
        assertEquals("学员0001", text(h, R.id.tv_my_name));
    }

    @Test
    public void expiredTokenOnTheMineTabLeadsToLogin() {
        Jobs.login("13914000002");
        // Replaced after the login, so the fragment's first request carries a token the server
        // never issued.
        prefs().putSP(Constants.token, "stale");
        FragmentActivity h = host(new MyFragment());
        // peek leaves the intent in place for Jobs.started to pop on the next line.
        Jobs.until(() -> shadowOf(h).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Jobs.started(h).getComponent().getClassName());
    }

    @Test
    public void complaintAndContactNumbersDialWhatTheyShow() {
        Jobs.login("13914000003");
        // The complaint number is set both in preferences and in Constants.PHONETS, and the
        // contact number in Constants.PHONE, so the dialled values are known in advance.
        prefs().putSP(Constants.tsphone, "400-800-1802");
        Constants.PHONETS = "400-800-1802";
        Constants.PHONE = "400-800-1801";
        FragmentActivity h = host(new MyFragment());
        Jobs.click(v(h, R.id.tv_my_tousu));
        // The dial intent's data is a tel: URI of the complaint number.
        assertEquals("tel:400-800-1802", Jobs.started(h).getDataString());
        Jobs.click(v(h, R.id.ll_my_relation));
        // The contact entry opens a popup whose content view holds the two numbers.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView tou = pop.findViewById(R.id.tou), jishu = pop.findViewById(R.id.jishu);
        // performClick is called without idling the looper, so the dial intent must be started
        // within the click itself.
        tou.performClick();
        assertEquals("tel:" + tou.getText(), Jobs.started(h).getDataString());
        jishu.performClick();
        assertEquals("tel:" + jishu.getText(), Jobs.started(h).getDataString());
        // The technical line must show the number from Constants.PHONE.
        assertEquals("tel:400-800-1801", "tel:" + jishu.getText());
    }

    @Test
    public void avatarIsUploadedAndSavedWithTheRealNickname() throws Exception {
        Account a = Jobs.login("13914000004");
        // A nickname equal to the phone number, the case in which the profile masks it.
        a.name = "13914000004";
        prefs().putSP(Constants.nickname, a.name);
        FragmentActivity h = host(new MyFragment());
        Jobs.click(v(h, R.id.lin_my_head));
        Intent next = Jobs.started(h);
        assertEquals(UpdateInfoActivity.class.getName(), next.getComponent().getClassName());
        UpdateInfoActivity u = Jobs.open(UpdateInfoActivity.class, next);
        // The middle four digits of the stored nickname are replaced by ****.
        assertEquals("139****0004", text(u, R.id.nickname));
        File img = File.createTempFile("head", ".png");
        // Seven bytes: the first four of the PNG signature and three more, which the download
        // below counts.
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(img.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // Feeds the picker's result straight into onActivityResult with request code 188, as the
        // picture selector would on return.
        u.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The upload ends by storing the new file URL in preferences.
        Jobs.until(() -> !prefs().getSP(Constants.stu_file).isEmpty());
        String url = prefs().getSP(Constants.stu_file);
        assertEquals(url, a.avatar);
        // Saving the avatar sends the real nickname, not the masked one on screen, and leaves the
        // email empty.
        assertEquals("13914000004", a.name);
        assertEquals("", a.email);
        okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        // Fetching the stored URL returns the seven uploaded bytes, so the file itself reached the
        // server.
        assertEquals(7, got.body().bytes().length);
    }

    @Test
    public void nicknameAndEmailEditsKeepTheOtherFieldsAndRefuseABadEmail() {
        Account a = Jobs.login("13914000005");
        // A field the nickname edit must leave as it is.
        a.list("base_address").add("北京市海淀区");
        // Type 1 edits the nickname; the other current values travel along as extras.
        Intent i = intent(UpdateNickActivity.class).putExtra("type", "1").putExtra("nickname", a.name)
                .putExtra("email", "").putExtra("file", "");
        UpdateNickActivity n = Jobs.open(UpdateNickActivity.class, i);
        ((EditText) v(n, R.id.name)).setText("小法");
        Jobs.click(v(n, R.id.toolbar_right_test));
        Jobs.until(n::isFinishing);
        assertEquals("小法", a.name);
        assertEquals("小法", prefs().getSP(Constants.nickname));
        assertEquals("北京市海淀区", a.list("base_address").get(0));

        // putExtra changes i in place, so the email edit reuses the same extras with type 2 and
        // the new nickname.
        UpdateNickActivity e = Jobs.open(UpdateNickActivity.class, i.putExtra("type", "2").putExtra("nickname", "小法"));
        ((EditText) v(e, R.id.name)).setText("xiaofa.example");
        Jobs.click(v(e, R.id.toolbar_right_test));
        // Checked right after the click with no wait, so the bad email is refused on the device
        // before any request.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) v(e, R.id.name)).setText("xf@law.example");
        Jobs.click(v(e, R.id.toolbar_right_test));
        Jobs.until(e::isFinishing);
        assertEquals("xf@law.example", a.email);
        // Saving the email keeps the nickname set before.
        assertEquals("小法", a.name);
    }

    @Test
    public void nicknameEditFromTheProfileDoesNotSendTheEmailPlaceholder() {
        Jobs.login("13914000006");
        UpdateInfoActivity u = Jobs.open(UpdateInfoActivity.class, intent(UpdateInfoActivity.class)
                .putExtra("name", "学员0006").putExtra("file", "").putExtra("phone", "13914000006").putExtra("email", ""));
        // With an empty email the field shows the 请输入邮箱 hint text.
        assertEquals("请输入邮箱", text(u, R.id.email));
        Jobs.click(v(u, R.id.re_nick));
        Intent next = Jobs.started(u);
        // The nickname screen must receive the empty email, not the hint text.
        assertEquals("", next.getStringExtra("email"));
    }

    @Test
    public void changingTheBoundPhoneVerifiesBothNumbersAndLogsOut() {
        Account a = Jobs.login("13914000007");
        Constants.Activity = null;
        ChangePhoneActivity c = Jobs.open(ChangePhoneActivity.class, intent(ChangePhoneActivity.class)
                .putExtra("phone", a.phone).putExtra("phones1", "139****0007"));
        // The stub server keeps each issued code under the number followed by /phone.
        Map<String, String> codes = Jobs.server().state.codes;
        Jobs.click(v(c, R.id.tv_rp_old_code));
        Jobs.until(() -> codes.containsKey("13914000007/phone"));
        ((EditText) v(c, R.id.et_rp_old_code)).setText("x" + codes.get("13914000007/phone").substring(1));
        Jobs.click(v(c, R.id.bt_rp_submit));
        Jobs.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed old-number check keeps the new-number section hidden.
        assertEquals(View.GONE, v(c, R.id.ll_cp_new_phone).getVisibility());

        Jobs.click(v(c, R.id.tv_rp_old_code));
        Jobs.until(() -> codes.containsKey("13914000007/phone"));
        ((EditText) v(c, R.id.et_rp_old_code)).setText(codes.get("13914000007/phone"));
        Jobs.click(v(c, R.id.bt_rp_submit));
        Jobs.until(() -> v(c, R.id.ll_cp_new_phone).getVisibility() == View.VISIBLE);
        ((EditText) v(c, R.id.et_new_account)).setText("13914000077");
        Jobs.click(v(c, R.id.tv_rp_new_code));
        Jobs.until(() -> codes.containsKey("13914000077/phone"));
        ((EditText) v(c, R.id.et_rp_new_code)).setText(codes.get("13914000077/phone"));
        Jobs.click(v(c, R.id.bt_rp_submit));
        // A successful change logs the user out and opens the login screen.
        Jobs.until(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Jobs.started(c).getComponent().getClassName());
        assertEquals("13914000077", a.phone);
        // The same Account object now sits under the new number and no longer under the old one.
        assertEquals(a, Jobs.server().state.accounts.get("13914000077"));
        assertNull(Jobs.server().state.accounts.get("13914000007"));
        // Logging out clears the stored token.
        assertEquals("", prefs().getSP(Constants.token));
    }

    @Test
    public void aStudentSeesTheLearningManagerAfterARetryAndRatesThem() {
        Account a = Jobs.buyer("13914000008");
        MyTeacherActivity t = Jobs.open(MyTeacherActivity.class);
        Jobs.until(() -> t.findViewById(R.id.tv_my_teacher_name) != null);
        // Calls the activity's failure callback directly, so the retry button shows without a real
        // transport error.
        t.onFaile("timeout"); // as the presenter reports a transport error
        assertEquals(View.VISIBLE, v(t, R.id.tv_my_teacher_retry).getVisibility());
        Jobs.click(v(t, R.id.tv_my_teacher_retry));
        Jobs.until(() -> v(t, R.id.rv_my_teacher).getVisibility() == View.VISIBLE);
        String name = text(t, R.id.tv_my_teacher_name);
        // Either of two managers may be assigned, so both names are accepted.
        assertTrue(name.equals("王老师") || name.equals("李老师"));

        Jobs.click(v(t, R.id.tv_my_teacher_go_evalute));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView types = d.findViewById(R.id.type_re);
        // The type list in the dialog fills after a reply, so its five rows are awaited before one
        // is tapped.
        Jobs.until(() -> types.getChildCount() == 5);
        Jobs.click(types.getChildAt(1));
        ((EditText) d.findViewById(R.id.ed_evaluate)).setText("讲解很耐心");
        Jobs.click(d.findViewById(R.id.go_evalute));
        Jobs.until(() -> a.list("reviews").size() == 1);
        Map<?, ?> review = (Map<?, ?>) a.list("reviews").get(0);
        assertEquals("讲解很耐心", review.get("comment"));
        // Tapping the second of the five types sends score_type 4.
        assertEquals("4", review.get("score_type"));
        // The review is tied to the manager the screen showed.
        assertEquals(name, review.get("teacher_name"));
        assertFalse(Jobs.server().plain.contains("/stu-center/learn_helper/submit_review"));
    }

    @Test
    public void aNonStudentIsToldToEnrolForALearningManager() {
        Jobs.login("13914000009");
        MyTeacherActivity t = Jobs.open(MyTeacherActivity.class);
        // A login without a purchase leaves the main panel hidden.
        Jobs.until(() -> v(t, R.id.ll_my_teacher_main).getVisibility() == View.GONE);
        assertTrue(text(t, R.id.tv_my_teacher_nodata).contains("报名后"));
        assertEquals(View.GONE, v(t, R.id.tv_my_teacher_go_evalute).getVisibility());
    }

    @Test
    public void contractsAreListedOpenedAsPdfAndSigned() throws Exception {
        // A buyer of seed project 1002001; the list below expects exactly one contract for it.
        Account a = Jobs.buyer("13914000010", 1002001);
        ContractActivity c = Jobs.open(ContractActivity.class);
        androidx.recyclerview.widget.RecyclerView list = v(c, R.id.rv_u_contract);
        // Waits for both the adapter and one laid-out row, as the contracts arrive after a reply.
        Jobs.until(() -> list.getAdapter() != null && list.getChildCount() == 1);
        Jobs.click(list.getChildAt(0));
        Jobs.until(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent pdf = Jobs.started(c);
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("法律职业资格考试协议", pdf.getStringExtra("name"));
        okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(pdf.getStringExtra("url")).build()).execute();
        // ISO-8859-1 maps each byte to one char, so the PDF signature is compared byte for byte.
        assertTrue(new String(got.body().bytes(), "ISO-8859-1").startsWith("%PDF"));

        Map<?, ?> row = (Map<?, ?>) a.list("contracts").get(0);
        Map<String, Object> body = new HashMap<>();
        body.put("sign_flow_id", row.get("flow_id"));
        // The cast picks the HomeActivity constructor; the presenter is used here only for its two
        // signing calls, without a screen.
        HomeActivityPresenter p = new HomeActivityPresenter((HomeActivity) null);
        // Each call gets its own copy of the body, so nothing one call puts into it reaches the
        // other.
        p.agreementSignUrl(c.returnToken(c), new HashMap<>(body));
        p.agreementSign(c.returnToken(c), new HashMap<>(body));
        // Polled, since the server row changes after the calls return; reading through Number
        // accepts whatever numeric type the row stores.
        Jobs.until(() -> ((Number) row.get("sign_state")).intValue() == 2);
    }
}
