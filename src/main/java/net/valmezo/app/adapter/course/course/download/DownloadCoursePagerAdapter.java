/*
 * The two pages of the download screen (DownloadCourseActivity): "已下载" and "下载中". There is
 * one page per title; page i shows the i-th fragment of the list and the i-th title on its tab.
 */
package net.valmezo.app.adapter.course.course.download;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DownloadCoursePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public DownloadCoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return Math.min(titles.length, fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
