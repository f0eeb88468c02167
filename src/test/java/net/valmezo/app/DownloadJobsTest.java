/*
 * Covers offline downloads: queuing lessons from the player's download screen, DownloadService
 * fetching them from the replacement server, the downloads screen with its running and finished
 * pages, and a subject's downloaded lessons being played and deleted. Robolectric only records a
 * started service, so runStartedService builds and starts DownloadService itself. finished() waits
 * until DataSet shows the download has left the WAIT and DOWNLOAD states. Rows are found by their
 * text with withText and row. layout() gives the window a fixed 480x800 size, so list rows exist
 * to search and click.
 */
package net.valmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.activity.course.download.DownloadActivity;
import net.valmezo.app.activity.course.download.DownloadCourseActivity;
import net.valmezo.app.activity.course.download.DownloadCourseListActivity;
import net.valmezo.app.activity.course.video.SpeedPlayActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.DownloadToDownloadList;
import net.valmezo.app.bean.download.DataSet;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.download.DownloadController;
import net.valmezo.app.util.download.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 11: queue lessons for offline download, the downloads screen, a subject's downloaded lessons. */
@RunWith(AppRunner.class)
public class DownloadJobsTest {
    /**
     * V1 and V2 are the two video ids, and PROJECT is the project id shared by fromPlayer and
     * queue, so every queued download belongs to the same project.
     */
    static final String V1 = "C1A55E0D0A0B0001";
    static final String V2 = "C1A55E0D0A0B0002";
    static final int PROJECT = 1002001;

    /** The download screen as the player's 缓存 button opens it, playing the first of two lessons of 民法. */
    private static Intent fromPlayer() {
        ArrayList<HuodeVideoInfo> videos = new ArrayList<>();
        videos.add(new HuodeVideoInfo("民法总则第一讲", V1, "1830", "", ""));
        videos.add(new HuodeVideoInfo("民法总则第二讲", V2, "2415", "", ""));
        // Starts the player for V1 with both lessons in its list. The start is recorded on the
        // application, and the next line takes it from there.
        JumpVideoUtill.jumpLocalVideo(RuntimeEnvironment.getApplication(), V1, 7001, "民法总则第一讲", 1000000, "民法",
                101, "民法", PROJECT, "法律职业资格考试", 0, "0", 0, "", 0, 2024, false, videos);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SpeedPlayActivity player = Jobs.open(SpeedPlayActivity.class, play);
        Jobs.click(player.findViewById(R.id.speed_play_download));
        // Returns the intent the player started for the download screen, which carries the lesson
        // list.
        return Jobs.started(player);
    }

    private static void queue(String videoId, String title, String stuId) {
        // Inserts the download record directly for the given student id, bypassing the screen.
        // Passing "" in usedSpaceCountsThisStudentsFilesOnly makes a record that belongs to no
        // student.
        DownloadController.newInsertDownloadInfo(videoId, "code", title, 0, "", 0, stuId, "1830", PROJECT,
                "法律职业资格考试", 101, "民法", 1000000, "民法", 7001, title);
    }

