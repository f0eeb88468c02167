/*
 * Shows the live-stream courses for one subject, loaded through CourseLivePresenter, with
 * pull-to-refresh, an empty-state panel and an error panel with a retry button. initData starts
 * the first request and wires up refresh and retry, and both of these re-run getData. Its result
 * comes back to onScuess or onFaile, which switch visibility so that one of three views shows: the
 * refresh layout with the list, rlNoData for an empty result, or netLin for an error. The subject
 * id comes from the arguments set by newInstance and read in onCreate.
 */
package net.valmezo.app.fragment.course;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.LiveStreamAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.course.CourseLiveBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseLivePresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SortListUtil;
import net.valmezo.app.util.ToastUtil;

public class LiveStreamingFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sent as subject_id in every request; stays 0 when the fragment has no arguments.
     */
    private int subjectId;
    private String mParam2;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
    @BindView(R.id.rv_live_streaming)
    RecyclerView recyclerView;
    @BindView(R.id.foot_live_streaming)
    ClassicsFooter footer;
    @BindView(R.id.sr_live_streaming)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.img_net)
    ImageView imgNet;

    @BindView(R.id.text_one)
    TextView textOne;

    @BindView(R.id.text_two)
    TextView textTwo;

    @BindView(R.id.retry)
    TextView retry;

    @BindView(R.id.net_lin)
    LinearLayout netLin;

    private List<CourseLiveBean.DataBean.ListBean> list;
    private LiveStreamAdapter ZXLiveStreamAdapter;
    public LiveStreamingFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initView(View view) {
        tvNoData.setText("暂时没有数据哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
    }

    /**
     * The framework keeps arguments set here when it recreates the fragment, which is why the
     * values travel in a Bundle rather than through constructor parameters.
     */
    public static LiveStreamingFragment newInstance(int subjectId, String param2) {
        LiveStreamingFragment fragment = new LiveStreamingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, subjectId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        // Load-more is turned off and the footer marked finished because getData always asks for
        // page 1 with up to 100 items, so there is no next page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        getData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits 1000 ms before reloading. finishRefresh is called right after the request
                // is sent, not when its result arrives. The null check covers the runnable running
                // after the bindings were cleared.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null && list.size() > 0) {
                            list.clear();
                            if (ZXLiveStreamAdapter != null)
                                ZXLiveStreamAdapter.notifyDataSetChanged();
                        }
                        getData();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

        // Hides both panels and shows the list area before the answer arrives; onScuess or onFaile
        // then picks the panel that fits the result.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        });

    }


    public void getData() {
        // Creates a new presenter on every call, with page fixed at 1 and limit 100, so each load
        // replaces the whole list instead of appending to it.
        CourseLivePresenter courseLivePresenter = new CourseLivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", subjectId);
        map.put("page", 1);
        map.put("limit", 100);
        courseLivePresenter.starts(returnToken(), map);
    }

    @Override
    public void onScuess(Object object) {
        // Dismisses the loading indicator for any result, but an object that is not a
        // CourseLiveBean is otherwise ignored and leaves the panels as they were.
        dismissLoading();
        if (object instanceof CourseLiveBean) {
            CourseLiveBean courseLiveBean = (CourseLiveBean) object;
            if (courseLiveBean.getErr() == 0) {
                list = courseLiveBean.getData().getList();
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Sorts by the live_lat key in ascending order. A fresh adapter and layout
                    // manager are installed on each success.
                    List<CourseLiveBean.DataBean.ListBean> sortedList = SortListUtil.sort(list, "live_lat", "asc");
                    ZXLiveStreamAdapter = new LiveStreamAdapter(sortedList, getActivity(), getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(ZXLiveStreamAdapter);
                    ZXLiveStreamAdapter.setOnItemClickListener((view, position) -> {
                        // Only items whose is_live equals 1 react to a click, by showing a toast.
                        if (list.get(position).getIs_live() == 1) {
                            ToastUtil.showText(getContext(), "暂未开始，请持续关注");
                        }
                    });
                } else {
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                // A nonzero err is handled as a load failure and shows the same panel as a failed
                // request while the network is up.
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        // textOne is null once the bindings are cleared, so a failure that arrives after the view
        // is gone returns here without touching any view.
        if (textOne == null) {
            return;
        }
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        // With no network the panel shows the no-network image and text; otherwise it shows the
        // load-failure image and text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
    }

    /*** 数据加载失败*/
    public void loadFail() {
        // Sets the load-failure image and text, then shows the error panel and hides the other
        // two, so only retry can start a new request.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // This layout must contain every id bound in LiveStreamingFragment_ViewBinding, or binding
        // throws.
        return R.layout.fragment_live_streaming;
    }
}
