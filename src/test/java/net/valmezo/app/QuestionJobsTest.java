package net.valmezo.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.valmezo.app.activity.change.QuestionProjectHaveBuyActivity;
import net.valmezo.app.activity.change.QuestionSubjectActivity;
import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.activity.my.TopicRecodeActivity;
import net.valmezo.app.activity.question.QuestionInfoActivity;
import net.valmezo.app.activity.subject.ChapterPracticeActivity;
import net.valmezo.app.activity.subject.DoCollActivity;
import net.valmezo.app.activity.subject.DoExActivity;
import net.valmezo.app.activity.subject.DoSimulatedExamActivity;
import net.valmezo.app.activity.subject.PaperIntroduceActivity;
import net.valmezo.app.activity.subject.PreviousPastActivity;
import net.valmezo.app.activity.subject.SimulatedExamActivity;
import net.valmezo.app.activity.subject.WrongActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.fragment.question.QuestionFragment;
import net.valmezo.app.fragment.subject.SubjectFragment;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.stub.State.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Issue 13: the question bank (SubjectFragment and its screens) and the Q&A tab. */
@RunWith(AppRunner.class)
public class QuestionJobsTest {
    private static final int P1 = 1002001, P2 = 1004002, S1 = 1000000;

    /** Each test is another user: no answer the shared OkHttp cache (max-age 1 s) kept from the test before. */
    @Before
    public void noCachedAnswers() {
        Jobs.cacheExpires();
    }

    /** A buyer owning the given seed projects, with the current project and subject stored (0 = none). */
    private static Account buyer(String phone, int pid, int sid, int... projects) {
        Account a = Jobs.buyer(phone, projects);
        sp().putSP(Constants.projectId, pid);
        sp().putSP(Constants.subjectTypeId, sid);
        return a;
    }

