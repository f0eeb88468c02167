/*
 * Shows the user's course learning history as a paged, pull-to-refresh list split into three dated
 * sections. getData sends the current page to a new presenter, which answers through onScuess or
 * onFaile. onScuess appends each page to accumulator lists, sorts the new entries into the three
 * section holders built in initView, and gives the adapter only the non-empty sections. Load-more
 * raises page, so sections keep growing across pages, while refresh resets page and empties the
 * accumulators. Only one of three containers is visible at a time: the list, the empty state or
 * the network error panel.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.adapter.course.course.CourseHistroyAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.course.CourseHistoryBean;
import net.valmezo.app.bean.topic.RecodeHistory;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseHistoryPresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.NetUtil;

/**
 * The view fields below are filled and cleared by the generated binding class, so they can be null
 * after unbind.
 */
public class CourseHistoryFragment extends BaseFragment implements Contract.BaseView {


    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
    @BindView(R.id.rv_course_history)
    RecyclerView recyclerView;
    @BindView(R.id.foot_course_history)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout_course_history)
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
    /**
     * Collects every entry received since the last refresh. Nothing in this class reads it to
     * build the display.
     */
    private List<CourseHistoryBean.DataBean.ListBean> endlist;
    /**
     * Accumulator for the today section. This same list instance is stored in section holder 0, so
     * later additions show up there without being set again.
     */
    private List<CourseHistoryBean.DataBean.ListBean> todayList;
    /**
     * Accumulator for the earlier section, shared with section holder 2.
     */
    private List<CourseHistoryBean.DataBean.ListBean> longAgo;
    /**
     * Accumulator for the within-a-week section, shared with section holder 1.
     */
    private List<CourseHistoryBean.DataBean.ListBean> weekList;
    /**
     * Three fixed section holders. onScuess addresses them by index, so their order must not
     * change.
     */
    private List<RecodeHistory> newRecodeHistories;
    private CourseHistroyAdapter courseHistroyAdapter;
    /**
     * 1-based page number sent to the server. Refresh sets it back to 1 and load-more increments
     * it.
     */
    private int page = 1;

    @Override
    protected void initView(View view) {
        // Sets the empty-state text and image, and shows the action link that onViewClicked
        // handles.
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");

        // Holders at index 0, 1 and 2 are the today, within-a-week and earlier sections, matching
        // the indexes used in onScuess.
        newRecodeHistories = new ArrayList<>();
        RecodeHistory history = new RecodeHistory();
        history.setTitle("今天");
        newRecodeHistories.add(history);
        RecodeHistory history_1 = new RecodeHistory();
        history_1.setTitle("一周内");
        newRecodeHistories.add(history_1);
        RecodeHistory history_2 = new RecodeHistory();
        history_2.setTitle("更早");
        newRecodeHistories.add(history_2);

        // Load-more waits 2000 ms and then requests the next page. finishLoadMore runs as soon as
        // the request is sent, not when the response arrives.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> recyclerView.postDelayed(() -> {
            // The delayed runnable can run after unbind has nulled the views, so it returns early
            // in that case.
            if (smartRefreshLayout == null) return;
            ++page;
            getData();
            smartRefreshLayout.finishLoadMore();
        }, 2000));
        // Refresh empties the accumulators before refetching so page 1 is not appended to old
        // rows. The section holders share these lists, so they are emptied too.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> recyclerView.postDelayed(() -> {
            if (smartRefreshLayout == null) return;
            page = 1;
            if (endlist != null) {
                endlist.clear();
            }
            if (todayList != null) {
                todayList.clear();
            }
            if (longAgo != null) {
                longAgo.clear();
            }
            if (weekList != null) {
                weekList.clear();
            }
            if (courseHistroyAdapter != null) {
                courseHistroyAdapter.notifyDataSetChanged();
            }

            getData();
            smartRefreshLayout.finishRefresh();
        }, 2000));
    }

    @Override
    protected void initData() {
        endlist = new ArrayList<>();
        todayList = new ArrayList<>();
        longAgo = new ArrayList<>();
        weekList = new ArrayList<>();
        // The first request always uses page 1.
        getData();
        // Retry shows the loading indicator and requests the current page again.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    /**
     * Opens HomeActivity with the extra "tab" set to 3. The binding class calls this through a
     * debounced listener.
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


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_history;
    }

    /**
     * Builds a new presenter on every call. It sends the current page, a page size of 10 and type
     * 0 together with the token from returnToken.
     */
    public void getData() {
        CourseHistoryPresenter presenter = new CourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", 0);
        presenter.history(returnToken(), map);
    }

    @Override
    public void onScuess(Object data) {
        // Loading is dismissed whatever the payload turns out to be.
        dismissLoading();

        if (data instanceof CourseHistoryBean) {
            CourseHistoryBean history = (CourseHistoryBean) data;
            // Only code 0 is treated as success. Any other code shows the empty state.
            if (history.getCode() == 0) {
                CourseHistoryBean.DataBean dataBean = history.getData();
                if (dataBean != null) {
                    List<CourseHistoryBean.DataBean.ListBean> list = dataBean.getList();
                    int total = dataBean.getTotal();
                    if (list != null && list.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);

                        // If the reported total is below the page size of 10, load-more is
                        // switched off. For example, with a total of 7 the footer shows no more
                        // data after the first page.
                        if (total < 10) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        endlist.addAll(list);

                        // Sort the newly loaded entries into today / within a week / earlier
                        for (int i = 0; i < list.size(); i++) {
                            CourseHistoryBean.DataBean.ListBean listBean = list.get(i);
                            int last_learn_at = (list.get(i).getLast_learn_at());
                            boolean aToday = DateUtil.isToday(last_learn_at);
                            String stringTimesss = DateUtil.getDayString(last_learn_at);
                            // Both reference dates are recomputed for every entry. An entry that
                            // matches none of the three branches goes into no section, although it
                            // stays in endlist.
                            String weekAgoDate = DateUtil.getOldDate(-7);
                            String yesterdayDate = DateUtil.getOldDate(-1);
                            int vsYesterday = DateUtil.timeCompares(stringTimesss, yesterdayDate);
                            int vsWeekAgo = DateUtil.timeCompares(stringTimesss, weekAgoDate);

                            // The today check runs first, and the earlier test runs before the
                            // week test, so an entry that meets both goes to the earlier section.
                            if (aToday) {
                                todayList.add(listBean);
                                newRecodeHistories.get(0).setNewCourseHistoryBeans(todayList);

                            } else if (vsWeekAgo == 3) {
                                longAgo.add(listBean);
                                newRecodeHistories.get(2).setNewCourseHistoryBeans(longAgo);

                            } else if ((vsWeekAgo == 1 && vsYesterday == 3) || vsYesterday == 2 || (vsWeekAgo == 2)) {
                                weekList.add(listBean);
                                newRecodeHistories.get(1).setNewCourseHistoryBeans(weekList);
                            }
                        }
                        // Builds a fresh list with only the non-empty sections, keeping their
                        // fixed order. For example, with only today and earlier entries it holds
                        // two items, so the adapter's positions move. The inner entry lists are
                        // shared, not copied.
                        List<RecodeHistory> visibleSections = new ArrayList<>();
                        for (int i = 0; i < newRecodeHistories.size(); i++) {
                            String title = newRecodeHistories.get(i).getTitle();
                            List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans = newRecodeHistories.get(i).getNewCourseHistoryBeans();
                            if (newCourseHistoryBeans != null && newCourseHistoryBeans.size() > 0) {
                                RecodeHistory recodeHistory = new RecodeHistory();
                                recodeHistory.setNewCourseHistoryBeans(newCourseHistoryBeans);
                                recodeHistory.setTitle(title);
                                visibleSections.add(recodeHistory);
                            }
                        }

                        // The layout manager and adapter are attached only once. Later pages just
                        // replace the adapter's data.
                        if (courseHistroyAdapter == null) {
                            courseHistroyAdapter = new CourseHistroyAdapter(visibleSections, getActivity());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(courseHistroyAdapter);
                        } else {
                            courseHistroyAdapter.setData(visibleSections);
                        }
                        if (courseHistroyAdapter != null) {
                            courseHistroyAdapter.setEvent((beans, position) -> {

                            });
                        }

                    } else if (total == 0) {
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                netLin.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onFaile(String data) {
        Log.e("tag", "onFaile: " + data);
        dismissLoading();
        // A null textOne means the views are unbound, so nothing is touched.
        if (textOne == null) {
            return;
        }
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        // The message and image depend on connectivity: one pair for no network, another for a
        // failed load while connected.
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
     * Shows the same failure state as onFaile's connected branch. It has no bound-view check, so
     * it must only be called while the views are bound.
     */
    public void loadFail() {
        dismissLoading();
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
    }

}
