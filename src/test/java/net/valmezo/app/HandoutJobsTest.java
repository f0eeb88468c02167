/*
 * Robolectric tests that drive the handout screens against the stub server: a class's handout list
 * (JiangYiActivity), the PDF viewer (ShowPdfActivity) and the list of handouts already saved on
 * the device (JiangYiDetailActivity). Each test sets up a user through Jobs, opens screens from
 * real intents, waits on asynchronous loads with Jobs.until, and follows navigation by reading the
 * intent a screen started. The download helper and the viewer both write into
 * FileUtil.getDonloadFile(), and the local-list tests read their rows from that same folder. A
 * server route replaced during a test is put back in a finally block, so later requests see the
 * stock handler again.
 */
package net.valmezo.app;

import static net.valmezo.app.DownloadJobsTest.clickRow;
import static net.valmezo.app.DownloadJobsTest.layout;
import static net.valmezo.app.DownloadJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import net.valmezo.app.activity.course.download.DownloadCourseActivity;
import net.valmezo.app.activity.course.jiangyi.JiangYiActivity;
import net.valmezo.app.activity.course.jiangyi.JiangYiDetailActivity;
import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.JiangYiBean;
import net.valmezo.app.util.DownloadUtil;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 11: a class's handouts, reading a PDF, and the downloaded handouts on this device. */
@RunWith(AppRunner.class)
public class HandoutJobsTest {

    /** As the study tab's 讲义 of a class row sends it. */
    private static Intent classHandouts(int classId, String className) {
        // The class id travels as the "sid" extra and the class name as "videoTitle"; the tests
        // below pass ids such as 3101 and 3104 with the name they expect in the toolbar.
        return new Intent(RuntimeEnvironment.getApplication(), JiangYiActivity.class)
                .putExtra("sid", classId).putExtra("videoTitle", className);
    }

