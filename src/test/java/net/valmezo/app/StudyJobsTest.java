/*
 * Robolectric tests of the study tab and the screens it opens: the dashboard, the subject and
 * project pickers, the lesson list, the study record, favourites and the player. Static helpers
 * prepare each case first. They make a buyer account, post watch history and favourites to the
 * server as that user, and host CourseFragment in a bare FragmentActivity. Other helpers lay the
 * window out, find a visible text and click its nearest clickable ancestor. Each test sets up the
 * account before it builds a screen, because the screen starts loading as soon as it is created.
 * It then hands its waits to Jobs.until and checks the started intents, toasts, view texts and the
 * account's lists on the server.
 */
package net.valmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import net.valmezo.app.activity.change.CourseProjectHaveBuyActivity;
import net.valmezo.app.activity.change.CourseSubjectAllActivity;
import net.valmezo.app.activity.course.CourseCollectActiity;
import net.valmezo.app.activity.course.CourseListActivity;
import net.valmezo.app.activity.course.download.DownloadActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.course.CourseRecordActivity;
import net.valmezo.app.activity.course.video.SpeedPlayActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.stub.State.Account;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the study tab (CourseFragment) and what it opens. */
@RunWith(AppRunner.class)
public class StudyJobsTest {
    /** A buyer of the given seed projects (test code alone makes buyers), storage granted. */
    static Account buyer(String phone, int... projectIds) {
        Account a = Jobs.buyer(phone, projectIds);
        Jobs.cacheExpires();
        // The permissions are granted on the shadow application rather than on one activity, so
        // every screen started later in the test sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return a;
    }

    /** Calls the server as the user would have earlier (through its own endpoints). */
    static void call(Account a, String path, String json) throws Exception {
        // The Authorization header comes from the server state's login for this account, so the
        // request acts as that user. The path is appended to the fixed stu-center base, for
        // example "record/video_add".
        Request req = new Request.Builder().url("https://studentapi.school.example/stu-center/" + path)
                .header("Authorization", Jobs.server().state.login(a))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The call runs synchronously. Its response is closed without being read and its status
        // code is not checked.
        new OkHttpClient().newCall(req).execute().close();
    }

    /** The user watched a lesson up to `at` seconds before. */
    static void watched(Account a, int playId, int at) throws Exception {
        // The JSON body is built by concatenation: watched(a, 41011, 90) posts
        // {"play_id":41011,"lecture_at":90}.
        call(a, "record/video_add", "{\"play_id\":" + playId + ",\"lecture_at\":" + at + "}");
    }

    /** The study tab in a plain host (HomeActivity's tabs belong to another issue). */
    static FragmentActivity course() {
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // course() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseFragment()).commitNow();
        return host;
    }

    /** Lays the screen out tall, finds the shown text and clicks its nearest clickable holder. */
    static void tap(View root, String text) {
        // An exact 1080 by 6000 pass lays out views that would otherwise stay unmeasured. The
        // large height lets a list bind rows it would leave out at a phone's height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // By this point v is the matched view or the nearest ancestor with a click listener, so a
        // tap on a label inside a row reaches the row's own handler.
        Jobs.click(v);
    }

    /**
     * Runs the same layout pass as tap but only reports a match instead of asserting, which lets
     * it serve as a Jobs.until condition.
     */
    static boolean has(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return find(root, text) != null;
    }

