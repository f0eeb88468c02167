/*
 * Holds the tab data for HomeActivity as parallel arrays: labels, normal icons, highlighted icons
 * and pages, all matched by index: 0 home (IndexFragment), 1 question bank (SubjectFragment), 2 study
 * (CourseFragment), 3 Q&A (QuestionFragment), 4 "mine" (MyFragment). HomeActivity's 1-based "tab"
 * extra N selects index N-1.
 */
package net.valmezo.app.activity.home;

import androidx.fragment.app.Fragment;

import net.valmezo.app.R;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.home.IndexFragment;
import net.valmezo.app.fragment.my.MyFragment;
import net.valmezo.app.fragment.question.QuestionFragment;
import net.valmezo.app.fragment.subject.SubjectFragment;

public class TabDb {
    public static String[] getTabsTxt() {
        return new String[]{"首页","题库","学习","问答","我的"};
    }
    public static int[] getTabsImg() {
        return new int[]{R.mipmap.tab_shouye_nor,R.mipmap.tab_tiku_nor,R.mipmap.tab_xuexi_nor,R.mipmap.tab_wenda_nor,R.mipmap.tab_wode_nor};
    }
    public static int[] getTabsImgLight() {
        return new int[]{R.mipmap.tab_shouye_pre,R.mipmap.tab_tiku_pre,R.mipmap.tab_xuexi_pre,R.mipmap.tab_wenda_pre,R.mipmap.tab_wode_pre};
    }

    /**
     * Each call builds new fragment instances. initTab calls it once per tab and keeps only
     * element i from each call.
     */
    public static Fragment[] getFragments() {
        return new Fragment[]{new IndexFragment(), new SubjectFragment(), new CourseFragment(), new QuestionFragment(), new MyFragment()};
    }
}
