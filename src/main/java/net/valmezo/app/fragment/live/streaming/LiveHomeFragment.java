/*
 * Hosts two tabs in a NoScrollViewPager, a LiveFragment page and a PlaybackFragment page, with two
 * header labels that switch between them and a row that opens OpenLiveClassActivity. Header taps
 * and page changes both go through refeshViewState, which restyles the labels and moves the pager,
 * so the header and the page shown stay in step whichever side starts the change. Tab titles come
 * from the static TAB_TITLE array, indexed by page position.
 */
package net.valmezo.app.fragment.live.streaming;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.livestreaming.OpenLiveClassActivity;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.view.NoScrollViewPager;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LiveHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */


public class LiveHomeFragment extends BaseFragment {
    @BindView(R.id.tvCustomerInfoSecondCommitTF)
    TextView tvCustomerInfoSecondCommitTF;
    @BindView(R.id.tvCarInfoSecondCommitTF)
    TextView tvCarInfoSecondCommitTF;
    @BindView(R.id.relayoutCarInfoSecondCommitTF)
    RelativeLayout relayoutCarInfoSecondCommitTF;
    @BindView(R.id.relayoutCustomerInfoSecondCommitTF)
    RelativeLayout relayoutCustomerInfoSecondCommitTF;
    @BindView(R.id.tvOtherInfoSecondCommitTF)
    TextView tvOtherInfoSecondCommitTF;
    @BindView(R.id.live_open_classrl)
    LinearLayout liveOpenClassrl;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Header states; their values are also the pager positions, 0 for the first page and 1 for the
     * second.
     */
    private final int STATE_LIVE_PREVIEW = 0;
    private final int STATE_PLAYBACK = 1;
    private final int STATE_OTHER = 2;
    /**
     * The last state chosen by a header tap; swiping between pages does not update it.
     */
    private int CURRENT_Selector = 0;//当前的状态位置控制
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static String[] TAB_TITLE = {"直播预告", "直播回放"};

    private String mParam1;
    private String mParam2;
    private LiveHomeFragment.TabFragmentPagerAdapter adapter;

    public LiveHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveHomeFragment.
     */
    public static LiveHomeFragment newInstance(String param1, String param2) {
        LiveHomeFragment fragment = new LiveHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View mView) {

    }

    @Override
    protected void initData() {
        // A header tap records the state and calls refeshViewState, which moves the pager; the
        // page change can then come back through onPageSelected into refeshViewState with the same
        // state, which only reapplies the same styling.
        relayoutCarInfoSecondCommitTF.setOnClickListener(view -> {
            CURRENT_Selector = STATE_PLAYBACK;
            refeshViewState(CURRENT_Selector);
        });

        relayoutCustomerInfoSecondCommitTF.setOnClickListener(view -> {
            CURRENT_Selector = STATE_LIVE_PREVIEW;
            refeshViewState(CURRENT_Selector);
        });

        // The row passes OpenLiveClassActivity to BaseFragment's goTo.
        liveOpenClassrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(OpenLiveClassActivity.class);
            }
        });

        // getChildFragmentManager makes the two pages child fragments of this one, and the pager
        // adapter sends them setUserVisibleHint as pages change, which triggers LiveFragment's
        // reload.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        //设置是否显示水平滚动条
        viewpager.setHorizontalScrollBarEnabled(false);
        //页面改变监听
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Positions other than 0 and 1 are ignored, matching the two-page adapter.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    refeshViewState(STATE_LIVE_PREVIEW);
                } else if (position == 1) {
                    refeshViewState(STATE_PLAYBACK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 根据当前的状态显示设置对应的view信息
     *
     * @param currentState 当前的状态
     */
    private void refeshViewState(int currentState) {
        // State 0 gives the first label the dataApp colour at 18 sp, dims the other to huisu at 16
        // sp and shows page 0. State 1 does the reverse and shows page 1. Any other value changes
        // nothing. The viewpager check covers calls made after the views are unbound.
        if (currentState == STATE_LIVE_PREVIEW) {
            tvCustomerInfoSecondCommitTF.setTextColor(getResources().getColor(R.color.dataApp));
            tvCarInfoSecondCommitTF.setTextColor(getResources().getColor(R.color.huisu));

            tvCustomerInfoSecondCommitTF.setTextSize(18);
            tvCarInfoSecondCommitTF.setTextSize(16);

            if (viewpager != null)
                viewpager.setCurrentItem(0);
        } else if (currentState == STATE_PLAYBACK) {
            tvCustomerInfoSecondCommitTF.setTextColor(getResources().getColor(R.color.huisu));
            tvCarInfoSecondCommitTF.setTextColor(getResources().getColor(R.color.dataApp));

            tvCarInfoSecondCommitTF.setTextSize(18);
            tvCustomerInfoSecondCommitTF.setTextSize(16);

            if (viewpager != null)
                viewpager.setCurrentItem(1);
        }

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_home;

    }

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Both pages are created with the adapter, and getItem returns these same instances;
         * FragmentPagerAdapter asks for an item only when the FragmentManager holds no fragment
         * for that position.
         */
        private Fragment[] fragments = {new LiveFragment(), new PlaybackFragment()};

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TAB_TITLE is indexed by position, so it needs one entry for each fragment that
            // getCount reports.
            return TAB_TITLE[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
