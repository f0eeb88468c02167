/*
 * Shows a paged list of live classes, grouped by the key DateUtil.getYearMonth derives from each item's
 * live_lat, or shows an empty or error panel in its place. initData wires pull-to-refresh,
 * load-more and retry to getData, which sends page and count to a LivePresenter; this fragment
 * handles the replies in onScuess and onFaile. onScuess merges each page into endList, regroups
 * all of endList and hands the sorted groups to a LiveAdapter, while noData and loadFail swap in
 * the other panels. The page counter is shared state: tab visibility, refresh and initData reset
 * it to 1, and load-more raises it.
 */
package net.valmezo.app.fragment.live.streaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.valmezo.app.R;
import net.valmezo.app.adapter.live.LiveAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.LiveStreamListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CoursePresenter;
import net.valmezo.app.presenter.live.LivePresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.SortListUtil;

public class LiveFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.rv_live)
    RecyclerView recyclerView;
    @BindView(R.id.foot_live)
    ClassicsFooter footer;
    @BindView(R.id.sr_live)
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

    /**
     * Created when a page-1 reply arrives and reused for later pages; the refresh callback also
     * notifies it after clearing endList.
     */
    private LiveAdapter ZXLiveAdapter;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Static, so every instance shares it and it outlives this fragment; in the code shown it is
     * set only in onActivityResult.
     */
    public static boolean isSeePerson = false;
    /**
     * The page getData requests next; onScuess reads it to decide whether to clear endList and
     * whether to build a new adapter.
     */
    private int page = 1;
    private LivePresenter newLivePresenter;
    private AlertDialog agreedialog;

    private Button consentBtn;
    private String id_card, person_name, billNos;
    private int agreeId;
    private int agree_type;
    private int agr_cou;
    private TextView text;

    public LiveFragment() {
    }

    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //判断学员状态
    @Override
    public void onResume() {
        // Runs on every resume: when the stored is_stu value is "1", a new CoursePresenter is made
        // and addRecord is called with the token.
        super.onResume();
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu);
        if (is_stu.equals("1")) {
            CoursePresenter coursePresenter = new CoursePresenter(this);
            if (is_stu.equals("1")) {
                coursePresenter.addRecord(returnToken());
            }
        }
    }

    //判断屏幕是否亮屏
    public boolean isLight() {
        // Reports PowerManager.isScreenOn through the hosting activity, so getActivity must be
        // non-null when this is called.
        PowerManager mPowerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = mPowerManager.isScreenOn();
        Log.e("协议", "isLight: " + isScreenOn);
        return isScreenOn;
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
        // These are the default empty-panel text and picture; noData later replaces the text
        // according to the stored student flags.
        tvNoData.setText("还没有直播课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
    }

    public void getData() {
        // A new LivePresenter is made on every call, and page is read at send time, so callers set
        // page first. The count of 10 matches the threshold onScuess uses to detect the last page.
        newLivePresenter = new LivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        newLivePresenter.getUpcomingLives(returnToken(), map);
        Log.e("协议", "getData: ====---、、" + newLivePresenter.toString());

    }

    /**
     * FragmentPagerAdapter calls this when the tab is shown or hidden, possibly before the view
     * exists, hence the null check. Each time the tab becomes visible the list restarts at page 1
     * and the no-more-data footer is re-armed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = 1;
            getData();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }

    /**
     * Group rows rebuilt by onScuess, one per distinct time key.
     */
    private List<LiveStreamListBean> listBeans;

    /**
     * All items received since the last page-1 reply, in arrival order; grouping always runs over
     * the whole list.
     */
    private List<LiveStreamBean.DataBean.ListBean> endList;

    @Override
    protected void initData() {
        // endList is created here before any listener can fire, since onScuess adds to it without
        // creating it.
        showLoading();
        page = 1;
        endList = new ArrayList<>();
        newLivePresenter = new LivePresenter(this);
        // REFRESH_FOOTER_NOTHING is static, so this text applies to every ClassicsFooter in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a 2000 ms delay the next page is requested; finishLoadMore runs straight
                // after the request is sent, without waiting for the reply.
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
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After 2000 ms the list restarts at page 1; endList is cleared and the adapter
                // notified first, so old rows vanish before the new reply arrives.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (ZXLiveAdapter != null) {
                                ZXLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        // 重试
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the current page value, so after a failed load-more it asks for
                // that same page again.
                showLoading();
                getData();
            }
        });
    }

    //未购买
    public void settextSpnn() {
        // Builds the non-student empty message with the phone number as a green link that can be
        // tapped. Offset 25 is the length of the fixed text before Constants.PHONE (16 characters,
        // a newline, then 8 more), so both spans cover exactly the number.
        String statusStr = "您还未购买课程，先看看公开课吧！\n若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(statusStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#40B24D"));
        builder.setSpan(colorSpan, 25, statusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());//需要设置setMovementMethod,不然点击事件无反应.
        builder.setSpan(new TextClick(), 25, statusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setText(builder);
        // A white highlight hides the tap flash on the link.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    /**
     * Only a LiveStreamBean with err 0 reaches the list logic: a non-zero err goes to loadFail, a
     * null data or list goes to noData, and any other reply type is ignored once the loading
     * indicator is hidden.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof LiveStreamBean) {
            LiveStreamBean newDirectBean = (LiveStreamBean) o;
            if (newDirectBean.getErr() == 0) {
                listBeans = new ArrayList<>();
                LiveStreamBean.DataBean data = newDirectBean.getData();

                if (data != null) {
                    List<LiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // Fewer than 10 items marks the last page; for example, page 3 returning 4
                        // items adds them and stops load-more. On page 1, endList is cleared first
                        // so a short first page replaces the old items instead of being appended
                        // to them.
                        if (list.size() < 10) {

                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();

                        }
                        // A non-empty page shows the list panel and is appended to endList. An
                        // empty page leaves the shown list as it is, unless endList is also empty,
                        // which is the only case that ends in noData.
                        if (list.size() > 0) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            endList.addAll(list);
                            // One LiveStreamListBean is made per item, holding only the key
                            // getYear gives for its live_lat; duplicates are removed next.
                            for (int i = 0; i < endList.size(); i++) {
                                LiveStreamListBean listBean = new LiveStreamListBean();
                                listBean.setTime(DateUtil.getYearMonth(endList.get(i).getLive_lat()));
                                listBeans.add(listBean);
                            }
                            // 去除重复数据
                            Set set = new HashSet();
                            // HashSet.add returns false for a key already seen, so newList keeps
                            // the first bean for each key in endList order; for example, keys A,
                            // A, B give two groups, A then B.
                            List newList = new ArrayList();
                            for (LiveStreamListBean element : listBeans) {
                                if (set.add(element.getTime()))
                                    newList.add(element);
                            }
                            // Each group gets a new list of every endList item sharing its key;
                            // setList is called on each match with the same list object, so after
                            // the loop it holds the full group.
                            for (int i = 0; i < newList.size(); i++) {
                                String groupTime = ((LiveStreamListBean) newList.get(i)).getTime();
                                LiveStreamListBean bean2 = (LiveStreamListBean) newList.get(i);
                                List<LiveStreamBean.DataBean.ListBean> beans = new ArrayList<>();
                                for (int a = 0; a < endList.size(); a++) {
                                    String years = DateUtil.getYearMonth(endList.get(a).getLive_lat());
                                    LiveStreamBean.DataBean.ListBean beanlist = endList.get(a);
                                    if (groupTime.equals(years)) {
                                        beans.add(beanlist);
                                        bean2.setList(beans);
                                    }
                                }
                            }

                            //排序方法
                            List sortedGroups = SortListUtil.sort(newList, "time");


                            // SortListUtil orders the groups by their time property. A reply for
                            // page 2 or later gives the existing adapter the regrouped whole of
                            // endList; a page-1 reply, or any reply when no adapter exists yet,
                            // builds a new LiveAdapter and layout manager.
                            if (ZXLiveAdapter != null && page != 1) {
                                if (ZXLiveAdapter != null)
                                    ZXLiveAdapter.setData(sortedGroups);
                            } else {
                                ZXLiveAdapter = new LiveAdapter(sortedGroups, getContext(), getActivity());
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(ZXLiveAdapter);
                            }
                        } else if (endList.size() <= 0) {//数据不够  所以显示默认的页面
                            Log.e("协议", "onScuess: aaaaaaa");
                            noData();
                        }
                    } else {//数据不够  所以显示默认的页面
                        Log.e("协议", "onScuess: bbbbbbb");
                        noData();
                    }
                } else {//数据不够  所以显示默认的页面
                    Log.e("协议", "onScuess: cccccccc");
                    noData();
                }
            } else {
                Log.e("协议", "onScuess: ddddddddd");
                loadFail();
            }
        }
    }

    /**
     * Hides the list and error panels and shows the empty panel with one of three messages. If
     * is_stu is "1" and shoWdirect is "1", it says the class type has no live classes. If is_stu
     * is "1" otherwise, it says there are no live previews. For anyone else it shows the dialable
     * phone message from settextSpnn.
     */
    public void noData() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        String shoWdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.shoWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu);
        if (is_stu.equals("1")) {
            if (shoWdirect.equals("1")) {
                recyclerView.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                recyclerView.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无直播预告哦～");
            }
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            settextSpnn();

        }

    }

    /**
     * textOne is null once the views are unbound, so a reply that arrives late stops here. The
     * error picture and text depend on whether NetUtil reports a network.
     */
    @Override
    public void onFaile(String s) {
        Log.e("协议", "onFaile: " + s);
        dismissLoading();
        if (textOne == null) {
            return;
        }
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
     * Shows the same error panel as onFaile does when a network is available; onScuess uses it
     * when the server answers with a non-zero err.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 3002 returns result 3001 with a results extra of 1, the static isSeePerson
        // flag is set; a missing extra defaults to 0 and leaves the flag unchanged.
        if ((requestCode == 3002) & (resultCode == 3001)) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                isSeePerson = true;
            }
        }
        boolean sign = (requestCode == 3003) & (resultCode == 3004);
        if (sign) {
            int results = data.getIntExtra("results", 0);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    //拨打电话
    private class TextClick extends ClickableSpan {
        /**
         * Left empty so ClickableSpan does not apply its link colour and underline, which leaves
         * the green ForegroundColorSpan as the span's look.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        /**
         * ACTION_DIAL opens the dialer with Constants.PHONE filled in; it does not place the call.
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }
}
