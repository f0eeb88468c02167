/*
 * Robolectric tests of the home screen: the five-page shell, the update check, the home page's
 * loaded sections, and the class, teacher, law and message screens it leads to. Tests log in
 * through Jobs, open activities, wait on asynchronous loads with Jobs.until or Jobs.settle, and
 * follow navigation by reading the intent a screen started. Helpers find the home page fragment by
 * class, lay RecyclerViews out by hand so their rows exist, and rewrite the stub server's seed
 * data by reflection, with the old value put back in a finally block. Several tests preset or read
 * SharedPreferencesUtil values that the screens themselves store.
 */
package net.valmezo.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.valmezo.app.activity.WebViewActivity;
import net.valmezo.app.activity.course.audition.AuditionCourseActivity;
import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.home.LiteratureListActivity;
import net.valmezo.app.activity.home.TeacherListActivity;
import net.valmezo.app.activity.home.classs.ClassInfoActivity;
import net.valmezo.app.activity.home.classs.ClassListActivity;
import net.valmezo.app.activity.my.InformationActivity;
import net.valmezo.app.activity.my.InformationListActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.home.IndexFragment;
import net.valmezo.app.fragment.my.MyFragment;
import net.valmezo.app.fragment.question.QuestionFragment;
import net.valmezo.app.fragment.subject.SubjectFragment;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.UploadDownloadDialog;
import net.valmezo.stub.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the home screen with its five tabs, the home page and the pages it opens. */
@RunWith(AppRunner.class)
public class HomeJobsTest {

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent home(int tab) {
        // The tab extra counts from 1: home(5) lands on pager page 4 and home(1) on page 0, the
        // home page.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", tab);
    }

    /** The home page's view inside the home screen (ViewPager2 page 0). */
    private static View index(HomeActivity a) {
        // Polls until the home page fragment is attached and has created its view, since
        // ViewPager2 adds page fragments after the activity's setup returns.
        Jobs.until(() -> indexPage(a) != null && indexPage(a).getView() != null);
        return indexPage(a).getView();
    }

