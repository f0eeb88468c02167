/*
 * Shows one category's questions as a paged list with pull-to-refresh and load-more, and opens
 * QuestionInfoActivity for a tapped item. QuestionFragment creates one instance per tab through
 * newInstance, with a p_id and an s_id in the arguments. The first request starts in
 * onActivityCreated or in setUserVisibleHint, guarded by isFirstLoad. Later requests come from the
 * refresh and load-more listeners and from retry. getData sends the page number and a limit of 20
 * to QuestionListPresenter. Its callback onScuess appends to dataList, advances page and picks the
 * list, empty or error view.
 */
package net.valmezo.app.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.question.QuestionInfoActivity;
import net.valmezo.app.adapter.home.QuestionListAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.home.QuestionListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.home.QuestionListPresenter;
import net.valmezo.app.util.NetUtil;

public class QuestionTabFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * projectId is the p_id and subjectId the s_id, both copied from the arguments before any request.
     * An s_id of 0 or less means no s_id filter is sent.
     */
    private int projectId;
    private int subjectId;

    @BindView(R.id.rv_tab_question)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot_tab_question)
    ClassicsFooter foot;
    @BindView(R.id.srl_tab_question)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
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
    private QuestionListPresenter questionListPresenter;
    /**
     * initListData hands this same list to QuestionListAdapter, so later pages are added here and
     * announced with notifyDataSetChanged.
     */
    private List<QuestionListBean.DatasBean> dataList;
    private QuestionListAdapter questionListAdapter;
    /**
     * true from onActivityCreated until the first getData call. While it is false,
     * setUserVisibleHint starts no load.
     */
    private boolean isFirstLoad;

    public QuestionTabFragment() {
        // Required empty public constructor
    }

    /**
     * The receiver is not used. It returns a new fragment whose arguments carry both ids, so the
     * ids survive when the system recreates the fragment.
     */
    public QuestionTabFragment newInstance(int projectId, int subjectId) {
        QuestionTabFragment fragment = new QuestionTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, projectId);
        args.putInt(ARG_PARAM2, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("QuestionTabFragment","onCreate: "+this);
        if (dataList!=null){
            Log.e("QuestionTabFragment","dataList: "+dataList.size());
        }

        // Without arguments nothing loads and the presenter is never created, and getData needs
        // that presenter.
        if (getArguments() != null) {
            projectId = getArguments().getInt(ARG_PARAM1);
            subjectId = getArguments().getInt(ARG_PARAM2);
            isFirstLoad = true;
            questionListPresenter = new QuestionListPresenter(this);
            // getUserVisibleHint() is true unless a container has set it false, so a visible page
            // loads here. If dataList already holds items, the adapter is rebuilt from them
            // without a request, and isFirstLoad stays true.
            if (getUserVisibleHint()&&isFirstLoad) {
                if (dataList != null && dataList.size()>0) {
                    initListData(dataList);
                } else {
                    getData(page);
                    Log.e("tag", "getData: " + projectId);
                    isFirstLoad = false;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("QuestionTabFragment","isVisibleToUser: "+isVisibleToUser+"    setUserVisibleHint: "+this);
        if (dataList!=null){
            Log.e("QuestionTabFragment","dataList: "+dataList.size());
        }
        // Loads on the first visibility after onActivityCreated. Calls made before it find
        // isFirstLoad false and do nothing.
        if (isVisibleToUser && isFirstLoad) {
            if (getArguments()!=null){
                projectId = getArguments().getInt(ARG_PARAM1);
                subjectId = getArguments().getInt(ARG_PARAM2);
            }
            getData(page);
            Log.e("tag", "getData:sss " + projectId);
            isFirstLoad = false;
        }

    }


    @Override
    protected void initView(View view) {
        tvNoData.setText("暂时还没有问答～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_record);
    }

    /**
     * Next page to request: starts at 1, rises by one after each full page of 20, and is reset to
     * 1 on pull-to-refresh.
     */
    private int page = 1;

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing leaves dataList empty rather than null, so the next success goes
                // through initListData and replaces the list and adapter instead of appending.
                page = 1;
                if (dataList != null) {
                    dataList.clear();
                    questionListAdapter.notifyDataSetChanged();
                }
                getData(page);
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which onScuess has already advanced past the last
                // full page.
                getData(page);
            }
        });
        // The footer starts in its no-more-data state. The footer text set next is a static field,
        // so it applies to every ClassicsFooter.
        refreshLayout.finishLoadMoreWithNoMoreData();
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);

    }

    public void refreshData() {
        // Used by retry: repeats the request for the current page, not page 1, and switches from
        // the error view back to the list.
        showLoading();
        getData(page);
        if (netLin != null) {
            netLin.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public void getData(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("p_id", projectId);
        // The leading tab from QuestionFragment has s_id 0, so its request carries only p_id.
        if (subjectId > 0) {
            params.put("s_id", subjectId);
        }
        params.put("page", page);
        params.put("limit", 20);
        Log.e("TAG", "getData: ++++mParam1++++" + projectId);
        questionListPresenter.getQuestionlist(returnToken(), params);
    }

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        // llNoData is null once the bindings are cleared, so a reply that arrives after the view
        // is destroyed is dropped.
        if (llNoData == null) {
            return;
        }
        if (response instanceof QuestionListBean) {
            QuestionListBean responses = (QuestionListBean) response;
            int code = responses.getCode();
            // Both indicators stop for any code, before the result is examined.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (code == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                netLin.setVisibility(View.GONE);
                QuestionListBean.DataBean data = responses.getData();
                // A null or empty list switches to the empty view, unless earlier items are on
                // screen, in which case it marks no more data.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    List<QuestionListBean.DatasBean> dataBeans = data.getList();
                    if (dataList != null && dataList.size() > 0) {
                        dataList.addAll(dataBeans);
                        questionListAdapter.notifyDataSetChanged();
                    } else {
                        initListData(dataBeans);
                    }
                    // A full page of 20 means more may follow. Example: 45 questions arrive as 20,
                    // 20 and 5. page goes 1→2→3, and the 5-item reply marks no more data.
                    if (dataBeans.size() == 20) {
                        refreshLayout.setNoMoreData(false);
                        page++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (dataList != null && dataList.size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    noData();
                }

            } else {
                loadFail();
            }
        }
    }

    private void initListData(List<QuestionListBean.DatasBean> dataBeans) {
        netLin.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // The adapter gets the same reference as dataList, so appending to dataList changes what
        // the adapter shows.
        dataList = dataBeans;
        questionListAdapter = new QuestionListAdapter(dataList, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(questionListAdapter);
        questionListAdapter.setOnItemClickListener(new QuestionListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), QuestionInfoActivity.class);
                // The clicked item goes out as a Parcelable extra under "bean", which is why
                // DatasBean implements Parcelable.
                intent.putExtra("bean", dataList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFaile(String message) {
        Log.e("tag", "onFaile: dddd" + message);
        loadFail();
    }

    public void noData() {
        Log.e("tag", "noData: ");
        netLin.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    public void loadFail() {
        dismissLoading();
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
        // Each failure installs a fresh listener, and a tap calls refreshData.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        // Only the error view stays visible until onScuess or initListData hides it.
        netLin.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_tab_question;
    }

}
