/*
 * Shows the user's live-stream playback records, grouped by year, in a paged list loaded through
 * LivePresenter ten items at a time. getData sends the current page and the user token, and the
 * presenter answers asynchronously through onScuess or onFaile. onScuess adds each page to
 * endList, rebuilds the year groups from everything received so far, sorts them newest year first
 * and gives them to the adapter. Pull-to-refresh, load-more, resume, re-showing the fragment and
 * the retry button all end in getData; every path except load-more first resets page to 1. Empty
 * or failed responses switch visibility between the list, the no-data panel and the network/error
 * panel.
 */
package net.valmezo.app.fragment.live.streaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.valmezo.app.R;
import net.valmezo.app.adapter.live.PlaybackTimeAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.LiveStreamListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.live.LivePresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.SortListUtil;

public class PlaybackTimeFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @BindView(R.id.rv_playback_time)
    RecyclerView recyclerView;

    @BindView(R.id.foot_playback_time)
    ClassicsFooter footer;
    @BindView(R.id.sr_playback_time)
    SmartRefreshLayout smartRefreshLayout;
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
    private String mParam1;
    private String mParam2;
    /**
     * 1-based page index sent as "page"; load-more increments it and every other reload resets it
     * to 1.
     */
    private int page = 1;
    private PlaybackTimeAdapter ZXPlaybackTimeAdapter;
    /**
     * Every item received since the last page-1 load; grouping always runs over this whole list,
     * not just the newest page.
     */
    private List<LiveStreamBean.DataBean.ListBean> endList;

    public PlaybackTimeFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the fragment arguments, so they survive re-creation and are read
     * back in onCreate.
     */
    public static PlaybackTimeFragment newInstance(String param1, String param2) {
        PlaybackTimeFragment fragment = new PlaybackTimeFragment();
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
    protected void initView(View rootView) {
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);

    }

    @Override
    protected void initData() {
        // Created before any listener is attached, so the refresh and response code never sees it
        // unset.
        endList = new ArrayList<>();
        showLoading();
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 2000 ms before requesting the next page; finishLoadMore runs right after
                // the request is sent, not when the response arrives.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset at once, but the accumulated items are cleared only after the
                // 2000 ms delay, just before page 1 is requested again.
                page=1;
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (ZXPlaybackTimeAdapter != null) {
                                ZXPlaybackTimeAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment resumes, replacing whatever was
        // already loaded.
        page=1;
        getData();
        smartRefreshLayout.setNoMoreData(false);
        Log.e("tag", "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, page 1 is reloaded and load-more is re-enabled, since a short page may
        // earlier have switched it off through finishLoadMoreWithNoMoreData.
        if (!hidden){
            page=1;
            getData();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }

    public void getData() {
        // A new presenter is built for each request; the result comes back to this fragment as a
        // Contract.BaseView.
        LivePresenter lpImpl = new LivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size sent here must stay in step with the size check in onScuess, which treats
        // fewer than 10 items as the last page.
        map.put("count", "10");
        lpImpl.LivePlayBackTime(returnToken(), map);
    }

    @Override
    public void onScuess(Object t) {
        dismissLoading();
        // Responses of any other type are ignored apart from hiding the loading indicator.
        if (t instanceof LiveStreamBean) {
            LiveStreamBean liveDirectBean = (LiveStreamBean) t;
            // Only err 0 is handled as success; any other value shows the load-failed panel.
            if (liveDirectBean.getErr() == 0) {
                List<LiveStreamListBean> listBeans = new ArrayList<>();
                if (liveDirectBean.getData() != null) {
                    List<LiveStreamBean.DataBean.ListBean> list = liveDirectBean.getData().getList();
                    if (list != null) {
                        // A page shorter than the requested 10 ends load-more; a page of exactly
                        // 10 allows one more request, which may come back empty.
                        if (list.size() < 10) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            if (endList!=null){
                                // Page 1 replaces the accumulated items, so a refresh does not
                                // duplicate rows.
                                if (page==1){
                                    endList.clear();
                                }
                            }
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            rlNoData.setVisibility(View.GONE);
                            // One year entry per accumulated item; items from 2021, 2021 and 2020
                            // give three entries, which the next loop reduces to 2021 and 2020.
                            for (int i = 0; i < endList.size(); i++) {
                                LiveStreamListBean listBean = new LiveStreamListBean();
                                listBean.setTime(DateUtil.getYearMonth(endList.get(i).getLive_lat()));
                                listBeans.add(listBean);
                            }
                            // Keep one entry per year, in first-seen order
                            Set set = new HashSet();
                            List newList = new ArrayList();
                            for (Iterator iter = listBeans.iterator(); iter.hasNext(); ) {
                                LiveStreamListBean element = (LiveStreamListBean) iter.next();
                                if (set.add(element.getTime()))
                                    newList.add(element);
                            }
                            // Each distinct year collects every accumulated item with that year.
                            // For years [2021, 2021, 2020] this gives a 2021 group of 2 items with
                            // position 0 and a 2020 group of 1 item with position 1.
                            for (int i = 0; i < newList.size(); i++) {
                                String time = ((LiveStreamListBean) newList.get(i)).getTime();
                                LiveStreamListBean listBean = (LiveStreamListBean) newList.get(i);
                                List<LiveStreamBean.DataBean.ListBean> yearItems = new ArrayList<>();
                                for (int i1 = 0; i1 < endList.size(); i1++) {
                                    String time1 = DateUtil.getYearMonth(endList.get(i1).getLive_lat());
                                    LiveStreamBean.DataBean.ListBean bean = endList.get(i1);
                                    if (time.equals(time1)) {
                                        yearItems.add(bean);
                                        // The position is the group's index in first-seen order,
                                        // taken before sorting, so it can differ from its place in
                                        // the sorted list.
                                        listBean.setPosition(i);
                                        listBean.setList(yearItems);
                                    }
                                }
                            }
                            // Groups are ordered by their time field descending, so the newest
                            // year comes first.
                            List<LiveStreamListBean> result = SortListUtil.sort(newList, "time", "desc");
                            // Later pages pass the fully rebuilt group list to the existing
                            // adapter; page 1 always gets a new adapter and layout manager.
                            if (ZXPlaybackTimeAdapter != null&&page!=1) {
                                if (ZXPlaybackTimeAdapter!=null){
                                    ZXPlaybackTimeAdapter.setData(result);
                                }
                            } else {
                                ZXPlaybackTimeAdapter = new PlaybackTimeAdapter(result, getActivity());
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(ZXPlaybackTimeAdapter);
                            }
                        } else {
                            if (page == 1) {
                                noData();
                            }
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        }
    }

    public void noData(){
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        // Both preferences decide the message: when is_stu is "1", shoWdirect picks between the
        // two texts; otherwise the purchase message with a tappable phone number is shown.
        String shoWdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.shoWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu);
        if (is_stu.equals("1")) {
            if (shoWdirect.equals("1")) {
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                tvNoData.setText("暂无直播回放哦～");
            }
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // unbind nulls the bound views, so a response that arrives after the views are released
        // returns here without touching them.
        if (textOne == null) {
            return;
        }
        // Without a network connection the panel shows the no-network image and text; otherwise it
        // shows the load-failed ones. Both cases show retry.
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
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Used when the server answers with a non-zero err; it shows the same panel as the load-failed
     * branch of onFaile, without the network check.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    public void settextSpnn() {
        rlNoData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        String number = Constants.PHONE;
        String str = "您还未购买课程，先看看公开课吧！\n若需购买，请联系" + number;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The phone number starts at index 25
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 25, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new TextClick(), 25, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setText(style);
        // A white highlight keeps a tap on the number from showing the default colored selection
        // background.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Makes the phone number in the no-data text tappable.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            String phone = Constants.PHONE;
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }

        /**
         * Left empty so the default link color and underline are not applied, which leaves the
         * ForegroundColorSpan color visible.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
    /**
     * Every id bound in PlaybackTimeFragment_ViewBinding must exist in this layout, or binding
     * fails.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_time;
    }
}