    /** What the host does for the service that the app started: run it (Robolectric only records the start). */
    private static void runStartedService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails here if nothing started the service. Otherwise the recorded intent is passed on,
        // so the service sees the same extras.
        assertNotNull("service not started", started);
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Creates the service and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
    }

    private static DownloadInfo finished(String videoId) {
        Jobs.until(() -> {
            DownloadInfo i = DataSet.getDownloadInfo(videoId);
            // A missing record, WAIT or DOWNLOAD keeps the wait going. Any other status ends it,
            // such as FINISH, or PAUSE when the server refuses the download.
            return i != null && i.getStatus() != DownloadController.WAIT && i.getStatus() != DownloadController.DOWNLOAD;
        });
        return DataSet.getDownloadInfo(videoId);
    }

    static View withText(View v, String text) {
        // Matches only on exact text and only on a view that is shown, so text on a hidden page or
        // row does not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the row (the innermost view with a click listener) that shows the text. */
    static void clickRow(Activity a, String text) {
        View v = row(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        Jobs.click(v);
    }

    private static View row(View v, String text) {
        // Searches the children before the view itself, so the deepest view that has a click
        // listener and shows the text is returned, not an outer container.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return v.hasOnClickListeners() && withText(v, text) != null ? v : null;
    }

    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Fixed exact specs of 480x800 are used because the window would otherwise stay
        // unmeasured, leaving lists without rows and isShown checks unreliable.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
    }

    @Test
    public void queueLessonsInHighDefinitionAndServiceFetchesThem() {
        String stuId = Jobs.buyer("13911000001").id + "";
        DownloadActivity a = Jobs.open(DownloadActivity.class, fromPlayer());
        // Before anything is downloaded, the used space reads "0 B".
        assertTrue(((TextView) a.findViewById(R.id.download_memory_text)).getText().toString().startsWith("已下载0 B,剩余"));
        ListView list = a.findViewById(R.id.download_list);
        // Position 1 selects the second lesson, V2; the assertions below show that V1 is not
        // queued.
        list.performItemClick(null, 1, 1);
        Jobs.click(a.findViewById(R.id.download_rl));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking 高清 in the popup queues the lesson with definition 20.
        Jobs.click(popup.getContentView().findViewById(R.id.high_distinct));
        assertEquals("高清", ((TextView) a.findViewById(R.id.download_distinct_text)).getText().toString());
        Jobs.click(a.findViewById(R.id.download_btn));

        // The toolbar count becomes "1 " once one lesson is queued.
        assertEquals("1 ", ((TextView) a.findViewById(R.id.toolbar_read_test)).getText().toString());
        assertNull(DataSet.getDownloadInfo(V1));
        DownloadInfo queued = DataSet.getDownloadInfo(V2);
        assertEquals(20, queued.getDefinition());
        assertEquals(stuId, queued.getStuId());
        assertEquals("民法", queued.getSubject());
        runStartedService();
        DownloadInfo done = finished(V2);
        assertEquals(DownloadController.FINISH, done.getStatus());
        File file = new File(done.getDownloadPath());
        assertTrue(file.exists());
        // A finished download records the file's full length as its end, and the file holds more
        // than 20000 bytes.
        assertEquals(file.length(), done.getEnd());
        assertTrue(file.length() > 20000);

        Jobs.click(a.findViewById(R.id.toolbar_right_test));
        Intent next = Jobs.started(a);
        assertEquals(DownloadCourseActivity.class.getName(), next.getComponent().getClassName());
        // The toolbar's right button opens the downloads screen with downing set to 1.
        assertEquals(1, next.getIntExtra("downing", 0));
    }

    @Test
    public void usedSpaceCountsThisStudentsFilesOnly() {
        String stuId = Jobs.buyer("13911000002").id + "";
        queue(V1, "民法总则第一讲", stuId);
        runStartedService();
        long mine = finished(V1).getEnd();
        // A second lesson is queued for no student and never fetched, so only V1's bytes, mine,
        // should count as used.
        queue(V2, "民法总则第二讲", "");
        DownloadActivity a = Jobs.open(DownloadActivity.class, fromPlayer());
        String shown = ((TextView) a.findViewById(R.id.download_memory_text)).getText().toString();
        // For example, if V1's file is 40000 bytes, the text must begin with "已下载" followed by
        // Formatter's size for 40000 and a comma.
        assertTrue(shown, shown.startsWith("已下载" + Formatter.formatFileSize(a, mine) + ","));
    }

    @Test
    public void downloadsScreenShowsRunningThenFinishedBySubject() {
        Jobs.buyer("13911000003");
        // Stores the same project the queued lesson belongs to, for the downloads screen to use.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.projectId, PROJECT);
        queue(V1, "民法总则第一讲", "1");
        // Drops the service start recorded by queue(), so the start run below must come from the
        // downloads screen itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DownloadCourseActivity.class).putExtra("downing", 1);
        DownloadCourseActivity a = Jobs.open(DownloadCourseActivity.class, i);
        layout(a);
        assertNotNull(withText(a.getWindow().getDecorView(), "民法总则第一讲"));
        // Before the service runs, the queued lesson is listed on the running page as 等待下载.
        assertNotNull(withText(a.getWindow().getDecorView(), "等待下载"));

        runStartedService();
        finished(V1);
        // Once the download finishes, the running page shows its empty view. Switching to page 0
        // and laying out again then shows the finished lessons grouped by subject.
        Jobs.until(() -> a.findViewById(R.id.downloading_no_data).isShown());
        ((ViewPager) a.findViewById(R.id.download_course_question_pager)).setCurrentItem(0);
        Jobs.settle();
        layout(a);
        clickRow(a, "民法");
        Intent next = Jobs.started(a);
        assertEquals(DownloadCourseListActivity.class.getName(), next.getComponent().getClassName());
        // The "course" extra carries the subject with its courses, the first of which is the
        // downloaded V1.
        DownloadToDownloadList.SubjectWithCourses s = (DownloadToDownloadList.SubjectWithCourses) next.getSerializableExtra("course");
        assertEquals(V1, s.getCourses().get(0).getDownloadInfo().getVideoId());
    }

    @Test
    public void refusedDownloadIsRetriedFromItsRow() {
        Jobs.login("13911000004");
        queue(V1, "民法总则第一讲", "1");
        runStartedService();
        // Logged in with Jobs.login only, the server refuses the file, and the record ends PAUSE
        // with a retry row.
        assertEquals(DownloadController.PAUSE, finished(V1).getStatus());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DownloadCourseActivity.class).putExtra("downing", 1);
        DownloadCourseActivity a = Jobs.open(DownloadCourseActivity.class, i);
        layout(a);
        assertNotNull(withText(a.getWindow().getDecorView(), "下载失败，点击重试"));

        // Jobs.buyer for the same phone comes before the retry, and the retried download then
        // reaches FINISH.
        Jobs.buyer("13911000004");
        // Clears the earlier start, so runStartedService runs the one triggered by tapping the
        // row.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ListView list = a.findViewById(R.id.downloading_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        runStartedService();
        Jobs.until(() -> DataSet.getDownloadInfo(V1).getStatus() == DownloadController.FINISH);
        Jobs.until(() -> a.findViewById(R.id.downloading_no_data).isShown());
    }

    @Test
    public void leavingDuringAPullToRefreshOfTheDownloadedListIsQuiet() {
        Jobs.buyer("13911000007");
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.projectId, PROJECT);
        queue(V1, "民法总则第一讲", "1");
        runStartedService();
        finished(V1);
        ActivityController<DownloadCourseActivity> c = Robolectric.buildActivity(DownloadCourseActivity.class).setup();
        ((SmartRefreshLayout) c.get().findViewById(R.id.sr_already_download)).autoRefresh(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        c.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static DownloadCourseListActivity openSubject() {
        // Builds the finished-download groups from DataSet the same way the downloads screen does,
        // and opens the first subject of the first group.
        List<DownloadToDownloadList.ProjectWithSubjects> groups = new DownloadToDownloadList().getList(DataSet.getDownloadOverInfos());
        DownloadToDownloadList.SubjectWithCourses s = groups.get(0).getSubjects().get(0).getSubjects().get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DownloadCourseListActivity.class).putExtra("course", s);
        DownloadCourseListActivity a = Jobs.open(DownloadCourseListActivity.class, i);
        layout(a);
        return a;
    }

    @Test
    public void playDownloadedLessonOfflineThenDeleteIt() {
        Jobs.buyer("13911000005");
        queue(V1, "民法总则第一讲", "1");
        runStartedService();
        File file = new File(finished(V1).getDownloadPath());
        DownloadCourseListActivity a = openSubject();

        clickRow(a, "民法总则第一讲");
        Intent play = Jobs.started(a);
        assertEquals(SpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        // Tapping a downloaded lesson starts SpeedPlayActivity marked as local, with the lesson's
        // video id.
        assertTrue(play.getBooleanExtra(JumpVideoUtill.EXTRA_IS_LOCAL, false));
        assertEquals(V1, play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));

        Jobs.click(a.findViewById(R.id.toolbar_right_test));
        clickRow(a, "民法总则第一讲");
        // The toolbar button comes first, then the row tap, then this button. Together they delete
        // the record and its file and leave the screen showing its empty view.
        Jobs.click(a.findViewById(R.id.download_course_list_rl_alltext));
        assertNull(DataSet.getDownloadInfo(V1));
        assertFalse(file.exists());
        assertTrue(a.findViewById(R.id.ll_no_data_main).isShown());
    }

    @Test
    public void afterSelectAllTappedLessonIsUnticked() {
        Jobs.buyer("13911000006");
        queue(V1, "民法总则第一讲", "1");
        queue(V2, "民法总则第二讲", "1");
        runStartedService();
        finished(V1);
        finished(V2);
        DownloadCourseListActivity a = openSubject();
        Jobs.click(a.findViewById(R.id.toolbar_right_test));
        Jobs.click(a.findViewById(R.id.download_course_list_rl_text));
        // After all lessons are selected, tapping the first one unticks it, so the delete removes
        // only V2.
        clickRow(a, "民法总则第一讲");
        Jobs.click(a.findViewById(R.id.download_course_list_rl_alltext));
        assertNotNull(DataSet.getDownloadInfo(V1));
        assertNull(DataSet.getDownloadInfo(V2));
        // The adapter holds one item more than the remaining lessons, so count minus one gives the
        // single lesson left.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.download_course_list_recycler_view)).getAdapter().getItemCount() - 1);
    }
}
