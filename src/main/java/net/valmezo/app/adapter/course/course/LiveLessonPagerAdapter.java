/*
 * Backs a ViewPager with the given fragments, taking page titles from mList. The page count comes
 * from the titles array, so fragmentList needs at least mList.length entries.
 */
package net.valmezo.app.adapter.course.course;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveLessonPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] mList;
    
    
    public LiveLessonPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] mList) {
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
        return mList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList[position];
    }


    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance, so a new Fragment at a position gets a new id
        // and is not matched to the old one.
        return fragmentList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }
}
