/*
 * Robolectric tests of the question bank tab (SubjectFragment and the screens it opens) and of the
 * Q&A tab, reached through HomeActivity and checked against counts fixed by the stub server's
 * seed. Practice and exam pages load in a WebView that does not run here, so the tests fetch the
 * loaded URL themselves over HttpURLConnection and post the page's form (answer), picking right or
 * wrong options from the seed's qb_questions. The app then learns the results through its own API
 * calls, which the tests watch in tiles, lists and preferences. The helpers carry the shared
 * mechanics: tap gets past the click guards, row forces layout so rows can be reached, next checks
 * and opens the activity just started, and pickSubject feeds a subject picker's result back to its
 * caller.
 */
package net.valmezo.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.valmezo.app.activity.change.QuestionProjectHaveBuyActivity;
import net.valmezo.app.activity.home.HomeActivity;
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


/**
 * Issues 13, 17, 18: the question bank (SubjectFragment and its screens) and the Q&A tab, reached from the
 * home screen; practice and mock exams answered in the topic page as a browser posts its form.
 */
@RunWith(AppRunner.class)
public class QuestionJobsTest {
    /**
     * P1 and P2 are the project ids passed to Jobs.buyer; S1 is the subject id the bank stores
     * after buying P1, as the first test asserts.
     */
    private static final int P1 = 1002001, P2 = 1004002, S1 = 1000000;

    /** Each test is another user: no answer the shared OkHttp cache (max-age 1 s) kept from the test before. */
    @Before
    public void noCachedAnswers() {
        Jobs.cacheExpires();
    }

