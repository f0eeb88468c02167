/*
 * Robolectric tests that drive the live-class screens against the stub server: booking an upcoming
 * live, joining one in progress, playing replays, the live centre's lists, open classes and trial
 * lessons, and the redirect to login on a rejected token. Each test first sets up a logged-in
 * account through Jobs, opens a screen, waits with row until the text it needs is shown, clicks
 * through Jobs.click and then reads the intent the screen tried to start, since Robolectric
 * records started activities instead of launching them. Server-side results are checked on the
 * Account object the stub server keeps, such as its live_marks or replay_at lists. The tall screen
 * qualifier gives the recycler lists room to lay out more rows at once, which matters because find
 * only sees rows that exist and are shown.
 */
package net.valmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;


import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.valmezo.app.activity.course.livestreaming.LiveLessonActivity;
import net.valmezo.app.activity.GlobalActivity;
import net.valmezo.app.activity.course.CourseListActivity;
import net.valmezo.app.activity.course.livestreaming.OpenLiveClassActivity;
import net.valmezo.app.activity.course.audition.AuditionCourseActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.course.video.SpeedPlayActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.stub.State;
import net.valmezo.stub.State.Account;
import net.valmezo.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: live classes, replays, the live centre, open classes and trial lessons. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LiveJobsTest {
    /**
     * The class page address that both the live player and the replay player intents must carry.
     */
    private static final String CLASS_URL = "https://api.example/outline/3103.html";

    /** A buyer of the first seeded project (法律职业资格考试). */
    private static Account buyer(String phone) {
        // Jobs.buyer marks the account as a buyer and copies seed project 1002001 into its
        // projects list, so the live-class lists have a bought project to show.
        return Jobs.buyer(phone, 1002001);
    }

    /** The live class's screen as a user reaches it: the home screen, its 学习 tab, the class's row. */
    private static LiveLessonActivity lessons() {
        // Follows the path a user takes rather than opening LiveLessonActivity directly, so the
        // screen gets the intent extras the study tab really builds.
        HomeActivity home = Jobs.open(HomeActivity.class);
        View study = Jobs.homeTab(home, 2);
        Jobs.until(() -> StudyJobsTest.has(study, "商经法冲刺直播"));
        StudyJobsTest.tap(study, "商经法冲刺直播");
        // The intent that StudyJobsTest.next returns is opened as a new activity, because
        // Robolectric does not launch started activities itself.
        return Jobs.open(LiveLessonActivity.class, StudyJobsTest.next(home, LiveLessonActivity.class));
    }

    /** The list row (of the innermost list; else the view itself) that shows a text view containing text. */
    private static View row(Activity a, String text) {
        // A one-element array lets the lambda hand the found view out, since a lambda cannot
        // assign a local variable.
        View[] found = new View[1];
        // The whole-window search is repeated on each round of Jobs.until, so rows that appear
        // only after a network reply are still found within its 10 s limit.
        Jobs.until(() -> (found[0] = find(a.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Depth-first search in child order; the first shown TextView whose text contains the string
     * wins, so a short string such as 刑法 also matches 刑法总论 if that row comes earlier in the tree.
     */
    private static View find(View v, String text) {
        // Text views that are not shown, themselves or through a hidden ancestor, are skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            // Walks up from the text view; the first ancestor whose parent is a RecyclerView is
            // that list's row, and because the walk starts at the bottom it is the row of the
            // innermost list.
            for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
                if (c.getParent() instanceof RecyclerView) return c;
            }
            // With no RecyclerView ancestor the text view itself is returned.
            return v;
        }
        // Only a ViewGroup has children; for any other non-matching view the loop does not run and
        // null comes back.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static TextView button(View row) {
        // The row's action button, whose label the tests compare, for example 预约 before booking
        // and 已预约 after it.
        return row.findViewById(R.id.state_text);
    }

    @Test
    public void bookUpcomingLiveOfAClass() {
        // The Account is kept so the booking can be checked on the server side after the click.
        Account a = buyer("13912000001");
        LiveLessonActivity act = lessons();
        View row = row(act, "物权法专题");
        // Before booking, an upcoming live offers 预约 while a later one shows 敬请期待.
        assertEquals("预约", button(row).getText().toString());
        assertEquals("敬请期待", button(row(act, "合同法串讲")).getText().toString());
        Jobs.click(button(row));
        // The toast only appears once the booking reply is handled, so the wait comes before the
        // label and server checks.
        Jobs.until(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已预约", button(row).getText().toString());
        // The booking must also be recorded in the server account's live_marks list, not just
        // shown on screen.
        assertTrue(a.list("live_marks").contains(5002));
    }

    @Test
    public void joinLiveInProgressWithTheTappedRowsLecturer() {
        buyer("13912000002");
        // Granted before the screen opens; under Robolectric a permission reads as denied until
        // the test grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveLessonActivity act = lessons();
        // The returned row is unused; the call only waits until this row is shown as well.
        row(act, "合同法串讲");
        TextView join = button(row(act, "民法总则精讲"));
        assertEquals("上课中", join.getText().toString());
        Jobs.click(join);
        // Jobs.started pops the recorded intent, so each started screen can be read only once.
        Intent play = Jobs.started(act);
        assertEquals(LivePlayActivity.class.getName(), play.getComponent().getClassName());
        // The lecturer passed must be the one of the tapped row, not of another live.
        assertEquals("李明", play.getStringExtra("name"));
        assertEquals("民法总则精讲（直播）", play.getStringExtra("class_type"));
        assertEquals(CLASS_URL, play.getStringExtra("class_url"));
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(act);
        // Joining also leaves the live room's ids in the app's preferences.
        assertEquals("R5001", sp.getSP(Constants.liveroomid));
        assertEquals("CC9F20", sp.getSP(Constants.liveuid));
    }

    @Test
    public void watchAClassReplayOrHearItIsStillBeingMade() {
        Account a = buyer("13912000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveLessonActivity act = lessons();
        ((ViewPager) act.findViewById(R.id.course_livelesson_question_pager)).setCurrentItem(1);
        // The pager was switched to its second page just before, which holds the replays searched
        // here.
        Jobs.click(row(act, "侵权责任"));
        // A replay that is still being made only shows a toast and starts no player.
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Jobs.started(act));
        Jobs.click(row(act, "民法开篇"));
        Intent play = Jobs.started(act);
        // The replay opens the speed player with the row's video id, course id and the class
        // address.
        assertEquals(SpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("CCV5004", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        assertEquals(5004, play.getIntExtra(JumpVideoUtill.EXTRA_COURSE_ID, 0));
        assertEquals(CLASS_URL, play.getStringExtra(JumpVideoUtill.EXTRA_CLASS_URL));

        // where the player stopped and its favourite mark come back in the replay's row
        ActivityController<SpeedPlayActivity> player = Robolectric.buildActivity(SpeedPlayActivity.class, play).setup();
        // The player is built from the very intent the list produced, so it plays what the list
        // asked for.
        TextView time = player.get().findViewById(R.id.speed_play_time), coll = player.get().findViewById(R.id.speed_play_coll);
        // Waits until the label shows three seconds of playback, so the player has a position
        // worth saving.
        Jobs.until(() -> time.getText().toString().startsWith("00:03"));
        Jobs.click(coll);
        Jobs.until(() -> "已收藏".equals(coll.getText().toString()));
        // Pausing the activity lets it report where it stopped; the list is reopened only after
        // the server account holds that entry.
        player.pause();
        Jobs.until(() -> !a.list("replay_at").isEmpty());
        // A fresh pass through the home screen reloads the replay list, so the row now carries the
        // saved position and the favourite mark.
        LiveLessonActivity again = lessons();
        ((ViewPager) again.findViewById(R.id.course_livelesson_question_pager)).setCurrentItem(1);
        Jobs.click(row(again, "民法开篇"));
        Intent replay = Jobs.started(again);
        // The start position must be at least the 3 the time label showed; more is allowed because
        // the clock may run on before the pause.
        assertTrue(replay.getIntExtra(JumpVideoUtill.EXTRA_START_POS, 0) >= 3);
        assertTrue(replay.getBooleanExtra(JumpVideoUtill.EXTRA_IS_COLL, false));
    }

    @Test
    public void liveCentreListsLivesJoinsOneAndPlaysAReplayByTime() {
        buyer("13912000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // These extras are how every test in this class opens the live centre.
        GlobalActivity act = Jobs.open(GlobalActivity.class, new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class)
                .putExtra("type", 1).putExtra("mParam1", "直播").putExtra("mParam2", ""));
        TextView book = button(row(act, "物权法专题"));
        assertEquals("预约", book.getText().toString());
        assertEquals("敬请期待", button(row(act, "合同法串讲")).getText().toString());
        Jobs.click(book);
        // Unlike the class screen test, the label is checked right after the click and before the
        // toast, so it must already have changed within the click's 600 ms of looper time.
        assertEquals("已预约", book.getText().toString());
        Jobs.until(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        TextView join = button(row(act, "民法总则精讲"));
        assertEquals("上课中", join.getText().toString());
        Jobs.click(join);
        Intent live = Jobs.started(act);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("李明", live.getStringExtra("name"));
        assertEquals(CLASS_URL, live.getStringExtra("class_url"));
        // Clicking relayoutCarInfoSecondCommitTF brings up the replay list used by the next
        // checks.
        Jobs.click(act.findViewById(R.id.relayoutCarInfoSecondCommitTF));
        assertEquals("回放生成中", button(row(act, "侵权责任")).getText().toString());
        // find is called once without waiting; it can be trusted to see the list only because row
        // above already waited for the same list to load.
        assertTrue(find(act.getWindow().getDecorView(), "法理学导论") == null);
        Jobs.click(button(row(act, "刑法总论")));
        Intent play = null;
        // Polls for the started intent with a 5 s wall-clock limit; each settle runs 2.5 s of
        // looper time (25 × 100 ms) and sleeps about 0.5 s (25 × 20 ms), so the loop makes roughly
        // ten rounds.
        for (long end = System.currentTimeMillis() + 5000; play == null && System.currentTimeMillis() < end; ) {
            Jobs.settle();
            play = Jobs.started(act);
        }
        // If no intent arrived in time, play is still null and this line fails the test with a
        // NullPointerException.
        assertEquals(SpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("CCV5006", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
    }

    @Test
    public void liveCentreReplaysByCourseOpenTheCoursesLessons() {
        buyer("13912000005");
        GlobalActivity act = Jobs.open(GlobalActivity.class, new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class)
                .putExtra("type", 1).putExtra("mParam1", "直播").putExtra("mParam2", ""));
        Jobs.click(act.findViewById(R.id.relayoutCarInfoSecondCommitTF));
        // Waiting for this by-time row confirms the replay list loaded before switching to the
        // by-course view.
        row(act, "刑法总论");
        Jobs.click(act.findViewById(R.id.tv_play_back_course));
        // Because find matches substrings, 刑法 could also hit 刑法总论 of the by-time list; this relies
        // on that list being hidden or later in the tree.
        View course = row(act, "刑法");
        // Searching from the row itself, the text view holding 共1课次 walks back up to the same row,
        // so equality proves the lesson count sits in that course's row.
        assertEquals(course, find(course, "共1课次"));
        Jobs.click(course);
        Intent list = Jobs.started(act);
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(102, list.getIntExtra("s_id", 0));
        assertEquals(2, list.getIntExtra("stype", 0));
    }

    @Test
    public void openClassesJoinOneOnAirAndWatchALookBack() {
        buyer("13912000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        GlobalActivity centre = Jobs.open(GlobalActivity.class, new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class)
                .putExtra("type", 1).putExtra("mParam1", "直播").putExtra("mParam2", ""));
        Jobs.click(centre.findViewById(R.id.live_open_classrl));
        // The open-class entry only records an intent, which is then opened by hand.
        Activity act = Jobs.open(OpenLiveClassActivity.class, Jobs.started(centre));
        assertEquals("上课中", button(row(act, "民诉备考公开课")).getText().toString());
        row(act, "主观题答题技巧公开课");
        // Here the whole row is tapped, not its button, and that alone starts the live player.
        Jobs.click(row(act, "民诉备考公开课"));
        Intent live = Jobs.started(act);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("陈静", live.getStringExtra("name"));
        // Clicking tv_xiaozu brings up the look-back rows searched next.
        Jobs.click(act.findViewById(R.id.tv_xiaozu));
        Jobs.click(row(act, "证据规则公开课"));
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        View back = row(act, "民诉往期公开课");
        // histoey_course_name is the layout id as spelled; the row shows both the class title and
        // its course name.
        assertEquals("民诉往期公开课", ((TextView) back.findViewById(R.id.history_text)).getText().toString());
        assertEquals("民诉法", ((TextView) back.findViewById(R.id.histoey_course_name)).getText().toString());
        Jobs.click(back);
        Intent[] play = new Intent[1];
        // Unlike the live join, the look-back player's intent may arrive after the click's looper
        // time, so it is polled.
        Jobs.until(() -> (play[0] = Jobs.started(act)) != null);
        assertEquals(SpeedPlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals("CCV5103", play[0].getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        // its rows carry no rect: the playlist item takes the lesson's own 60 minutes and no progress yet
        HuodeVideoInfo video = play[0].<HuodeVideoInfo>getParcelableArrayListExtra(JumpVideoUtill.EXTRA_VIDEO_DATAS).get(0);
        assertEquals("3600", video.getVideoTime());
        assertEquals("0", video.getStrTimes());

        // a first page of exactly ten look-backs, then an empty one: the list stays
        Function<StubServer.Req, Object> review = Jobs.server().handler("newclass/review");
        // The route runs on the server's thread while the test thread polls, hence a thread-safe
        // list.
        List<String> asked = new CopyOnWriteArrayList<>();
        Jobs.server().route("newclass/review", r -> {
            asked.add(r.get("page"));
            List<?> rows = (List<?>) ((Map<?, ?>) ((Map<?, ?>) review.apply(r)).get("data")).get("list");
            List<Object> ten = new ArrayList<>();
            while ("1".equals(r.get("page")) && ten.size() < 10) ten.add(rows.get(ten.size() % rows.size()));
            return State.err(0, "", Map.of("list", ten));
        });
        try {
            // Climbs from the look-back row to the SmartRefreshLayout that wraps the list.
            View list = back;
            while (!(list instanceof SmartRefreshLayout)) list = (View) list.getParent();
            ((SmartRefreshLayout) list).autoRefresh(0);
            // autoRefresh(0) asks for page 1 at once; settle then lets the ten rows be applied.
            Jobs.until(() -> asked.contains("1"));
            Jobs.settle();
            ((SmartRefreshLayout) list).autoLoadMore(0);
            // Loading more asks for page 2, whose empty reply must not hide the list.
            Jobs.until(() -> asked.contains("2"));
            Jobs.settle();
            assertTrue(list.isShown());
        } finally {
            // Runs even when an assertion fails, so the route is left as it was found.
            Jobs.server().route("newclass/review", review);
        }
    }

    @Test
    public void trialLessonsTabPerSubjectAndPlayOne() {
        // Only a login, not a purchase, is set up before the trial lessons.
        Jobs.login("13912000007");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Jobs.open(HomeActivity.class);
        // Tab 0's entry list; waiting for all four entries makes sure 试听课程 is bound before it is
        // tapped.
        RecyclerView entries = Jobs.homeTab(home, 0).findViewById(R.id.rv_home_tab);
        Jobs.until(() -> StudyJobsTest.count(entries) == 4);
        StudyJobsTest.tap(entries, "试听课程");
        AuditionCourseActivity act = Jobs.open(AuditionCourseActivity.class, StudyJobsTest.next(home, AuditionCourseActivity.class));
        ViewGroup tabs = act.findViewById(R.id.ll_course_audition_tab);
        // One tab per subject; the data here gives two.
        Jobs.until(() -> tabs.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "民法" : "刑法", ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_audition_course_index)).getText().toString());
        }
        // Waiting for the first subject's row shows its list loaded before the tab switch.
        row(act, "民法试听：代理");
        Jobs.click(tabs.getChildAt(1));
        // The button inside the row, not the row, starts the trial player.
        Jobs.click(row(act, "刑法试听").findViewById(R.id.tv_course_audition_immediately));
        Intent play = Jobs.started(act);
        assertEquals(SpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("CCT6003", play.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID));
        assertEquals(2, play.getIntExtra(JumpVideoUtill.EXTRA_P, 0));
        assertFalse(Jobs.server().plain.contains("/czapp/student/trial_class/sid"));
    }

    @Test
    public void nonBuyerIsAskedToBuyInTheLiveCentre() {
        Jobs.login("13912000008");
        GlobalActivity act = Jobs.open(GlobalActivity.class, new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class)
                .putExtra("type", 1).putExtra("mParam1", "直播").putExtra("mParam2", ""));
        // A non-buyer gets no lives in the centre, only this prompt row.
        row(act, "您还未购买课程，先看看公开课吧！");
    }

    @Test
    public void expiredLoginLeadsBackToTheLogin() {
        Jobs.login("13912000009");
        // Stored after the login, so the next request carries a token the server never issued.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.token, "stale");
        // The trial screen's first request with that token must lead to the login screen.
        AuditionCourseActivity trial = Jobs.open(AuditionCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AuditionCourseActivity.class).putExtra("indexPid", 301).putExtra("indexPname", "法律职业资格考试"));
        Intent[] next = new Intent[1];
        Jobs.until(() -> (next[0] = Jobs.started(trial)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Stored again so the live centre also starts from the rejected token, whatever the first
        // redirect left in preferences.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.token, "stale");
        GlobalActivity act = Jobs.open(GlobalActivity.class, new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class)
                .putExtra("type", 1).putExtra("mParam1", "直播").putExtra("mParam2", ""));
        // Here it is the replay list's request whose rejection is checked.
        Jobs.click(act.findViewById(R.id.relayoutCarInfoSecondCommitTF));
        Jobs.until(() -> (next[0] = Jobs.started(act)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