    private static SharedPreferencesUtil sp() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What the topic web page records after a practice: questions done and answered wrong on a paper. */
    private static void practised(Account a, int paper, int done, int wrong, long at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.list("qb_log").size() + 1);
        m.put("nid", paper);
        m.put("at", at);
        m.put("done", done);
        m.put("wrong", wrong);
        a.list("qb_log").add(m);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Jobs.settle();
        return a;
    }

    /**
     * A click past the double-tap guards, whose static state may carry over from another test:
     * OtherUtils.isFastClick's clock, and ButterKnife's flag that a reset main queue never re-enables.
     */
    private static void tap(View v) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Jobs.click(v);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row at position of a RecyclerView (null when absent). */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = Jobs.started(from);
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Jobs.open(cls, i);
    }

    private static String url(DoExActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The expandable list's child of group g, with its inner list's row r clicked. */
    private static void clickChild(ExpandableListView list, int g, int r) {
        View child = list.getExpandableListAdapter().getChildView(g, 0, true, null, list);
        View item = row(child.findViewById(R.id.recycleview), r);
        tap(item.findViewById(R.id.re));
    }

    @Test
    public void bankHomeShowsTodayProgressAndSubject() {
        Account a = buyer("13913000001", P1, S1, P1);
        practised(a, 601, 10, 2, now());
        practised(a, 501, 40, 0, now() - 3 * 86400);
        SubjectFragment f = new SubjectFragment();
        host(f);
        View v = f.getView();
        Jobs.until(() -> text(v, R.id.tv_subject_today_num).equals("10") && text(v, R.id.tv_ic_subject_chapter_num).startsWith("已做"));
        assertEquals("80.00%", text(v, R.id.tv_subject_today_accuracy));
        assertEquals("已做10%", text(v, R.id.tv_ic_subject_chapter_num));
        assertEquals("已做27%", text(v, R.id.tv_ic_subject_collection_num));
        Jobs.until(() -> text(v, R.id.tv_subjectt_name).equals("民法"));
        assertTrue(sp().getSP(Constants.TOPICPROJECTJSON).contains("法律职业资格考试"));
    }

    @Test
    public void visitorSeesLockedBankAndFirstRunStoresSubjectWithNothingDoneToday() {
        Jobs.login("13913000002");
        SubjectFragment locked = new SubjectFragment();
        host(locked);
        assertEquals("题库仅对学员开放", text(locked.getView(), R.id.subject_audition_null_texta));
        assertTrue(text(locked.getView(), R.id.subject_audition_null_textb).endsWith(Constants.PHONE));

        buyer("13913000003", 0, 0, P1);
        SubjectFragment f = new SubjectFragment();
        host(f);
        Jobs.until(() -> sp().getIntSP(Constants.subjectTypeId) == S1);
        assertEquals("民法", text(f.getView(), R.id.tv_subjectt_name));
        assertEquals(P1, sp().getIntSP(Constants.projectId));
        assertEquals("0%", text(f.getView(), R.id.tv_subject_today_accuracy));
        assertEquals("0", text(f.getView(), R.id.tv_subject_today_num));
    }

    @Test
    public void storedSubjectOfSecondProjectIsShownAndSubjectAndProjectCanBeChosen() {
        buyer("13913000004", P2, 21, P1, P2);
        SubjectFragment f = new SubjectFragment();
        FragmentActivity home = host(f);
        Jobs.until(() -> text(f.getView(), R.id.tv_subjectt_name).equals("专业基础"));
        tap(f.getView().findViewById(R.id.tv_subjectt_name));
        QuestionSubjectActivity subjects = next(home, QuestionSubjectActivity.class);
        View project = row(subjects.findViewById(R.id.rv_buy), 0);
        tap(((ViewGroup) project.findViewById(R.id.floow)).getChildAt(0));
        assertEquals(200, shadowOf(subjects).getResultCode());
        assertEquals(21, sp().getIntSP(Constants.subjectTypeId));

        QuestionProjectHaveBuyActivity projects = Jobs.open(QuestionProjectHaveBuyActivity.class);
        ViewGroup chips = projects.findViewById(R.id.floow);
        Jobs.until(() -> chips.getChildCount() == 2);
        tap(chips.getChildAt(0));
        assertEquals(201, shadowOf(projects).getResultCode());
        assertEquals(P1, sp().getIntSP(Constants.projectId));
        assertEquals(S1, sp().getIntSP(Constants.subjectTypeId));
        assertEquals("法律职业资格考试", sp().getSP(Constants.projectName));
    }

    @Test
    public void pastPaperListOpensIntroductionAndPractice() {
        buyer("13913000005", P1, S1, P1);
        PreviousPastActivity list = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "1"));
        RecyclerView rv = list.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rv) == 2);
        assertEquals("2019年法考客观题卷一", text(row(rv, 0), R.id.data_title));
        assertEquals("共80道", text(row(rv, 0), R.id.data_sum_up));
        tap(row(rv, 0));
        PaperIntroduceActivity intro = next(list, PaperIntroduceActivity.class);
        RecyclerView types = intro.findViewById(R.id.rv_paper_introduce);
        Jobs.until(() -> count(types) == 2);
        assertEquals("共80题", text(row(types, 0), R.id.data_all_num));
        tap(intro.findViewById(R.id.tv_paper_start));
        DoExActivity ex = next(intro, DoExActivity.class);
        String url = url(ex);
        assertTrue(url, url.startsWith("http://topic.example/?") && url.contains("n_id=501") && url.contains("type=1") && url.contains("pid=" + P1));
    }

    @Test
    public void chapterListPagesAndChapterPracticeStartsWithChosenTypes() {
        buyer("13913000006", P1, S1, P1);
        PreviousPastActivity list = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "2"));
        RecyclerView rv = list.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rv) == 10);
        ((SmartRefreshLayout) list.findViewById(R.id.sr_previous_past)).autoLoadMore();
        Jobs.until(() -> count(rv) == 11);
        tap(row(rv, 0));
        ChapterPracticeActivity chapter = next(list, ChapterPracticeActivity.class);
        RecyclerView types = chapter.findViewById(R.id.type_re);
        Jobs.until(() -> count(types) == 3);
        assertEquals("多选题", text(row(types, 2), R.id.text));
        tap(row(types, 1));
        tap(chapter.findViewById(R.id.submit));
        Intent i = Jobs.started(chapter);
        assertEquals("[1]", i.getStringExtra("s_type"));
        assertEquals(2, i.getIntExtra("is_do", -1));
        assertEquals(9601, i.getIntExtra("tq_id", 0));
        DoExActivity ex = Jobs.open(DoExActivity.class, i);
        assertTrue(url(ex).contains("tq_id=9601") && url(ex).contains("s_type=%5B1%5D"));
    }

    @Test
    public void highFrequencyWrongShowsClearedAndRemaining() {
        Account a = buyer("13913000007", P1, S1, P1);
        practised(a, 531, 15, 5, now());
        PreviousPastActivity list = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "7"));
        RecyclerView rv = list.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rv) == 2);
        assertEquals("累计消灭：10", text(list.getWindow().getDecorView(), R.id.tv_height_wrong_statistics));
        assertEquals("共15道    剩余错题5道", text(row(rv, 0), R.id.data_sum_up));
    }

    @Test
    public void wrongAnswerBookRedoesAChapter() {
        Account a = buyer("13913000008", P1, S1, P1);
        practised(a, 501, 20, 3, now());
        practised(a, 601, 10, 4, now());
        WrongActivity w = Jobs.open(WrongActivity.class);
        ExpandableListView list = w.findViewById(R.id.expand);
        Jobs.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        clickChild(list, 1, 0);
        Intent i = Jobs.started(w);
        assertEquals(DoExActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(9601, i.getIntExtra("tq_id", 0));
        assertEquals(3, i.getIntExtra("t_dotype", 0));

        buyer("13913000009", P1, S1, P1);
        WrongActivity empty = Jobs.open(WrongActivity.class);
        Jobs.until(() -> text(empty.getWindow().getDecorView(), R.id.text_one).equals("还没有错题记录哦～"));
    }

    @Test
    public void favouritesOpenFromBankHomeAndRedoAChapter() {
        Account a = buyer("13913000010", P1, S1, P1);
        Map<String, Object> fav = new LinkedHashMap<>();
        fav.put("nid", 602);
        fav.put("count", 3);
        a.list("qb_coll").add(fav);
        SubjectFragment f = new SubjectFragment();
        FragmentActivity home = host(f);
        tap(f.getView().findViewById(R.id.ll_subject_tab_coll));
        DoCollActivity coll = next(home, DoCollActivity.class);
        ExpandableListView list = coll.findViewById(R.id.expand);
        Jobs.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        clickChild(list, 0, 0);
        Jobs.until(() -> shadowOf(coll).peekNextStartedActivity() != null);
        Intent i = Jobs.started(coll);
        assertEquals(9602, i.getIntExtra("tq_id", 0));
        assertEquals(2, i.getIntExtra("t_dotype", 0));
    }

    @Test
    public void practiceRecordsShowStatisticsReopenARecordAndPageAfterAShortTab() {
        Account a = buyer("13913000011", P1, S1, P1);
        for (int n = 0; n < 3; n++) practised(a, 501, 10, 2, now());
        for (int n = 0; n < 16; n++) practised(a, 601, 1, 0, now());
        sp().putSP(Constants.TOPICPROJECTJSON, new Gson().toJson(Collections.singletonMap("tproj_list", Collections.singletonList(a.list("projects").get(0)))));
        TopicRecodeActivity t = Jobs.open(TopicRecodeActivity.class);
        RecyclerView rv = t.findViewById(R.id.prr_topic_recode);
        Jobs.until(() -> count(rv) == 15 && text(t.getWindow().getDecorView(), R.id.tv_topic_recode_text_1).equals("45"));
        assertEquals("6", text(t.getWindow().getDecorView(), R.id.tv_topic_recode_text_2));
        tap(row(rv, 0));
        Intent i = Jobs.started(t);
        assertEquals(DoExActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(19, i.getIntExtra("n_id", 0));

        com.google.android.material.tabs.TabLayout tabs = t.findViewById(R.id.tab_topic_recode);
        tabs.getTabAt(2).select();
        Jobs.until(() -> count(rv) == 3);
        tabs.getTabAt(1).select();
        Jobs.until(() -> count(rv) == 15);
        ((SmartRefreshLayout) t.findViewById(R.id.srl_topic_recode)).autoLoadMore();
        Jobs.until(() -> count(rv) == 16);
    }

    @Test
    public void mockExamStartsInTheTopicPageAndShowsItsCertificate() {
        Account a = buyer("13913000012", P1, S1, P1);
        Map<String, Object> score = new LinkedHashMap<>();
        score.put("id", 704);
        score.put("score", 50);
        score.put("at", now());
        a.list("qb_exam_scores").add(score);
        SimulatedExamActivity list = Jobs.open(SimulatedExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimulatedExamActivity.class).putExtra("p_id", P1));
        RecyclerView rv = list.findViewById(R.id.rv_simulated_exam);
        Jobs.until(() -> count(rv) == 4);
        assertEquals("开始考试", text(row(rv, 0), R.id.tv_item_simulated_exam_start));
        assertEquals("考试结束", text(row(rv, 1), R.id.tv_item_simulated_exam_start));
        assertEquals("等待考试", text(row(rv, 2), R.id.tv_item_simulated_exam_start));
        assertEquals("考试完成", text(row(rv, 3), R.id.tv_item_simulated_exam_start));
        tap(row(rv, 0));
        DoSimulatedExamActivity exam = next(list, DoSimulatedExamActivity.class);
        String url = shadowOf((WebView) exam.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("do_at=10800") && url.contains("n_id=701") && url.contains("style=99"));

        tap(row(rv, 3).findViewById(R.id.tv_item_simulated_exam_achievement));
        Intent i = Jobs.started(list);
        assertEquals(98, i.getIntExtra("style", 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        DoSimulatedExamActivity result = Jobs.open(DoSimulatedExamActivity.class, i);
        View save = result.findViewById(R.id.toolbar_right_test);
        Jobs.until(() -> {
            save.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("阶段测评模考", text(pop, R.id.tv_pop_simulated_exam_title));
        assertTrue(text(pop, R.id.tv_pop_simulated_exam_content).contains("未达合格线"));
    }

    @Test
    public void answeredQuestionsByProjectSubjectPagedAndOneRead() {
        Jobs.login("13913000013");
        sp().putSP(Constants.projectId, P1);
        QuestionFragment f = new QuestionFragment();
        host(f);
        com.google.android.material.tabs.TabLayout tabs = f.getView().findViewById(R.id.tab_question);
        Jobs.until(() -> tabs.getTabCount() == 3);
        assertEquals("民诉法", tabs.getTabAt(2).getText().toString());
        // the list has a footer row
        Jobs.until(() -> f.getView().findViewById(R.id.rv_tab_question) != null && count(f.getView().findViewById(R.id.rv_tab_question)) == 21);
        RecyclerView rv = f.getView().findViewById(R.id.rv_tab_question);
        ((SmartRefreshLayout) f.getView().findViewById(R.id.srl_tab_question)).autoLoadMore();
        Jobs.until(() -> count(rv) == 22);
        tap(row(rv, 0));
        QuestionInfoActivity info = next(f.getActivity(), QuestionInfoActivity.class);
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_question_content).contains("管辖权异议应在何时提出？"));

        sp().putSP(Constants.projectId, P2);
        QuestionFragment other = new QuestionFragment();
        host(other);
        com.google.android.material.tabs.TabLayout tabs2 = other.getView().findViewById(R.id.tab_question);
        Jobs.until(() -> tabs2.getTabCount() == 2);
        assertEquals("专业基础", tabs2.getTabAt(1).getText().toString());
    }

    @Test
    public void expiredLoginLeadsToLoginAndVisitorsKeepLockedPanels() {
        buyer("13913000014", P1, S1, P1);
        sp().putSP(Constants.token, "expired");
        PreviousPastActivity list = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "3"));
        Jobs.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Jobs.started(list).getComponent().getClassName());

        Jobs.login("13913000015");
        PreviousPastActivity locked = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "1"));
        Jobs.settle();
        assertEquals("题库仅对学员开放", text(locked.getWindow().getDecorView(), R.id.text_one));
        assertNull("loading over the locked panel", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        SimulatedExamActivity exams = Jobs.open(SimulatedExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimulatedExamActivity.class).putExtra("p_id", P1));
        Jobs.settle();
        assertEquals("模拟考试仅对学员开放", text(exams.getWindow().getDecorView(), R.id.text_one));
    }
}
