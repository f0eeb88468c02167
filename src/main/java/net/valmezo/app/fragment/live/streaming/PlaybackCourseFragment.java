/*
 * Loads the recorded-course list through LivePresenter and shows one of three panels: the list, a
 * no-data message, or a network or failure panel with a retry button. Loading starts on initData,
 * again whenever the fragment is shown after being hidden, one second after a pull-to-refresh, and
 * on retry. All results arrive at onScuess or onFaile. onScuess keeps only entries that have a
 * sub-item with a nonzero cscount, removes duplicates, and builds a new adapter whose item clicks
 * open CourseListActivity. noData picks its message from stored preference flags, and non-students
 * get a tappable phone number that opens the dialer.
 */
package net.valmezo.app.fragment.live.streaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.CourseListActivity;
import net.valmezo.app.adapter.live.PlaybackCourseAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.live.PlaybackCourseBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.live.LivePresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

/**
 * 录播课列表
 */
public class PlaybackCourseFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.playback_course_recycler_view)
    RecyclerView playbackCourseRecyclerView;
    @BindView(R.id.playback_course_foot)
    ClassicsFooter playbackCourseFoot;
    @BindView(R.id.playback_course_refreshLayout)
    SmartRefreshLayout playbackCourseRefreshLayout;
    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private PlaybackCourseAdapter playbackCourseAdapter;
    /**
     * Copy of the raw entries from the last successful response, rebuilt on every success.
     */
    private List<PlaybackCourseBean.DataBean> list;
    /**
     * Entries with at least one nonzero-count sub-item; the same entry may appear several times
     * here before de-duplication.
     */
    private List<PlaybackCourseBean.DataBean> newList;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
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

    public PlaybackCourseFragment() {
        // Required empty public constructor
    }

    public static PlaybackCourseFragment newInstance(String param1, String param2) {
        PlaybackCourseFragment fragment = new PlaybackCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created with the plain constructor, as
        // PlaybackFragment does, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Each time the fragment becomes visible after being hidden it requests the list again,
     * without showing the loading dialog.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected void initView(View view) {
        //暂无录播
        ivNoData.setImageResource(R.mipmap.iv_no_course_class);
        //刷新
        playbackCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The recycler view is null once the bindings are cleared, so a refresh at that
                // point does nothing.
                if (playbackCourseRecyclerView!=null){
                    // After a 1000 ms delay the cached list is cleared and a new request is sent.
                    // finishRefresh is called as soon as the request is issued, not when the
                    // response arrives.
                    playbackCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null) {
                                list.clear();
                                if (playbackCourseAdapter != null) {
                                    playbackCourseAdapter.notifyDataSetChanged();
                                }
                            }
                            getData();
                            playbackCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }
    /**
     * Each call creates a new LivePresenter bound to this view and passes the token from
     * returnToken(). The outcome comes back through onScuess or onFaile.
     */
    public void getData() {
        new LivePresenter(this).livePlayBackCourse(returnToken());
    }

    @Override
    protected void initData() {
        // The loading dialog shown here is dismissed by whichever callback fires first.
        showLoading();
        getData();
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // Responses of any other type are ignored, and the loading state is still dismissed.
        if (obj instanceof PlaybackCourseBean) {
            PlaybackCourseBean playbackCourseBean = (PlaybackCourseBean) obj;
            // Only err == 0 counts as success; any other code, or a null or empty data list, goes
            // to noData.
            if (playbackCourseBean.getErr() == 0) {
                List<PlaybackCourseBean.DataBean> dataBeans = playbackCourseBean.getData();

                if (dataBeans != null && dataBeans.size() > 0) {
                    if (list != null) {
                        list.clear();
                    }
                    list = new ArrayList<>();
                    list.addAll(dataBeans);

                    // netLin is null after the views are unbound, so a late response returns
                    // before touching any view.
                    if (netLin==null){
                       return;
                    }
                    newList=new ArrayList<PlaybackCourseBean.DataBean>();
                    //每有一个课节数不为0的子项，就把该条目添加到集合中
                    for(int i=0;i< list.size();i++){
                        PlaybackCourseBean.DataBean dataBean = list.get(i);
                        List<PlaybackCourseBean.DataBean.CitemsBean> citems = list.get(i).getCitems();

                        // An entry is added once per nonzero sub-item. For example, cscount values
                        // [3, 0, 5] add the same entry twice.
                        for(int j=0;j<citems.size();j++){
                            if (citems.get(j).getCscount()!=0){
                                newList.add(dataBean);
                            }
                        }
                    }
                    //去重
                    Set<PlaybackCourseBean.DataBean> set = new HashSet<>();
                    List<PlaybackCourseBean.DataBean> newList2 = new ArrayList<>();
                    // 将bean元素添加到set去重
                    for (PlaybackCourseBean.DataBean bean : newList) {

                        if (set.add(bean)) {
                            newList2.add(bean);
                        }
                    }

                    if (newList2.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        playbackCourseRefreshLayout.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                       // When every entry has only zero-count sub-items, the no-data panel is
                       // shown, but an empty adapter is still attached below.
                       noData();
                    }

                    // A new adapter and layout manager are attached on every success, replacing
                    // the previous ones.
                    playbackCourseAdapter = new PlaybackCourseAdapter(newList2, getContext());
                    playbackCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    playbackCourseRecyclerView.setAdapter(playbackCourseAdapter);
                    // courseItem is the clicked item. Its cid, kname and s_year, together with subject
                    // and project values read from SharedPreferences, are passed to
                    // CourseListActivity with stype fixed at 2.
                    playbackCourseAdapter.setEvent((courseItem, itemCid, position) -> {
                        //点击进去录播课列表页面
                            String course_url = courseItem.getCourse_url();
                            PlaybackCourseBean.DataBean dataBean = newList2.get(position);
                            int cid = courseItem.getCid();
                            //年级
                            int s_year = courseItem.getS_year();
                            String kname = courseItem.getKname();

                            Intent intent = new Intent(getContext(), CourseListActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", cid);
                            intent.putExtra("s_name", kname);
                            int subjectTypeId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);
                            String subjectTypeName = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.subjectTypeName);
                            intent.putExtra("s_type_id", subjectTypeId);
                            intent.putExtra("s_type_name", subjectTypeName);
                            int projectId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
                            String projectName = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.projectName);
                            intent.putExtra("p_id", projectId);
                            intent.putExtra("p_name", projectName);
                            //年级
                            intent.putExtra("years", s_year);
                            startActivity(intent);

                    });
                } else {
                   noData();
                }
            } else {
               noData();
            }

        }
    }

    /**
     * Chooses the message and image by checking current connectivity, so a server failure while
     * online shows the load-failed variant.
     */
    @Override
    public void onFaile(String message) {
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
        // Hides both the list and the no-data panel, leaving only the retry panel visible.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        playbackCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }


    /**
     * Retry shows the loading dialog again, unlike the silent reload in onHiddenChanged.
     */
    @OnClick({R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_course;
    }


    /**
     * Both preference values are compared with "1": is_stu marks a student, and shoWdirect then
     * chooses between the class-type message and the plain no-replays message.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        playbackCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);

        String shoWdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.shoWdirect);
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu);
        //是否是学员
        if (sp.equals("1")) {
            if (shoWdirect.equals("1")) {
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                tvNoData.setText("暂无直播回放哦～");
            }
        } else {
            settextSpnn();
        }
    }  public void settextSpnn() {

        // The text before the phone number is exactly 25 characters long (including the newline),
        // so index 25 up to the end covers just Constants.PHONE.
        String noData2 = "您还未购买课程，先看看公开课吧！\n若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder ss2 = new SpannableStringBuilder(noData2);
        //设置颜色
        //开始和结束位置
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 25, noData2.length(),  SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置链接为手机号
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        // 点击事件
        ss2.setSpan(new TextClick(), 25, noData2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod, set just above, is what lets the ClickableSpan receive taps on this
        // TextView.
        tvNoData.setText(ss2);
        // A white highlight color controls how the tapped span looks while it is pressed.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

    }
    /**
     * The empty updateDrawState skips ClickableSpan's default link color and underline, so the
     * number keeps only the green ForegroundColorSpan.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }
    }
}
