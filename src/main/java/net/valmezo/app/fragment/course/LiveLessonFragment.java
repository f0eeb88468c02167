/*
 * Lists the live-lesson replays of one subject and opens a chosen replay in the local video
 * player. The six identifying values arrive through newInstance and onCreate. getData sends
 * subject_id and type 2 through CourseListPresenter.startsLocal, and onScuess or onFaile then
 * switch between the list, the empty panel and the error panel. Each successful answer replaces
 * list and builds a new adapter whose item click checks storage permissions, converts the whole
 * list to HuodeVideoInfo entries and passes them, with the clicked item's details, to
 * JumpVideoUtill. Fetching happens on every onResume, on pull-to-refresh and on retry.
 */
package net.valmezo.app.fragment.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.LiveLessonAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseListPresenter;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.LocalLiveToHuodeVideoUtill;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.AuthorityDialog;

public class LiveLessonFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Advanced by the load-more handler and reset to 1 elsewhere, but getData does not send it.
     */
    private int page = 1;

    private LiveLessonAdapter ZXLiveLessonAdapter;
    @BindView(R.id.rv_livelesson)
    RecyclerView recyclerView;

    @BindView(R.id.foot_livelesson)
    ClassicsFooter footer;

    @BindView(R.id.sr_livelesson)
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
     * Bundle keys written by newInstance and read back by onCreate.
     */
    private static final String ARG_SID = "param1";
    private static final String ARG_S_NAME = "param2";
    private static final String ARG_PID = "param3";
    private static final String ARG_P_NAME = "param4";
    private static final String ARG_S_TYPE_ID = "param5";
    private static final String ARG_S_TYPE_NAME = "param6";

    /**
     * sid is sent as subject_id. The other values here are only forwarded to the video player when
     * an item is clicked.
     */
    private int sid;
    private String sname;
    private int pid;
    private String pName;
    private int sTypeId;
    private String sTypeName;
    /**
     * Replaced by each successful answer and handed to the adapter built from it. The refresh
     * handler clears it before refetching.
     */
    private List<CourseTabBean.DataBean.ListBean> list;
    // 本地回放视频列表
    private ArrayList<HuodeVideoInfo> videoDatas;
    private int years;

    @Override
    protected void initView(View view) {
        tvNoData.setText("暂时没有直播回放哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
    }

    /**
     * Values are stored under keys that do not follow the parameter order. sTypeId and sTypeName
     * go under "param5" and "param6", while pid and pName go under "param3" and "param4". For example,
     * newInstance(1, "a", 2, "b", 3, "c") gives sid 1, sTypeId 2 and pid 3.
     */
    public static LiveLessonFragment newInstance(int sid, String sname,
                                                 int sTypeId, String sTypeName, int pid, String pName) {
        LiveLessonFragment fragment = new LiveLessonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SID, sid);
        args.putString(ARG_S_NAME, sname);
        args.putInt(ARG_PID, pid);
        args.putString(ARG_P_NAME, pName);
        args.putInt(ARG_S_TYPE_ID, sTypeId);
        args.putString(ARG_S_TYPE_NAME, sTypeName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, the ids stay 0 and the names null, so getData then sends subject_id 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getInt(ARG_SID);
            sname = getArguments().getString(ARG_S_NAME);
            pid = getArguments().getInt(ARG_PID);
            pName = getArguments().getString(ARG_P_NAME);
            sTypeId = getArguments().getInt(ARG_S_TYPE_ID);
            sTypeName = getArguments().getString(ARG_S_TYPE_NAME);
        }
    }

    /**
     * Only resets page. The fetch itself happens in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = 1;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_lesson;
    }

    /**
     * Load-more is turned off and the footer put into its no-more-data state, since each request
     * returns the full list. The load-more listener below is still registered.
     */
    @Override
    protected void initData() {
        page = 1;
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        // Hides both panels and shows the list area before the answer arrives. onScuess or onFaile
        // then sets the final state.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After 1000 ms, advances page and refetches. The null check covers unbind
                // clearing smartRefreshLayout while the task waited.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载下一页
                        page += 1;
                        getData();
                        // 防止空指针
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets page, clears the current list and notifies any adapter, then
                        // refetches after the 1000 ms delay.
                        page = 1;
                        if (list!=null){
                            list.clear();
                            if (ZXLiveLessonAdapter != null) {
                                ZXLiveLessonAdapter.notifyDataSetChanged();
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
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Each call creates a new CourseListPresenter and sends only subject_id and type 2, so every
     * request asks for the same full list whatever page holds.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("subject_id", sid);
        map.put("type", 2);
        CourseListPresenter presenter = new CourseListPresenter(this);
        presenter.startsLocal(returnToken(), map);
    }

    @Override
    public void onScuess(Object t) {
        dismissLoading();
        if (t instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) t;
            // Only err 0 counts as success. Any other value goes to loadFail.
            if (courseTabBean.getErr() == 0) {
                list = courseTabBean.getData().getList();
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are installed on every answer, so the click
                    // listener below always reads the list from the latest answer.
                    ZXLiveLessonAdapter = new LiveLessonAdapter(list, getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(ZXLiveLessonAdapter);

                    // A click opens a replay only when both external storage read and write
                    // permissions are granted. Otherwise an AuthorityDialog is shown for those two
                    // permissions.
                    ZXLiveLessonAdapter.setOnItemClickListener((view, position) -> {
                        //开启下载所需权限，必须判断
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(getContext(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The whole list, not only the clicked item, is converted to
                            // HuodeVideoInfo entries and passed to the player with the chosen
                            // item.
                            videoDatas = LocalLiveToHuodeVideoUtill.startLocal(list);

                            CourseTabBean.DataBean.ListBean listBean1 = list.get(position);
                            years = listBean1.getS_year();
                            int live_status = listBean1.getLive_status();

                            // live_status 3 opens the replay, and 2 only shows a toast that the
                            // replay is still being produced. Any other status does nothing.
                            if (live_status == 3) {
                                //直播回放第三方
                                CourseTabBean.DataBean.ListBean listBean = list.get(position);
                                int play_id = listBean.getPlay_id();
                                String play_replay_id = listBean.getPlay_replay_id();
                                listBean.getPlay_sid();
                                String play_name = listBean.getPlay_name();
                                int watching_at = listBean.getWatching_at();

                                int s_year = listBean.getS_year();

                                // p 0, isPlay "1" and mode 2 are fixed for this entry point. They
                                // go to jumpLocalVideo alongside the subject and type values taken
                                // from the arguments.
                                int p = 0;
                                String isPlay = "1";
                                String s_class_url = listBean.getS_class_url();
                                boolean is_coll = listBean.getIs_coll();
                                int mode = 2;
                                JumpVideoUtill.jumpLocalVideo(getContext(), play_replay_id, play_id, play_name,
                                        sTypeId, sTypeName, sid, sname, pid,
                                        pName, p, isPlay, watching_at, s_class_url, mode,
                                        s_year, is_coll, videoDatas);
                            } else {
                                if (live_status == 2) { // 2-生成中
                                    ToastUtil.showText(getContext(), "回放生成中，请耐心等待");
                                }
                            }

                        } else { //提示跳转设置
                            new AuthorityDialog("直播回放",getActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                        }
                    });
                } else {
                    // A null or empty list shows the empty panel instead of the list.
                    smartRefreshLayout.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * Logs the message. Unless the binding has been cleared and textOne is null, it then picks the
     * no-network or load-failure message by NetUtil's connection check and shows retry.
     */
    @Override
    public void onFaile(String s) {
        Log.e("tag", "onFaile: " + s);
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
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }
    /**
     * Shows the load-failure panel for an answer whose err is not 0, without the connection check
     * that onFaile makes.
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
}
