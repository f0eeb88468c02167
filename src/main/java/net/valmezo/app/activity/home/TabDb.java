/*
 * Holds the tab data for HomeActivity as parallel arrays: labels, normal icons, highlighted icons
 * and pages, all matched by index, with tab 0 for study and tab 1 for "mine".
 */
package net.valmezo.app.activity.home;

import androidx.fragment.app.Fragment;

import net.valmezo.app.R;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.my.MyFragment;

public class TabDb {
    public static String[] getTabsTxt() {
        String[] tabs_text =  new String[]{"学习","我的"};
        return tabs_text;
    }
    public static int[] getTabsImg() {
        int[] tabs_img = new int[]{R.mipmap.tab_tiku_nor,R.mipmap.tab_wode_nor};
        return tabs_img;
    }
    public static int[] getTabsImgLight() {
        int[] tabs_img_light = new int[]{R.mipmap.tab_tiku_pre,R.mipmap.tab_wode_pre};
        return tabs_img_light;
    }

    /**
     * Each call builds new fragment instances. initTab calls it once per tab and keeps only
     * element i from each call.
     */
    public static Fragment[] getFragments() {
        Fragment[] fragments = new Fragment[]{new CourseFragment(), new MyFragment()};
        return fragments;
    }
}