    /**
     * The app keeps its token, project id and subject id in these preferences, and the tests read
     * or set them here.
     */
    private static SharedPreferencesUtil sp() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The page at index (0-based) of the home screen as the launcher opens it for the logged-in user. */
    private static <T extends Fragment> T home(int index, Class<T> cls) {
        // Every call opens a new HomeActivity, so the fragment loads anew; tests call it again
        // after answering to see updated figures.
        HomeActivity h = Jobs.open(HomeActivity.class);
        Jobs.homeTab(h, index);
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls + " not shown");
    }

    /** The question bank tab (SubjectFragment) of a new home screen, loaded. */
    private static SubjectFragment bank() {
        SubjectFragment f = home(1, SubjectFragment.class);
        // The tab counts as loaded once its chapter tile shows text that starts with 已做.
        Jobs.until(() -> text(f.getView(), R.id.tv_ic_subject_chapter_num).startsWith("已做"));
        return f;
    }

    /** Taps a view of the bank tab and opens the screen it starts. */
    private static <T extends Activity> T fromBank(SubjectFragment f, int id, Class<T> cls) {
        tap(f.getView().findViewById(id));
        // next fails unless the tap started exactly an activity of cls.
        return next(f.getActivity(), cls);
    }

    /** The seed's right answers by question id. */
    private static Map<String, String> rightAnswers() {
        // The stored answer may hold several letters, such as ABD for a multiple choice; answer
        // tests each option value with contains for that reason.
        Map<String, String> m = new HashMap<>();
        for (JsonElement e : Jobs.seed("qb_questions")) {
            m.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("answer").getAsString());
        }
        return m;
    }

    /**
     * Sends a GET when form is null and a urlencoded POST otherwise, and fails on any status other
     * than 200 with the url as the message.
     */
    private static String http(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(url, 200, c.getResponseCode());
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // IOException is rethrown unchecked so callers, lambdas among them, need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /** The questions (ids) of the topic page at url. */
    private static List<String> questions(String url) {
        List<String> ids = new ArrayList<>();
        // The page lists its question ids in a hidden qs input, comma-separated; with no such
        // input the list is empty, which is how "nothing left" is asserted.
        Matcher m = Pattern.compile("name=\"qs\" value=\"([\\d,]*)\"").matcher(http(url, null));
        if (m.find()) ids.addAll(Arrays.asList(m.group(1).split(",")));
        return ids;
    }

    /**
     * Answers the topic page at url as a browser posts its form: the questions in wrong with a wrong
     * option, the others right, the favourite box ticked for those in favs; the reply page.
     */
    private static String answer(String url, List<String> wrong, List<String> favs) {
        String page = http(url, null);
        Map<String, String> right = rightAnswers();
        StringBuilder form = new StringBuilder();
        Set<String> answered = new HashSet<>();
        // Scans every input in page order: hidden inputs are sent; a fav<id> box is sent when id
        // is in favs; inputs named by a question id are that question's options.
        Matcher m = Pattern.compile("<input type=\"(\\w+)\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (m.find()) {
            String name = m.group(2), value = m.group(3);
            boolean send = m.group(1).equals("hidden") || name.startsWith("fav") && favs.contains(name.substring(3));
            if (right.containsKey(name)) {
                // For a wrong question only the first option outside the right answer is sent,
                // because answered.add is false after the first one; otherwise every option
                // contained in the answer is sent. Example: answer ABD and options A to D give C
                // when wrong and A, B, D when right.
                send = wrong.contains(name) ? !right.get(name).contains(value) && answered.add(name) : right.get(name).contains(value);
            }
            if (send) form.append('&').append(name).append('=').append(value);
        }
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find());
        try {
            // The form action is resolved against the page URL so a relative action works;
            // substring(1) drops the leading '&'.
            return http(new URL(new URL(url), action.group(1)).toString(), form.substring(1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the app's jsInterface of the WebView with the message the page sends ({"name": name}). */
    private static void send(WebView w, String name) throws Exception {
        // The bridge is registered under jsInterface, and the message has the JSON shape the page
        // sends.
        Object js = shadowOf(w).getJavascriptInterface("jsInterface");
        Method m = js.getClass().getMethod("nativeShare", String.class);
        // setAccessible lets the reflective call go through even if the bridge class is not
        // public.
        m.setAccessible(true);
        m.invoke(js, "{\"name\":\"" + name + "\"}");
        // Idling the main looper runs whatever the bridge posted, so the screen has reacted before
        // the caller checks it.
        shadowOf(getMainLooper()).idle();
    }

    /** The filled stars (熟练度) of a paper's row. */
    private static int stars(View row) {
        int n = 0;
        for (int id : new int[]{R.id.iv_item_topic_skilled_1, R.id.iv_item_topic_skilled_2, R.id.iv_item_topic_skilled_3,
                R.id.iv_item_topic_skilled_4, R.id.iv_item_topic_skilled_5}) {
            // A star counts as filled when its drawable was created from ic_item_topic_true; after
            // 2 of 3 right a paper shows 3 stars.
            if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_item_topic_true) n++;
        }
        return n;
    }

    /** Taps the view id of a screen, picks the subject at index of the bought project in the picker it opens. */
    private static void pickSubject(Activity from, int id, int index) {
        tap(from.findViewById(id));
        // The intent is peeked before next consumes it, because receiveResult must be given the
        // same request intent.
        Intent asked = shadowOf(from).peekNextStartedActivity();
        QuestionSubjectActivity subjects = next(from, QuestionSubjectActivity.class);
        // Picks from the first project row's chips; the picker must finish with result code 200,
        // and that result is delivered back to from.
        View project = row(subjects.findViewById(R.id.rv_buy), 0);
        tap(((ViewGroup) project.findViewById(R.id.floow)).getChildAt(index));
        assertEquals(200, shadowOf(subjects).getResultCode());
        shadowOf(from).receiveResult(asked, 200, shadowOf(subjects).getResultIntent());
    }

    /** From the bank tab: 历年真题, the first paper, its introduction, 开始做题: the practice screen. */
    private static DoExActivity pastPaper(SubjectFragment bank) {
        // Checks the seed's first paper on the way: two papers, three questions, no stars, two
        // question types in the introduction.
        PreviousPastActivity list = fromBank(bank, R.id.fl_subject_collection, PreviousPastActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rv) == 2);
        assertEquals("2019年法考客观题卷一", text(row(rv, 0), R.id.data_title));
        assertEquals("共3道", text(row(rv, 0), R.id.data_sum_up));
        assertEquals(0, stars(row(rv, 0)));
        tap(row(rv, 0));
        PaperIntroduceActivity intro = next(list, PaperIntroduceActivity.class);
        RecyclerView types = intro.findViewById(R.id.rv_paper_introduce);
        Jobs.until(() -> count(types) == 2);
        assertEquals("共3题", text(row(types, 0), R.id.data_all_num));
        // The introduction's counts must not come from a separate request to t_type_num; the
        // stub's plain log must not contain it.
        assertFalse(Jobs.server().plain.contains("/newtopic/t_type_num"));
        tap(intro.findViewById(R.id.tv_paper_start));
        DoExActivity ex = next(intro, DoExActivity.class);
        assertTrue(url(ex).startsWith("https://")); // it carries the token and the student id
        return ex;
    }

    /**
     * A click past the double-tap guards, whose static state may carry over from another test:
     * OtherUtils.isClickAllowed's clock, and ButterKnife's flag that a reset main queue never re-enables.
     */
    private static void tap(View v) {
        // Idles 600 ms of main-looper time first, then forces ButterKnife's static enabled flag
        // back to true, and only then clicks; skipping either step can swallow the click.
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
        // Measures and lays the list out at a fixed 1080 by 6000 so that rows below a normal
        // screen are bound too; a position that is still unbound gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static int count(RecyclerView rv) {
        // Counts adapter items rather than attached views, footer rows included; the Q&A list's 21
        // is 20 questions plus a footer.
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
        // Builds the child view of group g directly from the adapter (child 0, last child, no
        // convertView) rather than from the list's own layout, then taps the re view of row r in
        // its inner list.
        View child = list.getExpandableListAdapter().getChildView(g, 0, true, null, list);
        View item = row(child.findViewById(R.id.recycleview), r);
        tap(item.findViewById(R.id.re));
    }

    @Test
    public void bankTabFirstShowsTheHomePagesSubjectAndAChapterPracticeFillsWrongBookAndFavourites() {
        Jobs.buyer("13913000001", P1);
        SubjectFragment bank = bank();
        // The bank first shows the home page's subject 民法 and stores S1; no paper is done yet, so
        // the tile reads 0%.
        Jobs.until(() -> text(bank.getView(), R.id.tv_subjectt_name).equals("民法"));
        assertEquals(S1, sp().getIntSP(Constants.subjectTypeId));
        assertEquals("已做0%", text(bank.getView(), R.id.tv_ic_subject_collection_num));

        PreviousPastActivity list = fromBank(bank, R.id.fl_ic_subject_chapter, PreviousPastActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_previous_past);
        // The first page holds 10 chapters; refreshing must give the same 10 and close the header,
        // and loading more adds the 11th.
        Jobs.until(() -> count(rv) == 10);
        // pull to refresh: the same first page, and the header closes
        SmartRefreshLayout refresh = list.findViewById(R.id.sr_previous_past);
        refresh.autoRefresh();
        Jobs.settle();
        assertEquals(10, count(rv));
        assertFalse("still refreshing", refresh.isRefreshing());
        refresh.autoLoadMore();
        Jobs.until(() -> count(rv) == 11);
        tap(row(rv, 0));
        ChapterPracticeActivity chapter = next(list, ChapterPracticeActivity.class);
        RecyclerView types = chapter.findViewById(R.id.type_re);
        Jobs.until(() -> count(types) == 3);
        // Of the chapter's three question types, index 2 is the multiple choice; index 1 is
        // picked, and its single type reaches the URL as s_type=[1].
        assertEquals("多选题", text(row(types, 2), R.id.text));
        tap(row(types, 1));
        tap(chapter.findViewById(R.id.submit));
        DoExActivity ex = next(chapter, DoExActivity.class);
        assertTrue(url(ex).contains("tq_id=9601") && url(ex).contains("s_type=%5B1%5D") && url(ex).contains("is_do=2"));
        assertEquals(Arrays.asList("22", "23", "24"), questions(url(ex)));
        // q22 is answered wrong and q24 marked as a favourite, so the reply counts 3 answered and
        // 1 wrong; with is_do=2 the page then lists no questions.
        assertTrue(answer(url(ex), Arrays.asList("22"), Arrays.asList("24")).contains("本次答题 3 道，答错 1 道"));
        assertEquals("no single choice left undone", Arrays.asList(), questions(url(ex)));

        WrongActivity w = fromBank(bank, R.id.ll_subject_tab_wrong, WrongActivity.class);
        ExpandableListView wrong = w.findViewById(R.id.expand);
        Jobs.until(() -> wrong.getExpandableListAdapter() != null && wrong.getExpandableListAdapter().getGroupCount() == 1);
        clickChild(wrong, 0, 0);
        Intent redo = Jobs.started(w);
        // The wrong book's row starts the practice with t_dotype 3, and it holds only q22.
        assertEquals(3, redo.getIntExtra("t_dotype", 0));
        assertEquals(Arrays.asList("22"), questions(url(Jobs.open(DoExActivity.class, redo))));

        DoCollActivity coll = fromBank(bank, R.id.ll_subject_tab_coll, DoCollActivity.class);
        ExpandableListView favs = coll.findViewById(R.id.expand);
        Jobs.until(() -> favs.getExpandableListAdapter() != null && favs.getExpandableListAdapter().getGroupCount() == 1);
        clickChild(favs, 0, 0);
        // The favourites row starts its practice only after an asynchronous reply, hence the wait;
        // that practice holds only q24.
        Jobs.until(() -> shadowOf(coll).peekNextStartedActivity() != null);
        Intent again = Jobs.started(coll);
        assertEquals(9601, again.getIntExtra("tq_id", 0));
        assertEquals(Arrays.asList("24"), questions(url(Jobs.open(DoExActivity.class, again))));
    }

    @Test
    public void pastPaperPracticeShowsInTodaysFiguresAndTheRecordsWhichReopenAndPage() {
        Jobs.buyer("13913000002", P1);
        SubjectFragment bank = bank();
        DoExActivity ex = pastPaper(bank);
        // The practice URL names paper 501, project P1 and subject S1.
        assertTrue(url(ex), url(ex).contains("n_id=501") && url(ex).contains("pid=" + P1) && url(ex).contains("s_id=" + S1));
        answer(url(ex), Arrays.asList("3"), Arrays.asList());
        SubjectFragment again = bank();
        Jobs.until(() -> text(again.getView(), R.id.tv_subject_today_num).equals("3"));
        // With q3 wrong, 3 are answered and 2 right, so accuracy is 2/3 = 66.67%; 1 of the 2
        // papers is done, so the tile reads 已做50%.
        assertEquals("66.67%", text(again.getView(), R.id.tv_subject_today_accuracy));
        assertEquals("已做50%", text(again.getView(), R.id.tv_ic_subject_collection_num));
        PreviousPastActivity papers = fromBank(again, R.id.fl_subject_collection, PreviousPastActivity.class);
        RecyclerView rows = papers.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rows) == 2);
        assertEquals("2 of 3 right", 3, stars(row(rows, 0)));

        // Fifteen more all-right submissions make 16 records, one more than the first page of 15.
        for (int n = 0; n < 15; n++) answer(url(ex), Arrays.asList(), Arrays.asList());
        TopicRecodeActivity t = fromBank(again, R.id.ll_subject_tab_record, TopicRecodeActivity.class);
        RecyclerView rv = t.findViewById(R.id.prr_topic_recode);
        View screen = t.getWindow().getDecorView();
        Jobs.until(() -> count(rv) == 15 && text(screen, R.id.tv_topic_recode_text_3).equals("44"));
        assertEquals("3", text(screen, R.id.tv_topic_recode_text_1));
        assertEquals("1", text(screen, R.id.tv_topic_recode_text_2));
        tap(row(rv, 0));
        String record = url(Jobs.open(DoExActivity.class, Jobs.started(t)));
        // The record reopens in answer-review mode, showing the given and right answers side by
        // side.
        assertTrue(http(record, null).contains("你的答案：ABD　正确答案：ABD"));

        TabLayout tabs = t.findViewById(R.id.tab_topic_recode);
        // Switching tabs and back reloads the list from page 1, and loading more reaches the 16th
        // record.
        tabs.getTabAt(1).select();
        Jobs.settle();
        tabs.getTabAt(2).select();
        Jobs.until(() -> count(rv) == 15);
        ((SmartRefreshLayout) t.findViewById(R.id.srl_topic_recode)).autoLoadMore();
        Jobs.until(() -> count(rv) == 16);
        // the list has ended; the screen's own picker switches to 民诉法 (no records) and back: 民法 pages anew
        pickSubject(t, R.id.tv_topic_recode, 1);
        Jobs.until(() -> text(screen, R.id.tv_topic_recode).equals("民诉法") && count(rv) == 0);
        pickSubject(t, R.id.tv_topic_recode, 0);
        Jobs.until(() -> count(rv) == 15);
        ((SmartRefreshLayout) t.findViewById(R.id.srl_topic_recode)).autoLoadMore();
        Jobs.until(() -> count(rv) == 16);
    }

    @Test
    public void highFrequencyPracticeClearsWhatIsAnsweredRight() {
        Jobs.buyer("13913000003", P1);
        SubjectFragment bank = bank();
        PreviousPastActivity list = fromBank(bank, R.id.fl_subject_higt_wrong, PreviousPastActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rv) == 2);
        tap(row(rv, 0));
        PaperIntroduceActivity intro = next(list, PaperIntroduceActivity.class);
        Jobs.until(() -> text(row(intro.findViewById(R.id.rv_paper_introduce), 0), R.id.data_all_num).equals("共3题"));
        tap(intro.findViewById(R.id.tv_paper_start));
        String url = url(next(intro, DoExActivity.class));
        // q16 is answered wrong, so it is the only question left in the high-frequency set.
        answer(url, Arrays.asList("16"), Arrays.asList());
        assertEquals(Arrays.asList("16"), questions(url));

        PreviousPastActivity after = fromBank(bank, R.id.fl_subject_higt_wrong, PreviousPastActivity.class);
        RecyclerView rows = after.findViewById(R.id.rv_previous_past);
        Jobs.until(() -> count(rows) == 2);
        // The two questions answered right count as cleared, and the paper's row reports one wrong
        // question left.
        assertEquals("累计消灭：2", text(after.getWindow().getDecorView(), R.id.tv_height_wrong_statistics));
        assertEquals("共3道    剩余错题1道", text(row(rows, 0), R.id.data_sum_up));
    }

    @Test
    public void chosenSubjectResetsTheTilesAndIsStillShownAfterARestart() {
        Jobs.buyer("13913000004", P1, P2);
        SubjectFragment bank = bank();
        answer(url(pastPaper(bank)), Arrays.asList(), Arrays.asList());
        SubjectFragment again = bank();
        Jobs.until(() -> text(again.getView(), R.id.tv_ic_subject_collection_num).equals("已做50%"));
        // Picking the second subject resets both tiles to 0%, since nothing has been done in 民诉法.
        pickSubject(again.getActivity(), R.id.tv_subjectt_name, 1);
        Jobs.until(() -> text(again.getView(), R.id.tv_ic_subject_chapter_num).equals("已做0%") && "民诉法".equals(text(again.getView(), R.id.tv_subjectt_name)));
        Jobs.until(() -> text(again.getView(), R.id.tv_ic_subject_collection_num).equals("已做0%"));

        SubjectFragment restarted = bank();
        Jobs.until(() -> text(restarted.getView(), R.id.tv_subjectt_name).equals("民诉法"));
        // The choice survives a new home screen because the subject id 1200000 stays in
        // preferences.
        assertEquals(1200000, sp().getIntSP(Constants.subjectTypeId));

        QuestionProjectHaveBuyActivity projects = Jobs.open(QuestionProjectHaveBuyActivity.class);
        ViewGroup chips = projects.findViewById(R.id.floow);
        Jobs.until(() -> chips.getChildCount() == 2);
        tap(chips.getChildAt(1));
        // Picking the second project finishes the screen with result 201 and stores P2 together
        // with its first subject, 21.
        assertEquals(201, shadowOf(projects).getResultCode());
        assertEquals(P2, sp().getIntSP(Constants.projectId));
        assertEquals(21, sp().getIntSP(Constants.subjectTypeId));
    }

    @Test
    public void mockExamSubmitStoresTheScoreThatTheListAndCertificateShow() throws Exception {
        Jobs.buyer("13913000005", P1);
        SimulatedExamActivity list = Jobs.open(SimulatedExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimulatedExamActivity.class).putExtra("p_id", P1));
        RecyclerView rv = list.findViewById(R.id.rv_simulated_exam);
        Jobs.until(() -> count(rv) == 4);
        // The four exams show finished, waiting and open states; only row 3 can be started.
        assertEquals("考试结束", text(row(rv, 1), R.id.tv_item_simulated_exam_start));
        assertEquals("等待考试", text(row(rv, 2), R.id.tv_item_simulated_exam_start));
        assertEquals("开始考试", text(row(rv, 3), R.id.tv_item_simulated_exam_start));
        tap(row(rv, 3));
        DoSimulatedExamActivity exam = next(list, DoSimulatedExamActivity.class);
        WebView web = exam.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The exam URL carries the time limit do_at=3600, paper 704 and style 99.
        assertTrue(url, url.contains("do_at=3600") && url.contains("n_id=704") && url.contains("style=99"));
        String result = answer(url, Arrays.asList("60"), Arrays.asList());
        // One wrong answer out of the exam still scores 75, and the reply page calls
        // send('submit') to hand back to the app.
        assertTrue(result, result.contains("得分：75") && result.contains("send('submit')"));
        // The storage permissions are granted before the bridge call, so the save flow that
        // follows runs with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        send(web, "submit");
        View save = exam.findViewById(R.id.toolbar_right_test);
        assertTrue(save.isShown());
        // Clicks save again until the popup appears, since its data arrives after an asynchronous
        // call.
        Jobs.until(() -> {
            save.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("阶段测评模考", text(pop, R.id.tv_pop_simulated_exam_title));
        assertTrue(text(pop, R.id.tv_pop_simulated_exam_content).contains("取得75分，成绩合格"));

        SimulatedExamActivity after = Jobs.open(SimulatedExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimulatedExamActivity.class).putExtra("p_id", P1));
        RecyclerView rows = after.findViewById(R.id.rv_simulated_exam);
        Jobs.until(() -> count(rows) == 4 && text(row(rows, 3), R.id.tv_item_simulated_exam_start).equals("考试完成"));
        tap(row(rows, 3).findViewById(R.id.tv_item_simulated_exam_achievement));
        Intent i = Jobs.started(after);
        // Once the exam is completed, its row's score link opens style 98, which shows the score
        // read-only, without buttons.
        assertEquals(98, i.getIntExtra("style", 0));
        DoSimulatedExamActivity shown = Jobs.open(DoSimulatedExamActivity.class, i);
        String page = http(shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("得分：75 / 满分 100") && !page.contains("<button"));
    }

    @Test
    public void qaTabShowsTheHomePagesProjectPagedAndOneRead() {
        Jobs.login("13913000006");
        QuestionFragment f = home(3, QuestionFragment.class);
        TabLayout tabs = f.getView().findViewById(R.id.tab_question);
        Jobs.until(() -> tabs.getTabCount() == 3);
        // The tabs come from the home page's project; the third is 民诉法.
        assertEquals("民诉法", tabs.getTabAt(2).getText().toString());
        // the list has a footer row
        Jobs.until(() -> f.getView().findViewById(R.id.rv_tab_question) != null && count(f.getView().findViewById(R.id.rv_tab_question)) == 21);
        RecyclerView rv = f.getView().findViewById(R.id.rv_tab_question);
        ((SmartRefreshLayout) f.getView().findViewById(R.id.srl_tab_question)).autoLoadMore();
        // Loading more adds one question to the 20 plus footer.
        Jobs.until(() -> count(rv) == 22);
        tap(row(rv, 0));
        QuestionInfoActivity info = next(f.getActivity(), QuestionInfoActivity.class);
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_question_content).contains("管辖权异议应在何时提出？"));
    }

    @Test
    public void visitorSeesLockedBankAndABuyerOfAnotherProjectGetsItsFirstSubject() {
        Jobs.login("13913000007");
        View locked = home(1, SubjectFragment.class).getView();
        // A visitor without a purchase sees the locked panel, which ends with the contact number
        // Constants.PHONE.
        Jobs.until(() -> text(locked, R.id.subject_audition_null_texta).equals("题库仅对学员开放"));
        assertTrue(text(locked, R.id.subject_audition_null_textb).endsWith(Constants.PHONE));

        // a buyer of no bank project: 刷题记录 has no subject, and its tabs don't crash it
        Jobs.buyer("13913000016");
        TopicRecodeActivity records = fromBank(home(1, SubjectFragment.class), R.id.ll_subject_tab_record, TopicRecodeActivity.class);
        ((TabLayout) records.findViewById(R.id.tab_topic_recode)).getTabAt(1).select();
        Jobs.settle();
        // A buyer with no bank project has no subject; switching tabs on the records screen must
        // not finish it.
        assertFalse(records.isFinishing());

        Jobs.buyer("13913000008", P2);
        SubjectFragment f = home(1, SubjectFragment.class);
        // A buyer of P2 only gets that project's first subject, 21 (专业基础), with zero figures for
        // today.
        Jobs.until(() -> sp().getIntSP(Constants.subjectTypeId) == 21);
        assertEquals("专业基础", text(f.getView(), R.id.tv_subjectt_name));
        assertEquals(P2, sp().getIntSP(Constants.projectId));
        assertEquals("0%", text(f.getView(), R.id.tv_subject_today_accuracy));
        assertEquals("0", text(f.getView(), R.id.tv_subject_today_num));
    }
    @Test
    public void expiredLoginLeadsToLoginAndVisitorsKeepLockedPanels() {
        Jobs.buyer("13913000014", P1);
        // An invalid token makes the list's request fail, and the app sends the user to
        // LoginActivity.
        sp().putSP(Constants.token, "expired");
        PreviousPastActivity list = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "3"));
        Jobs.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Jobs.started(list).getComponent().getClassName());

        Jobs.login("13913000015");
        PreviousPastActivity locked = Jobs.open(PreviousPastActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", "1"));
        Jobs.settle();
        assertEquals("题库仅对学员开放", text(locked.getWindow().getDecorView(), R.id.text_one));
        // A visitor's locked panel must not leave a loading popup open over it.
        assertNull("loading over the locked panel", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        SimulatedExamActivity exams = Jobs.open(SimulatedExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimulatedExamActivity.class).putExtra("p_id", P1));
        Jobs.settle();
        assertEquals("模拟考试仅对学员开放", text(exams.getWindow().getDecorView(), R.id.text_one));
    }
}
