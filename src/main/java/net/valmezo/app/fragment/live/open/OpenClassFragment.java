/*
 * Shows a paged list of live-stream items grouped by year and month, fetched through LivePresenter
 * and shown by LiveOpenAdapter inside a SmartRefreshLayout. getData builds each request from the
 * page counter and a comma-joined id list read from shared preferences. When no stored list exists
 * it first asks for the project list, and onScuess turns that reply into the list request. Each
 * list reply is added to endlist, and the whole of endlist is regrouped and sorted before it goes
 * to the adapter. Failures and empty results swap the list for the error panel or the empty panel.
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
import net.valmezo.app.adapter.live.LiveOpenAdapter;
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

public class OpenClassFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.rv_live)
    RecyclerView recyclerView;
    private LivePresenter newLivePresenter;
    /**
     * Page number, starting at 1, sent with every request. Refresh and re-show set it back to 1
     * and load-more adds one; onScuess uses page 1 to decide whether endlist is cleared before new
     * items are appended.
     */
    private int page =1;
    private LiveOpenAdapter newLiveAdapter;
    @BindView(R.id.foot_live)
    ClassicsFooter footer;
    @BindView(R.id.sr_live)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Every item received since the last reset, kept across pages. The adapter is always given a
     * regrouping of this whole list, not only the latest page.
     */
    private List<LiveStreamBean.DataBean.ListBean> endlist;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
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


    public OpenClassFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle so they survive the fragment being re-created;
     * onCreate reads them back.
     */
    public static OpenClassFragment newInstance(String param1, String param2) {
        OpenClassFragment fragment = new OpenClassFragment();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again restarts at page 1 and turns load-more back on, because an
        // earlier short page may have put the footer into its no-more-data state.
        if (!hidden){
            //从隐藏再次显示时的处理，从隐藏再次显示刷新列表
            page =1;
            getData();
            if (smartRefreshLayout!=null){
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
        // Must exist before the first getData, because onScuess appends to it.
        endlist = new ArrayList<>();
        getData();
        // Sets the text the footer shows in its no-more-data state.
        footer.REFRESH_FOOTER_NOTHING  ="没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 2000 ms, then moves to the next page and sends the request. finishLoadMore
                // runs as soon as the request is sent, not when the reply arrives.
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
                // Clears endlist and tells the adapter at once so old rows disappear, then page 1
                // is requested again.
                page = 1;
                if (endlist != null) {
                    endlist.clear();
                    if (newLiveAdapter != null) {
                        newLiveAdapter.notifyDataSetChanged();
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
            public void onClick(View view) {
                // Retries with the current page value, so a failed load-more asks for the same
                // page again.
                showLoading();
                getData();
            }
        });
    }
    /**
     * Always creates a fresh LivePresenter bound to this view and sends page, count 10 and rule 1.
     * When is_stu equals "2", pid comes from the like_list JSON, and if that is empty no request
     * is sent and the empty panel is shown. Otherwise pid comes from pro_list, and if that is
     * empty openproject is requested instead; its reply comes back to onScuess. Example: stored
     * ids 3 and 7 give pid "3,7".
     */
    public void  getData(){
        newLivePresenter = new LivePresenter(this);
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("count",10);
        map.put("rule",1);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu).equals("2")){
            String likeString = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.like_list);
            if (!TextUtils.isEmpty(likeString)) {
                List<Integer> pids = new ArrayList<>();
                List<UserDataBean.PListBean> minelikeList = new GsonUtil().toList(likeString, UserDataBean.PListBean.class);
                for (int i = 0; i < minelikeList.size(); i++) {
                    pids.add(Integer.valueOf(minelikeList.get(i).getId()));
                }
                String joinStr = StringUtils.join(pids,",");
                map.put("pid", joinStr);
                newLivePresenter.openclass(returnToken(),map);
            } else {
                dismissLoading();
                noData();
            }
        }else {
            String prolistData = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.pro_list);
            if (!TextUtils.isEmpty(prolistData)) {
                List<CourseProlistBean.DataBean> prolist = GsonUtil.toList(prolistData, CourseProlistBean.DataBean.class);
                List<Integer> pids = new ArrayList<>();
                for (int i = 0; i < prolist.size(); i++) {
                    pids.add(Integer.valueOf(prolist.get(i).getId()));
                }
                String joinStr = StringUtils.join(pids,",");
                map.put("pid", joinStr);
                newLivePresenter.openclass(returnToken(),map);
            }
            else {
                newLivePresenter.openproject(returnToken());
            }
        }

    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // netLin is null once unbind has cleared the bindings, so replies that arrive late return
        // here without touching released views.
        if (netLin==null){
            return;
        }
        if (o instanceof LiveStreamBean){
            LiveStreamBean liveStreamBean = (LiveStreamBean) o;
            if (liveStreamBean.getErr()==0){
                List<LiveStreamListBean> timelist = new ArrayList<>();
                LiveStreamBean.DataBean data = liveStreamBean.getData();
                if (data!=null){
                    List<LiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list!=null){
                        // A page with fewer than 10 items, the count asked for, is treated as the
                        // last one and the footer switches to no-more-data. On page 1, endlist is
                        // cleared first.
                        if (list.size()<10){
                            if (page==1&&endlist!=null){
                                endlist.clear();
                            }
                            if (smartRefreshLayout!=null){
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        if (list.size()>0){
                            if (page==1&&endlist!=null){
                                endlist.clear();
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            endlist.addAll(list);
                            // Gives each item in endlist a year-month key from DateUtil.getYearMonth of
                            // getLive_lat. The HashSet below then keeps the first entry for each
                            // key, in the order they were first seen.
                            for(int i = 0;i<endlist.size();i++){
                                LiveStreamListBean liveStreamListBean = new LiveStreamListBean();
                                String yearandmonth = DateUtil.getYearMonth(endlist.get(i).getLive_lat());
                                liveStreamListBean.setTime(yearandmonth);
                                timelist.add(liveStreamListBean);
                            }
                            // keep one entry per distinct time
                            Set<String> set = new HashSet<>();
                            List<LiveStreamListBean> result = new ArrayList<>();
                            for (LiveStreamListBean timeEntry : timelist) {
                                if(set.add(timeEntry.getTime())) {
                                    result.add(timeEntry);
                                }
                            }
                            // Each group collects every endlist item whose key matches. Example:
                            // three items in one month and two in another give two entries,
                            // holding lists of 3 and 2. setList is passed the same list object
                            // each time, so it ends up holding every match.
                            for (int a = 0;a<result.size();a++) {
                                String time = result.get(a).getTime();
                                LiveStreamListBean liveStreamListBean = result.get(a);
                                List<LiveStreamBean.DataBean.ListBean>listBeanList = new ArrayList<>();
                                for (int j = 0; j < endlist.size(); j++) {
                                    String other = DateUtil.getYearMonth(endlist.get(j).getLive_lat());
                                    LiveStreamBean.DataBean.ListBean listBean = endlist.get(j);
                                    if (time.equals(other)) {
                                        listBeanList.add(listBean);
                                        liveStreamListBean.setList(listBeanList);
                                    }
                                }
                            }
                            // The groups are ordered by their time field through SortListUtil. The
                            // adapter and its layout manager are created only once; later replies
                            // replace its data through setData.
                            List<LiveStreamListBean> timeSortlist = SortListUtil.sort(result, "time");
                            if (newLiveAdapter==null){
                                newLiveAdapter = new LiveOpenAdapter(timeSortlist,getContext(),getActivity());
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(newLiveAdapter);
                            }else {
                                newLiveAdapter.setData(timeSortlist);
                            }
                        } else  if (endlist.size()==0){
                            noData();
                        }

                    }else {
                        noData();
                    }
                }else {
                    noData();
                }
            }else {
                // A nonzero err code shows the load-failure panel.
                loadFail();
            }
        } else if (o instanceof CourseProlistBean){
            CourseProlistBean courseProlistBean = (CourseProlistBean) o;
            if (courseProlistBean.getErr()==0){
                List<CourseProlistBean.DataBean> data = courseProlistBean.getData();
                if (data!=null){
                    List<Integer> pids = new ArrayList<>();
                    for (int i = 0;i<data.size();i++){
                        pids.add(Integer.valueOf(data.get(i).getId()));
                    }
                    String joinStr = StringUtils.join(pids,",");
                    Map<String,Object> map =  new HashMap<>();
                    map.put("pid",joinStr);
                    map.put("page",page);
                    map.put("count",10);
                    map.put("rule",1);
                    Log.e("tag", "onScuess: "+map.toString() );
                    newLivePresenter.openclass(returnToken(),map);
                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * Hides the list and the error panel and shows the empty panel, replacing the text set in
     * initView with its own message.
     */
    private void noData() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("暂无公开课哦～");
    }

    /**
     * Returns early when the bindings are already cleared. If NetUtil reports no network it shows
     * the no-network image and text; otherwise it shows the load-failure ones. Either way the
     * retry button is made visible.
     */
    @Override
    public void onFaile(String err) {
        dismissLoading();
        if (textOne==null){
            return;
        }
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        if (!NetUtil.isNetworkAvailable(getContext())) {//没有网络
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
     * Same panel as the connected case of onFaile. It is reached from onScuess, which has already
     * returned if the bindings were cleared.
     */
    public void loadFail(){
        dismissLoading();
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Layout that holds the list, the footer, the empty panel and the error panel, whose views are
     * bound by id.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }
}
