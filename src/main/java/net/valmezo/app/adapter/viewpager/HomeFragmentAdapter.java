/*
 * The home screen's ViewPager2 pages (HomeActivity): one page per fragment in the list it is given,
 * in that order.
 */
package net.valmezo.app.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HomeFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public HomeFragmentAdapter(List<Fragment> fragments, @NonNull FragmentActivity activity) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