    /**
     * A depth-first search that returns the first visible TextView whose text contains the string
     * as a substring. EditTexts and Buttons count as TextViews here. A view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Returns the first EditText found depth-first and ignores visibility, unlike find. It returns
     * null when the tree holds no EditText.
     */
    static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * The decor view spans the whole window, so searches from it cover the toolbar as well as the
     * content.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for the screen the activity starts next and checks its class. */
    static Intent next(Activity a, Class<?> cls) {
        // A one-element array lets the lambda store the intent it finds, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        Jobs.until(() -> (next[0] = Jobs.started(a)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static View row(RecyclerView rv, int i) {
        // Only the RecyclerView is laid out here, at 1080 by 4000, so the holder at position i is
        // bound. findViewHolderForAdapterPosition gives null for a row that is not laid out, and
        // itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** How many shown texts hold text. */
    static int count(View v, String text) {
        // Unlike find, this does not stop at the first match. It adds one for each visible
        // TextView in the subtree that contains the text.
        if (v.getVisibility() != View.VISIBLE) return 0;
        int n = v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }

    static int count(RecyclerView rv) {
        // Reads the adapter's item count rather than the laid-out children. It gives 0 before the
        // fragment sets an adapter, so it can be polled right after creation.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        // The cast throws if the id is missing from the activity or does not belong to a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // Checks only the view's own visibility flag, not its parents'.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsStudyTimeAndTheBoughtClassesByYear() throws Exception {
        // One bought project and 90 seconds watched. The wait requires both the four class rows
        // and the today figure before anything is asserted.
        Account a = buyer("13910000001", 1002001);
        watched(a, 41011, 90);
        FragmentActivity host = course();
        RecyclerView rv = host.findViewById(R.id.rv_course);
        Jobs.until(() -> count(rv) == 4 && text(host, R.id.tv_course_today_num).startsWith("1分钟"));
        assertEquals("法律职业资格考试", text(host, R.id.tv_course_project));
        assertEquals("民法", text(host, R.id.tv_course_screen_type));
        // The 90 seconds posted above appear as 1 minute 30 seconds in the total.
        assertEquals("1分钟30秒", text(host, R.id.tv_course_all_num));
        // newest year first
        assertEquals("2024民法精讲班", rowText(row(rv, 0), R.id.tv_course_subject_name));
        assertEquals("2023刑法真题班", rowText(row(rv, 2), R.id.tv_course_subject_name));
        // Loading the dashboard stores the shown project's id in shared preferences.
        assertEquals(1002001, SharedPreferencesUtil.getInstance(host).getIntSP(Constants.projectId));
    }

    @Test
    public void aUserWhoBoughtNothingSeesTheContactNumber() {
        // This user logs in without buying anything, so the tab has no classes to list.
        Jobs.login("13910000002");
        FragmentActivity host = course();
        Jobs.settle();
        assertTrue(shown(host, R.id.ll_no_data_main));
        assertTrue(text(host, R.id.tv_no_data).contains(Constants.PHONE));
        assertTrue(!shown(host, R.id.ll_course_main));
        // Checks every dialog shown so far, not only the latest one, and expects none of them
        // still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void resumeTheLastLessonThroughTheDisabledSubjectCheck() throws Exception {
        Account a = buyer("13910000003", 1002001);
        // 600 seconds into lesson 41012 is what the resume card reports as 25% watched.
        watched(a, 41012, 600);
        FragmentActivity host = course();
        Jobs.until(() -> shown(host, R.id.cv_course_include));
        assertTrue(text(host, R.id.tv_course_name).endsWith("第二讲 物权"));
        assertEquals("已看25%", text(host, R.id.tv_course_study_plan));
        Jobs.click(host.findViewById(R.id.cv_course_include));
        Intent play = next(host, SpeedPlayActivity.class);
        assertEquals("CCVID41012", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        assertEquals(600, play.getIntExtra(JumpVideoUtill.EXTRA_START_POS, 0));
        // The player receives the video id, the start position of 600 and the list of three
        // lessons in that class.
        assertEquals(3, play.getParcelableArrayListExtra(JumpVideoUtill.EXTRA_VIDEO_DATAS).size());
    }

    @Test
    public void aDisabledSubjectIsNotResumed() throws Exception {
        Account a = buyer("13910000004", 1002001);
        // This lesson belongs to a disabled subject, so tapping the resume card only shows a
        // toast.
        watched(a, 41021, 60);
        FragmentActivity host = course();
        Jobs.until(() -> shown(host, R.id.cv_course_include));
        Jobs.click(host.findViewById(R.id.cv_course_include));
        Jobs.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("停用"));
        // Nothing has been started: the disabled check stops the tap before any intent is sent.
        assertNull(Jobs.started(host));
    }

    @Test
    public void switchTheSubjectTypeAndTheBoughtProject() {
        buyer("13910000005", 1002001, 1004002);
        FragmentActivity host = course();
        RecyclerView rv = host.findViewById(R.id.rv_course);
        Jobs.until(() -> count(rv) == 4);
        Jobs.click(host.findViewById(R.id.tv_course_screen_type));
        // Robolectric records a started activity but does not run it. The test opens the picker
        // itself from the captured intent and passes its result back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        // The size extra is 2 when two projects are bought.
        assertEquals(2, pick.intent.getIntExtra("size", 0));
        Activity subjects = Jobs.open(CourseSubjectAllActivity.class, pick.intent);
        tap(root(subjects), "民诉法");
        shadowOf(host).receiveResult(pick.intent, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        // The subject choice narrows the class list from four rows to two.
        Jobs.until(() -> count(rv) == 2 && rowText(row(rv, 0), R.id.tv_course_subject_name).equals("2024民诉法案例班"));
        assertEquals("民诉法", text(host, R.id.tv_course_screen_type));

        Jobs.click(host.findViewById(R.id.tv_course_project));
        pick = shadowOf(host).getNextStartedActivityForResult();
        Activity projects = Jobs.open(CourseProjectHaveBuyActivity.class, pick.intent);
        Jobs.until(() -> has(root(projects), "法律硕士联考"));
        tap(root(projects), "法律硕士联考");
        shadowOf(host).receiveResult(pick.intent, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        Jobs.until(() -> count(rv) == 2 && rowText(row(rv, 0), R.id.tv_course_subject_name).equals("2024法理学基础班"));
        assertEquals("法律硕士联考", text(host, R.id.tv_course_project));
        // After a project switch, the subject label shows a subject of the new project, not the
        // one chosen earlier.
        assertEquals("专业基础", text(host, R.id.tv_course_screen_type));
    }

    @Test
    public void aClassListsItsRecordedLessonsAndPlaysOne() {
        buyer("13910000006", 1002001);
        FragmentActivity host = course();
        RecyclerView rv = host.findViewById(R.id.rv_course);
        Jobs.until(() -> count(rv) == 4);
        Jobs.click(row(rv, 0));
        Activity list = Jobs.open(CourseListActivity.class, next(host, CourseListActivity.class));
        Jobs.until(() -> has(root(list), "第三讲 合同"));
        tap(root(list), "第三讲 合同");
        // A lesson whose replay is still being generated only shows a toast, and the next line
        // checks that nothing was started.
        Jobs.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("回放生成中"));
        assertNull(Jobs.started(list));
        tap(root(list), "第二讲 物权");
        Intent play = next(list, SpeedPlayActivity.class);
        assertEquals("CCVID41012", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        // The subject id 3101 of the tapped class goes to the player along with the video.
        assertEquals(3101, play.getIntExtra(JumpVideoUtill.EXTRA_SUBJECT_ID, 0));
        assertEquals(3, play.getParcelableArrayListExtra(JumpVideoUtill.EXTRA_VIDEO_DATAS).size());
    }

    @Test
    public void studyRecordHistoryAndTrackResumeFromARow() throws Exception {
        Account a = buyer("13910000007", 1002001);
        watched(a, 41011, 300);
        watched(a, 41021, 120);
        watched(a, 41041, 60);
        // The projects list is written to preferences before the activity is built, so it is
        // present from onCreate.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.pro_list,
                new Gson().toJson(a.list("projects")));
        ActivityController<CourseRecordActivity> c = Robolectric.buildActivity(CourseRecordActivity.class).setup();
        Activity rec = c.get();
        Jobs.until(() -> has(root(rec), "第一讲 民法总则") && has(root(rec), "案例分析方法"));
        // The three watches add up to 300 + 120 + 60 = 480 seconds, shown as 8 minutes 0 seconds.
        Jobs.until(() -> text(rec, R.id.count).equals("8分钟0秒"));
        // a row whose index lies past the end of its class's one-lesson list
        tap(root(rec), "案例分析方法");
        Intent play = next(rec, SpeedPlayActivity.class);
        assertEquals("CCVID41041", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        assertEquals(60, play.getIntExtra(JumpVideoUtill.EXTRA_START_POS, 0));
        // The player also receives the outline URL built from class 3104.
        assertEquals("https://api.example/outline/3104.html", play.getStringExtra(JumpVideoUtill.EXTRA_CLASS_URL));
        tap(root(rec), "刑法真题精讲");
        // This row's subject is disabled, so the tap ends in a toast and no activity is started.
        Jobs.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("停用"));
        assertNull(Jobs.started(rec));

        // Switches the record screen to its track view.
        Jobs.click(rec.findViewById(R.id.tv_course_record_line));
        RecyclerView track = rec.findViewById(R.id.course_track_recycler_view);
        Jobs.until(() -> has(track, "第一讲 民法总则"));
        c.pause().resume();
        Jobs.settle();
        assertTrue(has(track, "案例分析方法"));
        // After pause and resume, each of the three lessons appears once in the track, so a total
        // of 3 shows that resuming added no duplicate rows.
        assertEquals(3, count(track, "民法总则") + count(track, "刑法真题精讲") + count(track, "案例分析方法"));
    }

    @Test
    public void anEmptyStudyRecordSendsToTheStudyTab() {
        buyer("13910000012", 1002001);
        Activity rec = Jobs.open(CourseRecordActivity.class);
        Jobs.until(() -> shown(rec, R.id.ll_no_data_main));
        Jobs.click(rec.findViewById(R.id.tv_no_data_already));
        // The button on the empty record screen opens HomeActivity with tab extra 3.
        assertEquals(3, next(rec, HomeActivity.class).getIntExtra("tab", 0));
    }

    @Test
    public void anExpiredLoginGoesBackToTheLogin() {
        buyer("13910000011", 1002001);
        // The stored token is overwritten after buyer, so the tab's requests carry "expired" and
        // the test expects LoginActivity to start next.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.token, "expired");
        FragmentActivity host = course();
        next(host, LoginActivity.class);
    }

    @Test
    public void favouritesPlayOneAndRemoveOne() throws Exception {
        Account a = buyer("13910000008", 1002001);
        // Two favourites are seeded through the server before the favourites screen is opened.
        call(a, "collect_course/add", "{\"play_id\":41011}");
        call(a, "collect_course/add", "{\"play_id\":41012}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCollectActiity.class)
                .putExtra("projectId", 1002001).putExtra("projectName", "法律职业资格考试");
        Activity coll = Jobs.open(CourseCollectActiity.class, intent);
        Jobs.until(() -> has(root(coll), "第一讲 民法总则") && has(root(coll), "第二讲 物权"));
        tap(root(coll), "第二讲 物权");
        Intent play = next(coll, SpeedPlayActivity.class);
        assertEquals("CCVID41012", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        // The player is told that it was opened from favourites.
        assertTrue(play.getBooleanExtra(JumpVideoUtill.EXTRA_IS_COLL, false));
        // The toolbar's right button is clicked before the row tap. After that, the delete button
        // removes only the tapped row.
        Jobs.click(coll.findViewById(R.id.toolbar_right_test));
        tap(root(coll), "第一讲 民法总则");
        Jobs.cacheExpires();
        Jobs.click(coll.findViewById(R.id.tv_bottom_collect_course_del));
        Jobs.until(() -> !has(root(coll), "第一讲 民法总则"));
        // The server's favourites list keeps only the lesson that was not selected.
        assertEquals(List.of(41012), a.list("favourites"));
        assertTrue(has(root(coll), "第二讲 物权"));
    }

    @Test
    public void thePlayerPlaysKeepsNotesFavouritesProgressSpeedAndSwitchesLessons() throws Exception {
        Account a = buyer("13910000009", 1002001);
        // One second of history means the lesson row starts with a stored position.
        watched(a, 41011, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class).putExtra("stype", 1)
                .putExtra("s_id", 3101).putExtra("s_name", "民法精讲班").putExtra("p_id", 1002001).putExtra("years", 2024);
        Activity list = Jobs.open(CourseListActivity.class, intent);
        Jobs.until(() -> has(root(list), "第一讲 民法总则"));
        tap(root(list), "第一讲 民法总则");
        // A controller is kept for the first player so the test can pause it later.
        ActivityController<SpeedPlayActivity> first = Robolectric.buildActivity(SpeedPlayActivity.class, next(list, SpeedPlayActivity.class)).setup();
        Jobs.until(() -> text(first.get(), R.id.speed_play_time).startsWith("00:03"));
        // left and reopened at once, from the row that still holds the earlier position: it opens where it was left
        first.pause();
        tap(root(list), "第一讲 民法总则");
        SpeedPlayActivity p = Jobs.open(SpeedPlayActivity.class, next(list, SpeedPlayActivity.class));
        assertEquals("00:03", text(p, R.id.speed_play_time).substring(0, 5));
        assertEquals("播放中", text(p, R.id.speed_play_state));

        Jobs.click(p.findViewById(R.id.speed_play_speed));
        // The speed dialog's 1.5 option updates the speed label to 1.5X.
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_point_five));
        assertEquals("1.5X", text(p, R.id.speed_play_speed));

        Jobs.cacheExpires();
        Jobs.click(p.findViewById(R.id.speed_play_note));
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        edit(d.getWindow().getDecorView()).setText("善意取得要点");
        // Confirming the note dialog saves the text typed into its EditText.
        Jobs.click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        Jobs.click(p.findViewById(R.id.speed_play_tab_note));
        Jobs.until(() -> has(root(p), "善意取得要点"));
        // At this point the account's records list on the server holds exactly one entry.
        assertEquals(1, a.list("records").size());
        ListView notes = p.findViewById(R.id.speed_play_note_list);
        Jobs.cacheExpires();
        // Long-clicking the first note and confirming deletes it. The wait covers both the
        // server's notes list and the empty view.
        notes.getChildAt(0).performLongClick();
        Jobs.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Jobs.until(() -> a.list("notes").isEmpty() && shown(p, R.id.speed_play_note_empty));

        // Favouriting toggles: the first click adds 41011 on the server and the second click
        // removes it.
        Jobs.click(p.findViewById(R.id.speed_play_coll));
        Jobs.until(() -> "已收藏".equals(text(p, R.id.speed_play_coll)));
        assertEquals(List.of(41011), a.list("favourites"));
        Jobs.click(p.findViewById(R.id.speed_play_coll));
        Jobs.until(() -> "收藏".equals(text(p, R.id.speed_play_coll)));
        assertTrue(a.list("favourites").isEmpty());

        ListView lessons = p.findViewById(R.id.speed_play_list);
        // Clicks position 1 with the adapter's view for that position, which switches the player
        // to the second lesson.
        lessons.performItemClick(lessons.getAdapter().getView(1, null, lessons), 1, 1);
        assertEquals("第二讲 物权", text(p, R.id.speed_play_title));
        Jobs.click(p.findViewById(R.id.speed_play_download));
        // The download screen receives the whole three-lesson list of the class.
        assertEquals(3, next(p, DownloadActivity.class).getParcelableArrayListExtra("videoDatas").size());
    }
}
