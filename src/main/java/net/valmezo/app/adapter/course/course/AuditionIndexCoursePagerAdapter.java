/*
 * Serves a prebuilt list of fragments as pages, titling each page with the name of the matching
 * item in mList.
 */
package net.valmezo.app.adapter.course.course;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.valmezo.app.bean.course.IndexAuditionBean;

public class AuditionIndexCoursePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<IndexAuditionBean.DataBean> mList;

    public AuditionIndexCoursePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<IndexAuditionBean.DataBean> mList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from mList while the pages come from fragmentList, so fragmentList
        // needs at least as many entries, in the same order.
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