    private static void grantStorage() {
        // Grants both storage permissions on the shadow application, so screens that check them go
        // on to their downloads instead of stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void openClassHandoutDownloadsAndShowsThePdf() {
        Jobs.buyer("13911000101", 1002001);
        grantStorage();
        HomeActivity home = Jobs.open(HomeActivity.class);
        // Home tab 2 holds rv_course, the study tab's class list; its rows arrive asynchronously,
        // hence the wait for a first row before row 0 is read.
        View study = Jobs.homeTab(home, 2);
        RecyclerView classes = study.findViewById(R.id.rv_course);
        Jobs.until(() -> StudyJobsTest.count(classes) > 0);
        View row = StudyJobsTest.row(classes, 0);
        assertEquals("2024民法精讲班", StudyJobsTest.rowText(row, R.id.tv_course_subject_name));
        Jobs.click(row.findViewById(R.id.course_item_left_text));
        // The intent that the row click started is built into a live JiangYiActivity, whose
        // toolbar is expected to show the class name without the row's year prefix.
        JiangYiActivity a = Jobs.open(JiangYiActivity.class, StudyJobsTest.next(home, JiangYiActivity.class));
        assertEquals("民法精讲班", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        // Waits for 民法总则习题.pdf, the row used in the failure case further down, so both handout
        // rows are present before one is clicked.
        Jobs.until(() -> withText(a.getWindow().getDecorView(), "民法总则习题.pdf") != null);
        clickRow(a, "民法总则讲义.pdf");
        Intent next = Jobs.started(a);
        assertEquals(ShowPdfActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isCourse", false));

        // Built by hand rather than through Jobs.open so the controller can pause, stop and
        // destroy the viewer once the back button has finished it.
        ActivityController<ShowPdfActivity> c = Robolectric.buildActivity(ShowPdfActivity.class, next).setup();
        ShowPdfActivity pdf = c.get();
        layout(pdf);
        // The spinner is hidden once the download ends; a saved file over 300 bytes shows that
        // real content reached the download folder, not an empty body.
        Jobs.until(() -> pdf.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertTrue(new File(FileUtil.getDonloadFile(), "民法总则讲义.pdf").length() > 300);
        assertTrue(pdf.findViewById(R.id.re).isShown());
        assertEquals("民法总则讲义.pdf", ((TextView) pdf.findViewById(R.id.toolbar)).getText().toString());
        assertFalse(pdf.isFinishing());
        // backing out closes the document
        Jobs.click(pdf.findViewById(R.id.back));
        assertTrue(pdf.isFinishing());
        c.pause().stop().destroy();

        // the server no longer has the other handout's file: the retry panel replaces the spinner
        String gone = "files/handout/civil-exercises.pdf";
        // The stock handler for the file's path is kept before the route is replaced with one
        // returning null, and the finally block restores it even when an assertion fails.
        Function<StubServer.Req, Object> served = Jobs.server().handler(gone);
        Jobs.server().route(gone, r -> null);
        try {
            // The list screen a is still alive, so its second row can be tapped after the first
            // viewer was destroyed; the viewer is expected to show net_lin with retry and hide the
            // spinner.
            clickRow(a, "民法总则习题.pdf");
            ShowPdfActivity failed = Jobs.open(ShowPdfActivity.class, Jobs.started(a));
            Jobs.until(() -> failed.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, failed.findViewById(R.id.retry).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.progress).getVisibility());
        } finally {
            Jobs.server().route(gone, served);
        }
    }

    @Test
    public void listArrivesWhenThePermissionPromptPausedTheScreen() {
        Jobs.buyer("13911000102");
        // Pausing and resuming right after setup mimics the permission dialog covering the screen
        // and going away; storage is not granted here, and the list must still appear after the
        // pause.
        ActivityController<JiangYiActivity> c = Robolectric.buildActivity(JiangYiActivity.class, classHandouts(3102, "刑法真题班")).setup();
        c.pause().resume();
        Jobs.until(() -> withText(c.get().getWindow().getDecorView(), "刑法总论讲义.pdf") != null);
    }

    @Test
    public void emptyRefusedAndExpiredListsShowTheirPanels() {
        // Three cases on separate accounts: class 3104 is expected to show the no-data panel, the
        // second account is refused class 3101, and a stale token makes the same request fail.
        Jobs.buyer("13911000103");
        grantStorage();
        JiangYiActivity empty = Jobs.open(JiangYiActivity.class, classHandouts(3104, "民诉法案例班"));
        Jobs.until(() -> empty.findViewById(R.id.ll_no_data_main).isShown());

        Jobs.login("13911000104");
        JiangYiActivity refused = Jobs.open(JiangYiActivity.class, classHandouts(3101, "民法精讲班"));
        Jobs.until(() -> refused.findViewById(R.id.net_lin).isShown());
        assertEquals("数据加载失败", ((TextView) refused.findViewById(R.id.text_one)).getText().toString());

        // Overwriting the saved token after login leaves requests with a token the server does not
        // accept; the screen is expected to show the same net_lin panel as a refusal.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.token, "stale");
        JiangYiActivity expired = Jobs.open(JiangYiActivity.class, classHandouts(3101, "民法精讲班"));
        Jobs.until(() -> expired.findViewById(R.id.net_lin).isShown());
    }

    @Test
    public void unreadableCachedHandoutIsDeletedAndClosed() throws IOException {
        // The cached file holds HTML text rather than PDF bytes, so the viewer cannot render it.
        File bad = new File(FileUtil.getDonloadFile(), "坏文件.pdf");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("<html>not found</html>".getBytes());
        }
        // A url extra of "null" is what the local list sends (checked in the local-handouts test),
        // so the viewer opens the file already saved under that name instead of fetching one.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowPdfActivity.class)
                .putExtra("url", "null").putExtra("name", bad.getName()).putExtra("isCourse", true);
        ShowPdfActivity pdf = Jobs.open(ShowPdfActivity.class, i);
        layout(pdf);
        // The viewer is expected to finish itself and delete the unreadable file, so it is not
        // offered again on the next open.
        Jobs.until(pdf::isFinishing);
        assertFalse(bad.exists());
    }

    /** Fetches handout PDFs (served file, saved name pairs) into the download folder as the PDF screen does. */
    private static void download(String... files) {
        // Arguments come in pairs, so i steps by two: files[i] is the path served under
        // files/handout/ and files[i + 1] the saved name; two pairs make files.length 4 and the
        // wait ends when done reaches 2. Only onDownloadSuccess counts, so a failed download keeps
        // Jobs.until waiting.
        AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < files.length; i += 2) {
            DownloadUtil.download("https://api.example/files/handout/" + files[i], new File(FileUtil.getDonloadFile(), files[i + 1]).getPath(),
                    new DownloadUtil.OnDownloadListener() {
                        public void onDownloadSuccess(String path) {
                            done.incrementAndGet();
                        }

                        public void onDownloading(int progress) {
                        }

                        public void onDownloadFailed(String error) {
                        }
                    });
        }
        Jobs.until(() -> done.get() == files.length / 2);
    }

