/*
 * Robolectric tests that drive the app's "mine" screens against a stub server; each test logs in
 * its own phone number and then seeds or reads that account's lists (feedback, addresses,
 * questions, orders, notes) directly on the stub. A test opens activities through Jobs.open,
 * clicks views, and waits with Jobs.until for the asynchronous reply before it asserts on toasts,
 * started intents or the stub's stored maps. Some tests call stub endpoints directly over OkHttp
 * to set up or check state that no screen reaches. The list and order helpers hold the shared wait
 * for a filled RecyclerView and the order fixture.
 */
package net.valmezo.app;

import static net.valmezo.app.MineJobsTest.intent;
import static net.valmezo.app.MineJobsTest.text;
import static net.valmezo.app.MineJobsTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.my.AccountCancellationActivity;
import net.valmezo.app.activity.my.EditAddressActivity;
import net.valmezo.app.activity.my.FeedActivity;
import net.valmezo.app.activity.my.FeedListActivity;
import net.valmezo.app.activity.my.MyAddressActivity;
import net.valmezo.app.activity.my.MyNoteListActivity;
import net.valmezo.app.activity.my.OnlineAnswerActivity;
import net.valmezo.app.activity.my.OrderActivity;
import net.valmezo.app.activity.my.PayActivity;
import net.valmezo.app.activity.my.PhotoViewActivity;
import net.valmezo.app.activity.zxing.activity.CaptureActivity;
import net.valmezo.app.activity.zxing.activity.ScannerSureActivity;
import net.valmezo.app.bean.my.AddressListBean;
import net.valmezo.stub.State.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 14, the mine tab's lists: feedback, addresses, questions, orders, QR login, notes, account. */
@RunWith(AppRunner.class)
public class MineListsJobsTest {
    /**
     * Waits until the list has an adapter and exactly rows attached child views, then returns it;
     * getChildCount counts laid-out children, not adapter items, so rows is the number expected on
     * screen.
     */
    static RecyclerView list(android.app.Activity a, int id, int rows) {
        RecyclerView r = v(a, id);
        Jobs.until(() -> r.getAdapter() != null && r.getChildCount() == rows);
        return r;
    }

    /**
     * Builds an order in the stub's map shape with a single sub-order; the price appears to be in
     * cents, since the orders test shows 198050 as ￥1980.50.
     */
    static Map<String, Object> order(String num, int state, int price) {
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("class_name", "客观题精讲班");
        sub.put("project_name", "法律职业资格考试");
        sub.put("price", price);
        List<Object> subs = new ArrayList<>();
        subs.add(sub);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_num", num);
        o.put("state", state);
        o.put("sub_order_list", subs);
        return o;
    }

