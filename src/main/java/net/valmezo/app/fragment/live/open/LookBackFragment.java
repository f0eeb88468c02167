/*
 * Shows a paged list of past live-stream replays, grouped by a date key and handed to
 * OpenBackAdapter. getData builds request parameters from a program-id list kept in
 * SharedPreferences and calls LivePresenter. Results come back through onScuess, which merges each
 * page into endList, regroups all loaded items and refreshes the adapter. If no program ids are
 * stored, it first requests the project list and then issues the replay request itself. The shared
 * page counter sets which page is asked for: refresh and becoming visible reset it to 1, and
 * load-more increments it. Failures swap the list for an error panel with a retry button.
 */
package net.valmezo.app.fragment.live.open;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.valmezo.app.R;
import net.valmezo.app.adapter.live.LiveAdapter;
import net.valmezo.app.adapter.live.OpenBackAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.LiveStreamListBean;
import net.valmezo.app.bean.login.UserDataBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.live.LivePresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.SortListUtil;

import org.greenrobot.essentials.StringUtils;

public class LookBackFragment extends BaseFragment implements Contract.BaseView {
    /**
     * These are the Bundle keys under which newInstance stores its two arguments and from which
     * onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_live)
    RecyclerView recyclerView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.sr_live)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.foot_live)
    ClassicsFooter footer;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;

    /**
     * Created on the first successful non-empty page. Later pages replace its data through setData
     * instead of creating a new adapter.
     */
    private OpenBackAdapter openBackAdapter;
    private LiveAdapter ZXLiveAdapter;
    private LivePresenter newLivePresenter;
    /**
     * Holds every item loaded across all pages since the last reset. Each response regroups the
     * whole list, not only the newest page.
     */
    private List<LiveStreamBean.DataBean.ListBean> endList;
    private String mParam1;
    private String mParam2;
    /**
     * A 1-based page number that is sent as the "page" parameter. It is reset to 1 by
     * pull-to-refresh and by onHiddenChanged, and increased by one on each load-more.
     */
    private int page = 1;

    public LookBackFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle rather than a constructor, so the system can rebuild the fragment
     * through the empty constructor. onCreate reads them back.
     */
    public static LookBackFragment newInstance(String param1, String param2) {
        LookBackFragment fragment = new LookBackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * When the fragment is shown again, it requests page 1 and turns load-more back on.
     * finishLoadMoreWithNoMoreData may have switched load-more off during an earlier visit.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            getData();
            // The view may already be unbound when the hidden state changes, so the refresh layout
            // is checked before use.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initView(View view) {
        tvNoData.setText("还没有直播回放哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
    }

    @Override
    protected void initData() {
        endList = new ArrayList<>();
        getData();
        // This assigns a static field of ClassicsFooter, so the text applies to every
        // ClassicsFooter in the process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested only after a 2000 ms delay. finishLoadMore then runs
                // right after the request is sent, not when its response arrives.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and emptying endList makes the next response start a fresh
                // list instead of appending to the old pages.
                page = 1;
                if (endList != null) {
                    endList.clear();
                    if (openBackAdapter != null) {
                        openBackAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for whatever page is current and shows the loading indicator
                // until onScuess or onFaile dismisses it.
                showLoading();
                getData();
            }
        });

    }