    @Test
    public void localHandoutsOpenAndOnlyTickedOnesAreDeleted() {
        download("civil-general.pdf", "民法总则讲义.pdf", "civil-exercises.pdf", "民法总则习题.pdf");
        // as the study tab's 讲义下载 entry builds it
        JiangYiBean bean = new JiangYiBean();
        bean.setName("讲义下载");
        List<JiangYiBean.DetailBean> rows = new ArrayList<>();
        for (String name : FileUtil.getFilesAllName(FileUtil.getDonloadFile().getAbsolutePath())) {
            // One DetailBean per file found in the download folder, carrying only its filename;
            // setNum then records the row count.
            JiangYiBean.DetailBean d = new JiangYiBean.DetailBean();
            d.setFilename(name);
            rows.add(d);
        }
        bean.setNum(rows.size());
        bean.setDetailBeans(rows);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JiangYiDetailActivity.class)
                .putExtra("list", bean).putExtra("isLocal", true);
        JiangYiDetailActivity a = Jobs.open(JiangYiDetailActivity.class, i);
        layout(a);

        // In local mode a row opens the viewer with url "null" and the file name, which makes the
        // viewer read the saved file.
        clickRow(a, "民法总则讲义.pdf");
        Intent open = Jobs.started(a);
        assertEquals(ShowPdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("null", open.getStringExtra("url"));
        assertEquals("民法总则讲义.pdf", open.getStringExtra("name"));

        // toolbar_right_test turns on ticking; after ticking one row the count reads 共1个, and
        // delete removes only that file while the unticked file and its row stay.
        Jobs.click(a.findViewById(R.id.toolbar_right_test));
        clickRow(a, "民法总则习题.pdf");
        assertEquals("共1个", ((TextView) a.findViewById(R.id.tv_jiangyi_num)).getText().toString());
        Jobs.click(a.findViewById(R.id.tv_jiangyi_delete));
        assertTrue(new File(FileUtil.getDonloadFile(), "民法总则讲义.pdf").exists());
        assertFalse(new File(FileUtil.getDonloadFile(), "民法总则习题.pdf").exists());
        assertNotNull(withText(a.getWindow().getDecorView(), "民法总则讲义.pdf"));
    }

    @Test
    public void studyTabEntriesOpenDownloadsAndLocalHandouts() {
        Jobs.buyer("13911000105");
        download("civil-general.pdf", "民法总则讲义.pdf");
        // The tab extra counts from 1, so 3 opens pager page 2, the study page, whose download and
        // handout entries are clicked in turn.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 3);
        HomeActivity h = Jobs.open(HomeActivity.class, home);
        Jobs.click(h.findViewById(R.id.ll_course_tab_download));
        assertEquals(DownloadCourseActivity.class.getName(), Jobs.started(h).getComponent().getClassName());
        Jobs.click(h.findViewById(R.id.ll_course_tab_file));
        Intent local = Jobs.started(h);
        assertEquals(JiangYiDetailActivity.class.getName(), local.getComponent().getClassName());
        // The local entry sends its rows as a Serializable bean; row 0 is expected to be the file
        // downloaded at the start of this test.
        JiangYiBean bean = (JiangYiBean) local.getSerializableExtra("list");
        assertEquals("民法总则讲义.pdf", bean.getDetailBeans().get(0).getFilename());
    }
}
