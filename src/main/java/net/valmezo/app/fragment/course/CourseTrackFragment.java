/*
 * Shows the user's course study history as a paged list, grouped by the string DateUtil.getYearMonth
 * derives from each record's last_learn_at. getData sends page and limit 10 through
 * CourseHistoryPresenter. The presenter answers through onScuess or onFaile, which switch between
 * the list, the empty panel (rlNoData) and the error panel (netLin). Records from every page
 * accumulate in listBeanList, and the whole grouping is rebuilt on each answer. Pull-to-refresh
 * resets page to 1 and clears the records, load-more advances page, and becoming visible, resuming
 * or tapping retry each fetch again.
 */
package net.valmezo.app.fragment.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.adapter.course.course.CourseTrackAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.course.CourseTrackBean;
import net.valmezo.app.bean.topic.TackBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseHistoryPresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.NetUtil;

/**
 * Implements Contract.BaseView so that the presenter created in getData can hand its result back
 * through onScuess and onFaile.
 */
public class CourseTrackFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_track_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.course_track_foot)
    ClassicsFooter footer;

    @BindView(R.id.course_track_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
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

    // 云学轨迹适配器
    private CourseTrackAdapter courseTrackAdapter;
    // 轨迹 实体类设置
    private List<TackBean> tackBeanList;
    // 总记录
    private List<CourseTrackBean.DataBean.ListBean> listBeanList;
    // 页数
    private int page = 1;

    /**
     * Sets the empty-state image and texts once. tvNoDataAlready is made visible here because it
     * is the button that onViewClicked turns into a jump to HomeActivity.
     */
    @Override
    protected void initView(View view) {
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_record);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
    }

    /**
     * Fetches whenever this becomes the visible page, on top of the fetch in onResume. It keeps
     * the current page value, so it requests whatever page is current.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("tag","isVisibleToUser: ");
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Starts from page 1 with an empty listBeanList, which onScuess appends to, then wires the
     * load-more, refresh and retry handlers.
     */
    @Override
    protected void initData() {
        page = 1;
        listBeanList = new ArrayList<>();

        // 上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Waits 2000 ms, then advances page and requests it. finishLoadMore is called
                // right after the request is sent, not when its answer arrives.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载下一页
                        page += 1;
                        getData();
                        // 防止空指针
                        if (smartRefreshLayout == null) {
                            // Reached when the view binding was cleared while the delayed task
                            // waited, because unbind sets smartRefreshLayout to null.
                            return;
                        }
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to page 1 and empties the accumulated records before refetching,
                        // so the groups rebuilt from the answer start again from the first page.
                        page = 1;
                        if (listBeanList != null) {
                            listBeanList.clear();
                            if (courseTrackAdapter != null) {
                                courseTrackAdapter.notifyDataSetChanged();
                            }
                        }
                        // 获取数据
                        getData();
                        // 防止空指针
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Shows the loading indicator, which both onScuess and onFaile dismiss, then repeats the
        // request for the current page.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });
    }

    /**
     * Resets to page 1 and fetches on every resume; the first page's answer replaces the records
     * held in listBeanList.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    /**
     * Creates a new presenter on each call and asks for the current page with 10 records per page.
     * The 10 must match the size check in onScuess that ends paging.
     */
    public void getData() {
        CourseHistoryPresenter presenter = new CourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        presenter.track(returnToken(), map);
    }


    /**
     * Handles only CourseTrackBean answers. Code 0 with a non-empty list shows the list, an empty
     * later page ends load-more, and a null data or an empty first page shows the empty panel.
     * Any other code goes to loadFail.
     */
    @Override
    public void onScuess(Object t) {
        dismissLoading();
        if (t instanceof CourseTrackBean) {
            CourseTrackBean courseTrackBean = (CourseTrackBean) t;
            if (courseTrackBean.getCode() == 0) {
                CourseTrackBean.DataBean data = courseTrackBean.getData();
                if (data != null) {
                    data.getTotal();
                    tackBeanList = new ArrayList<>();
                    List<CourseTrackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size()>0) {
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // A page shorter than the limit is taken as the last one. For example, 7
                        // records put the footer into its no-more-data state, while exactly 10
                        // leave load-more enabled.
                        if (list.size() < 10) {//不足一页时 显示没有更多数据的布局
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The loop below derives one TackBean for every accumulated record, not
                        // only the new ones, so tackBeanList always has the same size as
                        // listBeanList.
                        if (page == 1) listBeanList.clear();
                        listBeanList.addAll(list);
                        for (int i = 0; i < listBeanList.size(); i++) {
                            TackBean tackBean = new TackBean();
                            tackBean.setTime(DateUtil.getYearMonth(listBeanList.get(i).getLast_learn_at()));
                            tackBeanList.add(tackBean);
                        }
                        // Keeps the first TackBean for each distinct time string, in order of
                        // first appearance, because HashSet.add returns false for a repeat. Keys
                        // A, A, B become the two groups A and B.
                        Set<String> set = new HashSet<>();
                        List<TackBean> groups = new ArrayList<>();

                        for (TackBean tackBean : tackBeanList) {
                            if (set.add(tackBean.getTime())) //set.add(s) 当set里面没有该时间时，返回为ture
                                groups.add(tackBean);
                        }
                        // For each group, collects every accumulated record whose derived time
                        // string equals the group's key, in list order. With keys A, A, B, group A
                        // gets records 0 and 1 and group B gets record 2. Each group has at least
                        // one match, because its key came from one of these records.
                        for (int i = 0; i < groups.size(); i++) {
                            String time = groups.get(i).getTime();
                            TackBean tackBean = groups.get(i);
                            List<CourseTrackBean.DataBean.ListBean> groupRecords = new ArrayList<>();
                            for (int j = 0; j < listBeanList.size(); j++) {
                                int last_learn_at = listBeanList.get(j).getLast_learn_at();
                                CourseTrackBean.DataBean.ListBean record = listBeanList.get(j);
                                if (time.equals(DateUtil.getYearMonth(last_learn_at))) {
                                    groupRecords.add(record);
                                    tackBean.setListBeans(groupRecords);
                                }
                            }
                        }
                        // The adapter and layout manager are set up only on the first answer that
                        // finds a bound recycler view. Later answers pass the rebuilt groups to
                        // setData.
                        if (courseTrackAdapter == null && recyclerView != null) {
                            courseTrackAdapter = new CourseTrackAdapter(groups, getContext());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(courseTrackAdapter);
                        } else {
                            courseTrackAdapter.setData(groups);
                        }
                    }else if (page > 1) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * If textOne is null, the binding has been cleared and nothing is shown. Otherwise NetUtil's
     * connection check picks the message: no network shows the no-network image and text, anything
     * else a generic load failure. Both cases show retry and hide the list and empty panels.
     */
    @Override
    public void onFaile(String s) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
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
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
    }
    /**
     * Used when the server answers with a non-zero code. It always shows the load-failure message,
     * without the connection check that onFaile makes.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_track;
    }

    /**
     * The view binding calls this for tv_no_data_already. It opens HomeActivity with the int extra
     * tab set to 3.
     */
    @OnClick({R.id.tv_no_data_already})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data_already:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 3);
                startActivity(intent);
                break;
        }
    }
}