    /**
     * A new LivePresenter is created on every call. The branch depends on the stored is_stu value.
     * For "2", ids come from like_list; if that list is empty nothing is requested and the empty
     * panel is shown. Otherwise ids come from pro_list, and if that is empty, openproject is called
     * and onScuess sends the replay request once the project list arrives.
     */
    public void getData() {
        newLivePresenter = new LivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("rule", 2);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu).equals("2")) {
            String like_list = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.like_list);
            if (!TextUtils.isEmpty(like_list)) {
                List<Integer> idlist = new ArrayList<>();
                List<UserDataBean.PListBean> data = new GsonUtil().toList(like_list, UserDataBean.PListBean.class);
                for (int i = 0; i < data.size(); i++) {
                    idlist.add(data.get(i).getId());
                }
                // The ids are joined with commas into one parameter. For example, ids 3, 7 and 12
                // become "3,7,12".
                String pids = StringUtils.join(idlist, ",");
                map.put("pid", pids);
                newLivePresenter.LiveLookBack(returnToken(), map);
            } else {
                dismissLoading();
                noData();
            }
        } else {
            String proListJson = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.pro_list);
            if (!TextUtils.isEmpty(proListJson)) {
                List<CourseProlistBean.DataBean> beanList = GsonUtil.toList(proListJson, CourseProlistBean.DataBean.class);
                List<Integer> projectIds = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    projectIds.add(beanList.get(i).getId());
                }
                String pids = StringUtils.join(projectIds, ",");
                map.put("pid", pids);
                newLivePresenter.LiveLookBack(returnToken(), map);
            }
            else {
                newLivePresenter.openproject(returnToken());
            }
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof LiveStreamBean) {
            LiveStreamBean liveBean = (LiveStreamBean) data;
            if (liveBean.getErr() == 0) {
                LiveStreamBean.DataBean dataBean = liveBean.getData();
                List<LiveStreamListBean> newbeanList = new ArrayList<>();
                if (dataBean != null) {
                    List<LiveStreamBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null) {
                        // Returns early if the views were unbound while the request was in flight,
                        // because everything below touches views.
                        if (smartRefreshLayout == null) return;
                        // A page with fewer than 10 items is taken as the last one, so load-more
                        // is disabled. For example, page 1 returning 4 items clears endList, sets
                        // no-more-data, and then adds those 4 items.
                        if (list.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // A non-empty page 1 drops earlier results before merging. An empty page
                        // leaves the adapter unchanged, and only on page 1 shows the empty state.
                        if (list.size() > 0) {
                            if (page == 1) {
                                endList.clear();
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                noData();
                            }
                            return;
                        }
                        endList.addAll(list);
//                          将数据集合 按照日期分类
                        for (int i = 0; i < endList.size(); i++) {
                            LiveStreamListBean newbean = new LiveStreamListBean();
                            newbean.setTime(DateUtil.getYearMonth(endList.get(i).getLive_lat()));
                            newbeanList.add(newbean);
                        }
                        // 去除重复的时间
                        Set<Object> set = new HashSet<>();
                        List<LiveStreamListBean> newList = new ArrayList<>();
                        for (LiveStreamListBean item : newbeanList) {
                            if (set.add(item.getTime())) {
                                newList.add(item);
                            }
                        }
                        // For each group, every item whose key matches is collected in endList
                        // order. setList is called with the same list object on each match, so the
                        // group ends up holding all of its items. The cost grows with groups times
                        // items.
                        for (int j = 0; j < newList.size(); j++) {
                            String timess = newList.get(j).getTime();
                            LiveStreamListBean liveStreamListBean = newList.get(j);
                            List<LiveStreamBean.DataBean.ListBean> llisetBeans = new ArrayList<>();
                            for (int k = 0; k < endList.size(); k++) {
                                String classDate = DateUtil.getYearMonth(endList.get(k).getLive_lat());
                                LiveStreamBean.DataBean.ListBean lBean = endList.get(k);
                                if (timess.equals(classDate)) {
                                    llisetBeans.add(lBean);
                                    liveStreamListBean.setList(llisetBeans);
                                }
                            }
                        }
                        // 对日期进行降序排列
                        List<LiveStreamListBean> retList = SortListUtil.sort(newList, "time", "desc");
                        // The layout manager and adapter are set only once. Later responses reuse
                        // the adapter through setData.
                        if (openBackAdapter == null) {
                            openBackAdapter = new OpenBackAdapter(retList, getActivity());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(openBackAdapter);
                        } else {
                            openBackAdapter.setData(retList);
                        }
                    }else {
                        noData();
                    }
                }else {
                    noData();
                }
            } else {
                // A non-zero err is treated as a server-side failure and shows the load-failure
                // panel. There is no network check on this path.
                loadFail();
            }
        } else if (data instanceof CourseProlistBean) {
            CourseProlistBean ProBean = (CourseProlistBean) data;
            if (ProBean.getErr() == 0) {
                List<CourseProlistBean.DataBean> data1 = ProBean.getData();
                if (data1 != null) {
                    List<Integer> myPlist = new ArrayList<>();
                    for (int j = 0; j < data1.size(); j++) {
                        myPlist.add(data1.get(j).getId());
                    }
                    String pids = StringUtils.join(myPlist, ",");
                    HashMap map = new HashMap();
                    map.put("pid", pids);
                    map.put("page", page);
                    map.put("count", 10);
                    map.put("rule", 2);
                    newLivePresenter.LiveLookBack(returnToken(), map);

                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * Hides both the list and the error panel and shows the empty view. The text set by initView
     * is replaced only when endList is null or empty.
     */
    public void noData() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        if (endList != null) {
            if (endList.size() == 0) {
                tvNoData.setText("暂时还没有往期回顾哦～");
            }
        } else {
            tvNoData.setText("暂时还没有往期回顾哦～");
        }
        
    }

    /**
     * The textOne check skips all view work once the views are unbound. The message and image
     * depend on whether NetUtil reports a network connection.
     */
    @Override
    public void onFaile(String error) {
        Log.e("tag", "onFaile: " + error);
        dismissLoading();
        if(textOne == null) return;
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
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

    /**
     * Shows the same failure panel as onFaile's connected case. Unlike onFaile, it does not check
     * the network and does not check whether the views are still bound.
     */
    public void loadFail() {
        dismissLoading();
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);

    }


}