    /** The home page by its class: the Q&A page's own pages share the screen's fragment tags (f0...). */
    private static IndexFragment indexPage(HomeActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) return (IndexFragment) f;
        }
        // Null while the home page has not been added yet; index() keeps polling until it has.
        return null;
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        Jobs.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Rows exist only after a layout pass: measuring at exactly 1080 wide and at most 4000
        // high, then laying out, creates the children that callers reach through getChildAt.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Job 1: the shell hosts five pages, the callers' tab extras land on them, tabs switch and restyle,
    // back asks first, and the school's contact numbers are stored.
    @Test
    public void homeShellHostsFiveTabs() throws Exception {
        Jobs.login("13909000001");
        // home(5) opens on the last page; all five fragments are then expected under tags f0 to
        // f4, the tags ViewPager2's fragment adapter gives pages by position.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, home(5)).setup();
        HomeActivity a = c.get();
        TabLayout tabs = a.findViewById(R.id.tb_home);
        ViewPager2 pager = a.findViewById(R.id.vp_home);
        assertEquals(5, tabs.getTabCount());
        Jobs.until(() -> a.getSupportFragmentManager().getFragments().size() == 5);
        Class<?>[] pages = {IndexFragment.class, SubjectFragment.class, CourseFragment.class, QuestionFragment.class, MyFragment.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(pages[i], a.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        assertEquals(4, pager.getCurrentItem());
        // Swiping is off, so pages change only through the tabs or a tab extra.
        assertFalse(pager.isUserInputEnabled());
        Jobs.settle();
        assertFalse("a page out of sight left its loading up", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()));

        // The click goes to the custom view's parent, the tab view that handles selection, not to
        // the custom view inside it.
        Jobs.click((View) tabs.getTabAt(1).getCustomView().getParent());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("题库", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.footer_tv)).getText());
        // The selected tab's label is black (0xFF000000) while an unselected one, such as tab 4,
        // is grey (0xFF888888).
        assertEquals(0xFF000000, ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.footer_tv)).getCurrentTextColor());
        assertEquals(0xFF888888, ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.footer_tv)).getCurrentTextColor());

        // 去学习 goes to the running home screen: the system hands it over (onNewIntent), no second one opens
        Jobs.click(index(a).findViewById(R.id.tv_home_study));
        Intent study = Jobs.started(a);
        // The manifest's singleTask launch mode is read from the package manager; the intent is
        // then delivered through newIntent as the system would, and pager page 2 shows.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(study.getComponent(), 0).launchMode);
        c.newIntent(study);
        Jobs.settle();
        assertEquals(2, pager.getCurrentItem());

        // The numbers come from a server request that ends after setup, so the first one is polled
        // before both stored values are checked.
        Jobs.until(() -> "400-800-1801".equals(prefs().getSP(Constants.fourphone)));
        assertEquals("400-800-1802", prefs().getSP(Constants.tsphone));

        // Back first shows a confirm dialog and leaves the activity running; only the positive
        // button finishes it, once the main looper has run the queued work.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(a.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /** Sets a seed key of the server to the JSON text, returning the old text (the server's Gson lies outside the sandbox). */
    private static String seed(String key, String json) throws Exception {
        // Reads the public seed field of the server's state, then calls its get and add methods by
        // name; Gson classes are loaded through the seed's own class loader so the types match the
        // seed's.
        Object seed = State.class.getField("seed").get(Jobs.server().state);
        ClassLoader l = seed.getClass().getClassLoader();
        Object old = seed.getClass().getMethod("get", String.class).invoke(seed, key);
        // JsonParser.parseString turns the text into a JsonElement, and add stores it under the
        // key in place of the old value. The key must already have a value, since toString is
        // called on it.
        Object value = Class.forName("com.google.gson.JsonParser", true, l).getMethod("parseString", String.class).invoke(null, json);
        seed.getClass().getMethod("add", String.class, Class.forName("com.google.gson.JsonElement", true, l)).invoke(seed, key, value);
        return old.toString();
    }

    // The update check: a newer build on the server is offered, the same build stays quiet.
    @Test
    public void updateOfferedOnlyForNewerBuild() throws Exception {
        Jobs.login("13909000002");
        Jobs.open(HomeActivity.class, home(1));
        Jobs.settle();
        // With the stock seed no UploadDownloadDialog is shown once loads settle.
        assertFalse(updateOffered());

        // The offer names a version one above this build's code, for example 4 when VERSION_CODE
        // is 3, so the app treats it as newer; the stock text returned here is what the finally
        // block puts back.
        String same = seed("android_version", offer("https://api.example/app/gone.apk"));
        try {
            // an apk the server no longer has is not installed: 下载失败, and the dialog stays for another try
            // (the device's storage is mounted)
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            HomeActivity a = Jobs.open(HomeActivity.class, home(1));
            Jobs.until(HomeJobsTest::updateOffered);
            // findFirst takes this screen's offer; the second case uses reduce to take the last
            // shown one, as dialogs from the first home screen are still in the shown list.
            Dialog gone = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UploadDownloadDialog).findFirst().get();
            Jobs.click(gone.findViewById(R.id.update));
            Jobs.until(() -> "下载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            // No installer starts and the progress bar is hidden again, leaving the dialog's
            // buttons for another try or, as here, for cancel.
            assertNull(shadowOf(a).peekNextStartedActivity());
            assertEquals(View.GONE, gone.findViewById(R.id.progress).getVisibility());
            Jobs.click(gone.findViewById(R.id.cancel_update));

            seed("android_version", offer("https://api.example/app/app-release.apk"));
            HomeActivity h = Jobs.open(HomeActivity.class, home(1));
            Jobs.until(HomeJobsTest::updateOffered);
            // 立即更新 saves the offered apk and opens the installer on it
            Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UploadDownloadDialog).reduce((x, y) -> y).get();
            Jobs.click(update.findViewById(R.id.update));
            // Polls for the installer intent; its type is the apk MIME type, and the saved file in
            // the app's external files folder must start with PK, the zip signature an apk
            // carries.
            Jobs.until(() -> shadowOf(h).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", Jobs.started(h).getType());
            byte[] apk = java.nio.file.Files.readAllBytes(new java.io.File(h.getExternalFilesDir(""), "app-release.apk").toPath());
            assertEquals("PK", new String(apk, 0, Math.min(2, apk.length)));
        } finally {
            seed("android_version", same);
        }
    }

    private static String offer(String url) {
        // version_code is BuildConfig.VERSION_CODE + 1, so each offer built here is newer than the
        // running build; only the url differs between calls.
        return "{\"version_code\": " + (BuildConfig.VERSION_CODE + 1)
                + ", \"version_name\": \"1.0.4\", \"url\": \"" + url + "\", \"content\": \"修复问题\", \"is_force\": 0}";
    }

    private static boolean updateOffered() {
        // True while any UploadDownloadDialog is showing, including one left over from an earlier
        // screen in the same test.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UploadDownloadDialog && d.isShowing());
    }

    // Job 2: the home page loads the project's countdown, function tabs, notices, teachers, classes and
    // unread count, and its controls open their pages.
    @Test
    public void homePageShowsProjectOverview() throws Exception {
        Jobs.login("13909000003");
        HomeActivity a = Jobs.open(HomeActivity.class, home(1));
        View v = index(a);
        assertEquals("法律职业资格考试", text(v, R.id.tv_project_name));
        // Opening the page stores the project id in preferences, read back here as 1002001.
        assertEquals(1002001, prefs().getIntSP(Constants.projectId));
        Jobs.until(() -> v.findViewById(R.id.cds_index).getVisibility() == View.VISIBLE);
        Jobs.until(() -> v.findViewById(R.id.banner_home_teacher).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.tv_home_teacher_nodata).getVisibility());
        RecyclerView classes = list(v, R.id.rv_home_class);
        assertEquals(3, classes.getAdapter().getItemCount());
        // The message icon switches to the red resource once the unread count loads; the shadow
        // drawable reports which resource id it was created from.
        Jobs.until(() -> shadowOf(((android.widget.ImageView) v.findViewById(R.id.tv_index_information)).getDrawable())
                .getCreatedFromResId() == R.mipmap.iv_my_message_red);
        // loadingDialog is a private field of BaseFragment, read by reflection to check that the
        // page hid its loading dialog after all loads.
        java.lang.reflect.Field loading = net.valmezo.app.base.BaseFragment.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        assertFalse(((Dialog) loading.get(indexPage(a))).isShowing());

        RecyclerView fun = list(v, R.id.rv_home_tab);
        assertEquals(4, fun.getAdapter().getItemCount());
        // The four function tabs open, in order, the class list, trial courses, teachers and laws;
        // the first carries four classes and the third indexPid 301, the id the teacher test uses.
        Class<?>[] opens = {ClassListActivity.class, AuditionCourseActivity.class, TeacherListActivity.class, LiteratureListActivity.class};
        for (int i = 0; i < 4; i++) {
            Jobs.click(fun.getChildAt(i));
            Intent next = Jobs.started(a);
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            if (i == 0) assertEquals(4, next.getParcelableArrayListExtra("classList").size());
            if (i == 2) assertEquals(301, next.getIntExtra("indexPid", 0));
        }

        // The notice switcher shows one notice at a time; the wait ends when the current view's
        // text contains 法考报名, and tapping it opens that notice's page, id 1, in the web view.
        Jobs.until(() -> ((TextView) ((android.widget.TextSwitcher) v.findViewById(R.id.ns_index_notice)).getCurrentView())
                .getText().toString().contains("法考报名"));
        Jobs.click(v.findViewById(R.id.ns_index_notice));
        Intent notice = Jobs.started(a);
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("url").endsWith("notify/page?id=1"));

        Jobs.click(v.findViewById(R.id.tv_home_subject));
        // The subject shortcut starts home with tab extra 2, which is pager page 1.
        assertEquals(2, Jobs.started(a).getIntExtra("tab", 0));
        Jobs.click(v.findViewById(R.id.tv_index_information));
        assertEquals(InformationActivity.class.getName(), Jobs.started(a).getComponent().getClassName());
    }

    // The saved project (saved as its id_list id) is recognised on the next start, so the chosen subject
    // stays, where the interest list's match would reset it to the first one.
    @Test
    public void homePageKeepsSavedProject() {
        Jobs.login("13909000004");
        // Values a returning user would have saved: the project id also appears in like_list and
        // trialPid. After the home page loads, both ids are expected unchanged and the subject
        // name filled in as 刑诉法.
        prefs().putSP(Constants.projectId, 1002001);
        prefs().putSP(Constants.subjectTypeId, 1300000);
        prefs().putSP(Constants.like_list, "[{\"id\":1002001,\"name\":\"法考资格考试\"}]");
        prefs().putSP(Constants.trialPid, 1002001);
        HomeActivity a = Jobs.open(HomeActivity.class, home(1));
        index(a);
        assertEquals(1002001, prefs().getIntSP(Constants.projectId));
        assertEquals(1300000, prefs().getIntSP(Constants.subjectTypeId));
        assertEquals("刑诉法", prefs().getSP(Constants.subjectTypeName));
    }

    // A failed load shows the retry panel; retry loads the page once the server answers again.
    @Test
    public void homePageRetriesAfterFailedLoad() {
        Jobs.login("13909000005");
        // With the stub server closed every request fails, so net_lin with 数据加载失败 replaces the
        // page content.
        Jobs.server().close();
        HomeActivity a = Jobs.open(HomeActivity.class, home(1));
        View v = index(a);
        Jobs.until(() -> v.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.ll_index_home).getVisibility());
        assertEquals("数据加载失败", text(v, R.id.text_one));
        // Jobs.login is called again before retry so the next load gets answered; the wait needs
        // both the page content and the teacher banner back.
        Jobs.login("13909000005");
        Jobs.click(v.findViewById(R.id.retry));
        Jobs.until(() -> v.findViewById(R.id.ll_index_home).getVisibility() == View.VISIBLE
                && v.findViewById(R.id.banner_home_teacher).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.net_lin).getVisibility());
    }

    private static Intent tap(Activity a, RecyclerView rv, int i) {
        // Clicks a child already laid out, so the list must have gone through list() first, and
        // returns the intent that click started.
        Jobs.click(rv.getChildAt(i));
        return Jobs.started(a);
    }

    // Job 3: featured classes from the home page, a class's detail, and a trial sign-up that the
    // screen refuses with a short name or a wrong phone.
    @Test
    public void featuredClassSignUp() {
        State.Account user = Jobs.login("13909000006");
        HomeActivity home = Jobs.open(HomeActivity.class, home(1));
        View v = index(home);
        RecyclerView classes = list(v, R.id.rv_home_class);
        assertEquals("￥12980.50", text(classes.getChildAt(0), R.id.tv_class_list_two_money));
        // The detail intent is kept and opened later, after the more link is checked to open the
        // full list of four classes.
        Intent detail = tap(home, classes, 0);
        Jobs.click(v.findViewById(R.id.tv_index_class_more));
        ClassListActivity all = Jobs.open(ClassListActivity.class, Jobs.started(home));
        assertEquals(4, list(all.getWindow().getDecorView(), R.id.rv_class).getAdapter().getItemCount());

        ClassInfoActivity info = Jobs.open(ClassInfoActivity.class, detail);
        assertEquals("法考全程班", text(info.getWindow().getDecorView(), R.id.tv_class_info_title));
        assertEquals("￥12980.50", text(info.getWindow().getDecorView(), R.id.tv_class_info_price));
        Jobs.until(() -> text(info.getWindow().getDecorView(), R.id.tv_class_info_long).equals("课程时长：约400课时"));
        assertEquals("开课时间：2026年3月", text(info.getWindow().getDecorView(), R.id.tv_class_info_time));

        // The sign-up dialog refuses a one-character name and a seven-digit phone, each with its
        // own toast, and the empty class_applications list after settle shows neither reached the
        // server.
        Jobs.click(info.findViewById(R.id.tv_class_info_commit));
        Dialog d = ShadowDialog.getLatestDialog();
        TextView name = d.findViewById(R.id.pop_name_ed);
        TextView phone = d.findViewById(R.id.pop_ed);
        name.setText("张");
        phone.setText("13909000006");
        Jobs.click(d.findViewById(R.id.guanbi));
        assertEquals("请输入合法的姓名格式", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("1390900");
        Jobs.click(d.findViewById(R.id.guanbi));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        Jobs.settle();
        assertTrue(user.list("class_applications").isEmpty());
        phone.setText("13909000006");
        Jobs.click(d.findViewById(R.id.guanbi));
        // With a valid name and phone the toast reads 提交成功 and the dialog closes.
        Jobs.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
        assertEquals(1, user.list("class_applications").size());
        assertTrue(user.list("class_applications").get(0).toString().contains("pid=1002001"));
        // Exactly one application is recorded, carrying the project id, and the application path
        // is expected to be absent from the server's plain record.
        assertFalse(Jobs.server().plain.contains("/czapp/student/class/application"));
    }

    // Job 4: the teaching staff of the project; without a project there is nothing to show and no retry.
    @Test
    public void teacherList() {
        Jobs.login("13909000007");
        TeacherListActivity t = Jobs.open(TeacherListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class).putExtra("indexPid", 301));
        RecyclerView rv = list(t.getWindow().getDecorView(), R.id.rv_teacher_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("王老师", text(rv.getChildAt(0), R.id.tv_home_teacher_name));
        // on a phone-sized screen each teacher takes a row of its own height, not the whole list
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getChildCount());

        // Opened without indexPid, the list shows 暂无数据 in net_lin and hides retry.
        TeacherListActivity none = Jobs.open(TeacherListActivity.class);
        Jobs.until(() -> none.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(none.getWindow().getDecorView(), R.id.text_one));
        assertEquals(View.GONE, none.findViewById(R.id.retry).getVisibility());
    }

    // Job 5: laws of the saved project, a law opening its PDF; a project without laws offers a retry.
    @Test
    public void lawsOpenTheirPdf() {
        Jobs.login("13909000008");
        prefs().putSP(Constants.projectId, 1002001);
        // The law list expands in place: tapping parent row 0 adds its children, giving four rows,
        // and child row 2 opens the viewer with the law's name and a laws/file URL.
        LiteratureListActivity l = Jobs.open(LiteratureListActivity.class);
        RecyclerView rv = list(l.getWindow().getDecorView(), R.id.el_literature);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("民事法律", text(rv.getChildAt(0), R.id.tv_item_parent));
        Jobs.click(rv.getChildAt(0));
        rv = list(l.getWindow().getDecorView(), R.id.el_literature);
        assertEquals(4, rv.getAdapter().getItemCount());
        Intent pdf = tap(l, rv, 2);
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("中华人民共和国民事诉讼法", pdf.getStringExtra("name"));
        assertTrue(pdf.getStringExtra("url").endsWith("laws/file?id=2"));

        // A project id with no laws shows net_lin with retry visible, unlike the teacher list
        // opened without a project.
        prefs().putSP(Constants.projectId, 1004002);
        LiteratureListActivity none = Jobs.open(LiteratureListActivity.class);
        Jobs.until(() -> none.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.retry).getVisibility());
    }

    // Job 6: message categories, a category's messages (newest first), a message opening its page.
    @Test
    public void messageCentre() {
        Jobs.login("13909000009");
        InformationActivity types = Jobs.open(InformationActivity.class);
        RecyclerView rv = list(types.getWindow().getDecorView(), R.id.info_course_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // A category row passes its type and title extras to the message list.
        Intent open = tap(types, rv, 0);
        assertEquals(1, open.getIntExtra("type", 0));
        assertEquals("系统通知", open.getStringExtra("title"));

        InformationListActivity msgs = Jobs.open(InformationListActivity.class, open);
        rv = list(msgs.getWindow().getDecorView(), R.id.infolist_course_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The newest message comes first; tapping it opens the web view with type 4 and the
        // message's id as msgid.
        assertEquals("账号安全提醒", text(rv.getChildAt(0), R.id.tv_information_list_title));
        Intent page = tap(msgs, rv, 0);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(4, page.getIntExtra("type", 0));
        assertEquals(12, page.getIntExtra("msgid", 0));
    }

    // An expired login in the message centre leads back to the login.
    @Test
    public void messageCentreExpiredLoginOpensLogin() {
        Jobs.login("13909000010");
        // Replacing the token after login leaves requests with one the server rejects, and the
        // message centre is expected to start LoginActivity.
        prefs().putSP(Constants.token, "expired-token");
        InformationActivity a = Jobs.open(InformationActivity.class);
        Jobs.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Jobs.started(a).getComponent().getClassName());
    }
}