    @Test
    public void feedbackIsSentAndShownInTheHistory() {
        // Two history entries are seeded before the screen opens; the second is a copy of the
        // first with four picture URLs that have no scheme.
        Account a = Jobs.login("13914000021");
        Map<String, Object> old = new LinkedHashMap<>();
        old.put("content", "视频卡顿");
        old.put("at", 1700000000);
        old.put("type", "系统bug");
        old.put("urls", new ArrayList<>(List.of("http://api.example/uploads/a.png", "http://api.example/uploads/b.png")));
        a.list("feedback").add(old);
        // The copy shares the first entry's values, so urls is replaced with a new list rather
        // than edited in place.
        Map<String, Object> four = new LinkedHashMap<>(old);
        four.put("urls", new ArrayList<>(List.of("api.example/uploads/c.png", "api.example/uploads/d.png",
                "api.example/uploads/e.png", "api.example/uploads/f.png")));
        a.list("feedback").add(four);
        FeedActivity f = Jobs.open(FeedActivity.class);
        // Submitting before a type is picked only shows this toast and keeps the screen open.
        Jobs.click(v(f, R.id.tv_feed_submit));
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // This option is what makes the stored type 学习建议, as asserted below.
        Jobs.click(v(f, R.id.tv_feed_study_recommendations));
        ((EditText) v(f, R.id.et_feed_desc)).setText("希望增加夜间模式");
        Jobs.click(v(f, R.id.tv_feed_submit));
        Jobs.until(f::isFinishing);
        // The new entry sits at index 0, ahead of the two seeded ones, so the history shows [new,
        // old, four].
        Map<?, ?> sent = (Map<?, ?>) a.list("feedback").get(0);
        assertEquals("学习建议", sent.get("type"));
        assertEquals("希望增加夜间模式", sent.get("content"));

        Jobs.click(v(f, R.id.toolbar_right_test));
        FeedListActivity l = Jobs.open(FeedListActivity.class, Jobs.started(f));
        // Position 2 is the four-picture entry; the Glide tag on its third image holds the
        // request, and the request's string form names the loaded URL, which is e.png, the third
        // of c, d, e, f.
        RecyclerView r = list(l, R.id.rv_feed_list, 2);
        Object third = StudyJobsTest.row(r, 2).findViewById(R.id.img_three).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(third).contains("uploads/e.png")); // four pictures show their first three
        // Row 1 is the seeded entry with a.png and b.png; tapping its second picture starts the
        // viewer at index 1 with that entry's whole URL list.
        Jobs.click(r.getChildAt(1).findViewById(R.id.img_two));
        Intent photo = Jobs.started(l);
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("currentPosition", -1));
        assertEquals("http://api.example/uploads/b.png", photo.getStringArrayListExtra("list").get(1));
        Jobs.open(PhotoViewActivity.class, photo);
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        Account a = Jobs.login("13914000022");
        MyAddressActivity m = Jobs.open(MyAddressActivity.class);
        // A new account has no addresses, so the empty panel shows and its button opens the
        // editor.
        Jobs.until(() -> v(m, R.id.rl_no_address).getVisibility() == View.VISIBLE);
        Jobs.click(v(m, R.id.tv_no_address_submit));
        EditAddressActivity e = Jobs.open(EditAddressActivity.class, Jobs.started(m));
        ((EditText) v(e, R.id.et_address_name)).setText("张三");
        ((EditText) v(e, R.id.et_address_phone)).setText("1391400002");
        // The phone number has ten digits, so saving is refused with the format toast and the
        // editor stays open.
        Jobs.click(v(e, R.id.tv_address_save));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) v(e, R.id.et_address_phone)).setText("13914000022");
        ((EditText) v(e, R.id.et_address_detail)).setText("北京市海淀区1号");
        Jobs.click(v(e, R.id.tv_address_save));
        Jobs.until(e::isFinishing);
        // The list is reloaded after the save; expiring the cache keeps it from getting the stored
        // empty reply.
        Jobs.cacheExpires();
        MyAddressActivity m2 = Jobs.open(MyAddressActivity.class);
        RecyclerView r = list(m2, R.id.rv_address, 1);
        assertEquals("北京市海淀区1号", text(m2, R.id.tv_address_detail));
        // Tapping a row starts the editor in edit mode (type 1); the same intent is reused below
        // for the delete.
        Jobs.click(r.getChildAt(0));
        Intent edit = Jobs.started(m2);
        assertEquals(1, edit.getIntExtra("type", 0));
        EditAddressActivity e2 = Jobs.open(EditAddressActivity.class, edit);
        ((EditText) v(e2, R.id.et_address_detail)).setText("上海市徐汇区2号");
        Jobs.click(v(e2, R.id.tv_address_save));
        Jobs.until(e2::isFinishing);
        // The stub stores the detail field under the key address.
        assertEquals("上海市徐汇区2号", ((Map<?, ?>) a.list("addresses").get(0)).get("address"));

        EditAddressActivity e3 = Jobs.open(EditAddressActivity.class, edit);
        Jobs.click(v(e3, R.id.tv_address_delete));
        // Delete asks for confirmation in a dialog, and only its sure button removes the address.
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Jobs.until(e3::isFinishing);
        assertTrue(a.list("addresses").isEmpty());
    }

    @Test
    public void aQuestionIsAskedFollowedAndAskedAgain() {
        Account a = Jobs.login("13914000023");
        OnlineAnswerActivity o = Jobs.open(OnlineAnswerActivity.class);
        // Settling lets the screen finish its first loads before the fields are filled.
        Jobs.settle();
        ((EditText) v(o, R.id.ed_title)).setText("关于无权代理");
        ((EditText) v(o, R.id.ed_desc)).setText("表见代理与无权代理如何区分？");
        Jobs.click(v(o, R.id.lin_ques_type));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the picker without a choice keeps its first type, which the stub stores as
        // "1".
        Jobs.click(pop.getContentView().findViewById(R.id.sure));
        Jobs.click(v(o, R.id.submit));
        // Submission is asynchronous, so the test waits for the stub's list to grow.
        Jobs.until(() -> a.list("questions").size() == 1);
        Map<?, ?> q = (Map<?, ?>) a.list("questions").get(0);
        assertEquals("关于无权代理", q.get("title"));
        assertEquals("1", q.get("type"));

        Jobs.click(v(o, R.id.tv_online_answer_downloaded));
        RecyclerView r = list(o, R.id.rv_ques_list, 1);
        assertEquals("关于无权代理", text(o, R.id.tv_ques_title));
        // The reply bar is the second child of the row's floor_ques group, with the input at index
        // 0 and the send button at index 1; a change to that layout breaks this lookup.
        android.widget.LinearLayout bar = (android.widget.LinearLayout)
                ((android.view.ViewGroup) r.getChildAt(0).findViewById(R.id.floor_ques)).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("能否举例说明？");
        Jobs.click(bar.getChildAt(1));
        // q is the stub's live map, so its reps list fills once the follow-up arrives.
        Jobs.until(() -> !((List<?>) q.get("reps")).isEmpty());
        assertEquals("能否举例说明？", ((Map<?, ?>) ((List<?>) q.get("reps")).get(0)).get("content"));
    }

    @Test
    public void ordersAreListedUnpaidAndPayingOnlyMakesAnOrderString() {
        Account a = Jobs.login("13914000024");
        // State 0 is unpaid; the price 198050 is expected to render as ￥1980.50.
        a.list("orders").add(order("S202401010001", 0, 198050));
        OrderActivity o = Jobs.open(OrderActivity.class);
        RecyclerView r = list(o, R.id.rv_order, 1);
        assertEquals("￥1980.50", text(o, R.id.tv_list_order_money));
        // Paying from the list only shows a toast and starts nothing.
        Jobs.click(r.getChildAt(0).findViewById(R.id.tv_list_order_submit));
        assertEquals("暂未开通APP支付", ShadowToast.getTextOfLatestToast());

        // WeChat by the newer (bill number of 20 or more) and the older path
        for (String bill : new String[]{"B2024010100010000000001", "B20240101"}) {
            // Clearing the last toast means the wait can only match the toast from this round.
            ShadowToast.reset();
            PayActivity p = Jobs.open(PayActivity.class, intent(PayActivity.class).putExtra("orderid", "S202401010001")
                    .putExtra("price", 1980.5).putExtra("bill_no", bill));
            Jobs.click(v(p, R.id.lin_wx));
            Jobs.click(v(p, R.id.submit));
            // Each path ends in the toast saying the payment app is not installed.
            Jobs.until(() -> "您还未安装微信，无法进行支付。".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The order's state is still 0, because building the order string changes nothing on the
        // stub.
        assertEquals(0, ((Map<?, ?>) a.list("orders").get(0)).get("state"));

        // Alipay by the newer path: an order already paid is refused with the server's message
        a.list("orders").add(order("S202401010002", 1, 100));
        PayActivity p = Jobs.open(PayActivity.class, intent(PayActivity.class).putExtra("orderid", "S202401010002")
                .putExtra("price", 1.0).putExtra("bill_no", "B2024010100010000000002"));
        Jobs.click(v(p, R.id.zhifubao));
        Jobs.click(v(p, R.id.submit));
        Jobs.until(() -> "订单不存在或已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aQrCodeLoginIsScannedAndConfirmed() throws Exception {
        Account a = Jobs.login("13914000025");
        // A fresh code is fetched straight from the stub and read from the data field of its JSON
        // reply.
        String qr = new com.google.gson.JsonParser().parse(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://studentapi.example/stu-center/account/qr_code_new").build()).execute().body().string())
                .getAsJsonObject().get("data").getAsString();
        CaptureActivity c = Jobs.open(CaptureActivity.class);
        ((EditText) v(c, R.id.et_capture_code)).setText("qr-unknown");
        Jobs.click(v(c, R.id.tv_capture_sure));
        // The capture screen takes the code typed into its field, and a code the stub does not
        // know gives the expired toast.
        Jobs.until(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) v(c, R.id.et_capture_code)).setText(qr);
        Jobs.click(v(c, R.id.tv_capture_sure));
        // A known code starts the confirm screen once the stub's check returns.
        Jobs.until(() -> shadowOf(c).peekNextStartedActivity() != null);
        ScannerSureActivity s = Jobs.open(ScannerSureActivity.class, Jobs.started(c));
        Jobs.click(v(s, R.id.tv_scanner_sure));
        Jobs.until(s::isFinishing);
        // After confirming, the state endpoint for that code must report code 0; the body doubles
        // as the assertion message.
        String web = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://studentapi.example/stu-center/account/qr_code_state?qr_code=" + qr).build()).execute().body().string();
        assertTrue(web, web.contains("\"code\":0"));
    }

    @Test
    public void notesAreListedAndDeleted() throws Exception {
        Account a = Jobs.login("13914000026");
        // two notes of one lesson, stored as the player's 记笔记 stores them
        for (String d : new String[]{"善意取得的构成要件", "占有改定"}) {
            // The notes are posted straight to the stub with the account's auth header, both with
            // the same lesson id and time point; close releases each response.
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().header("Authorization", Jobs.server().state.login(a))
                    .url("https://studentapi.school.example/czapp/student/note/add?pyaclass_id=41012&time_point=125&desc=" + d).build()).execute().close();
        }
        MyNoteListActivity m = Jobs.open(MyNoteListActivity.class);
        RecyclerView r = list(m, R.id.rv_class, 2);
        // the lesson heads its notes once
        assertEquals("第二讲 物权", ((TextView) r.getChildAt(0).findViewById(R.id.tv_notes_list_item_names)).getText().toString());
        assertEquals(View.GONE, r.getChildAt(1).findViewById(R.id.tv_notes_list_item_names).getVisibility());
        // The list reloads after the delete, so the cache is expired first to get a fresh reply.
        Jobs.cacheExpires();
        // A long click opens the delete dialog, and settling lets it show before sure is clicked.
        r.getChildAt(0).performLongClick();
        Jobs.settle();
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Jobs.until(() -> a.list("notes").size() == 1);
        list(m, R.id.rv_class, 1);
        // The first note was the one deleted, so only 占有改定 is left.
        assertEquals("占有改定", ((Map<?, ?>) a.list("notes").get(0)).get("desc"));
    }

    @Test
    public void cancellingTheAccountLogsOutAndDropsIt() {
        Account a = Jobs.login("13914000027");
        AccountCancellationActivity c = Jobs.open(AccountCancellationActivity.class);
        // Cancelling takes a confirmation; afterwards the app starts LoginActivity and the stub no
        // longer holds the account.
        Jobs.click(v(c, R.id.tv_cancellation_submit));
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Jobs.until(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Jobs.started(c).getComponent().getClassName());
        assertNull(Jobs.server().state.accounts.get(a.phone));
    }

    @Test
    public void thePasswordIsChangedWithTheSmsCodeFromSettings() {
        Account a = Jobs.login("13914000028");
        net.valmezo.app.activity.my.SettingtsActivity st = Jobs.open(net.valmezo.app.activity.my.SettingtsActivity.class);
        Jobs.click(v(st, R.id.tv_setting_pws));
        net.valmezo.app.activity.my.UpdatePwsActivity u = Jobs.open(net.valmezo.app.activity.my.UpdatePwsActivity.class, Jobs.started(st));
        Jobs.click(v(u, R.id.tv_update_pws_code));
        Map<String, String> codes = Jobs.server().state.codes;
        // The stub records the SMS code under phone + "/sms", and the test reads it there as the
        // user would read the message.
        Jobs.until(() -> codes.containsKey(a.phone + "/sms"));
        ((EditText) v(u, R.id.et_update_pws_code)).setText(codes.get(a.phone + "/sms"));
        ((EditText) v(u, R.id.et_update_pws_new)).setText("newpass88");
        ((EditText) v(u, R.id.et_update_pws_sure)).setText("newpass88");
        Jobs.click(v(u, R.id.tv_update_pws_submit));
        Jobs.until(u::isFinishing);
        // The stub keeps the password as an MD5 hash, so the expected value uses the app's own
        // MD5Utils.
        assertEquals(net.valmezo.app.util.MD5Utils.MD5("newpass88"), a.passMd5);
    }

    @Test
    public void aboutShowsTheVersionAndTheSameBuildIsLatest() {
        Jobs.login("13914000029");
        net.valmezo.app.activity.my.SettingtsActivity st = Jobs.open(net.valmezo.app.activity.my.SettingtsActivity.class);
        Jobs.click(v(st, R.id.tv_setting_about));
        net.valmezo.app.activity.my.AboutActivity about = Jobs.open(net.valmezo.app.activity.my.AboutActivity.class, Jobs.started(st));
        // The label is built from BuildConfig.VERSION_NAME, and an update check with the same
        // build answers 已是最新版本.
        assertEquals("当前版本 V" + BuildConfig.VERSION_NAME, text(about, R.id.tv_about_version));
        Jobs.click(v(about, R.id.tv_about_update));
        Jobs.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
