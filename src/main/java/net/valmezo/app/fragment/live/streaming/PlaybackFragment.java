/*
 * Hosts two replay lists, by time and by course, in the rank_main frame through the child fragment
 * manager, and switches between them when a tab label is clicked. Both child fragments are created
 * once as field initializers and reused on every switch. initData shows the by-time list first.
 * Each click recolors the two labels, toggles their indicator views and shows the matching child
 * through ActivityUtils.
 */
package net.valmezo.app.fragment.live.streaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.util.ActivityUtils;

/**
 * 直播回放，可在按时间与按课程两种列表间切换
 */
public class PlaybackFragment extends BaseFragment {

    @BindView(R.id.tv_play_back_time)
    TextView tvPlayBackTime;
    @BindView(R.id.view_play_back_time)
    View viewPlayBackTime;
    @BindView(R.id.tv_play_back_course)
    TextView tvPlayBackCourse;
    @BindView(R.id.view_play_back_course)
    View viewPlayBackCourse;
    @BindView(R.id.re_tab)
    LinearLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created eagerly along with this fragment and never replaced, so switching tabs reuses the
     * same child instances and their loaded state.
     */
    PlaybackTimeFragment playbackTimeFragment = new PlaybackTimeFragment();
    PlaybackCourseFragment playbackCourseFragment = new PlaybackCourseFragment();

    private String mParam1;
    private String mParam2;

    public PlaybackFragment() {
        // Required empty public constructor
    }

    public static PlaybackFragment newInstance(String param1, String param2) {
        PlaybackFragment fragment = new PlaybackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment is created through newInstance; the stored
        // params are not read anywhere else in this class.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * The by-time list is shown first without touching the tab colors or indicators, so their
     * starting state comes from the layout.
     */
    @Override
    protected void initData() {
        //默认显示按时间回放
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), playbackTimeFragment, R.id.rank_main);
    }

    @OnClick({R.id.tv_play_back_time, R.id.tv_play_back_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_play_back_time:
                // The selected label gets colorFF861C, the other color7F7F7F, and only the
                // selected tab's indicator view stays visible.
                tvPlayBackTime.setTextColor(getResources().getColor(R.color.colorFF861C));
                tvPlayBackCourse.setTextColor(getResources().getColor(R.color.color7F7F7F));
                viewPlayBackTime.setVisibility(View.VISIBLE);
                viewPlayBackCourse.setVisibility(View.GONE);
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), playbackTimeFragment, R.id.rank_main);
                break;
            case R.id.tv_play_back_course:
                tvPlayBackCourse.setTextColor(getResources().getColor(R.color.colorFF861C));
                tvPlayBackTime.setTextColor(getResources().getColor(R.color.color7F7F7F));
                viewPlayBackTime.setVisibility(View.GONE);
                viewPlayBackCourse.setVisibility(View.VISIBLE);
                // Shows the course list. That fragment runs its own initial load and also requests
                // the list again each time it is shown after being hidden.
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), playbackCourseFragment, R.id.rank_main);
                break;

            default:
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback;
    }


}
