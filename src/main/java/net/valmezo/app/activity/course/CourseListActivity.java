/*
 * Shows the list of course lessons for one subject given in the intent, and opens the video player
 * when a lesson is tapped. initView reads the intent extras. getData runs on every onResume, on a
 * retry click and after a pull-to-refresh, and sends subject_id and type to CourseListPresenter.
 * The Contract.BaseView callbacks onScuess and onFaile handle the reply. The screen has three
 * panes that never show together: the list (rlMain), the empty view (llNoData) and the error view
 * (netLin), and each result path leaves exactly one of them visible.
 */
package net.valmezo.app.activity.course;

import android.Manifest;
import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.CourseListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseListPresenter;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.LocalLiveToHuodeVideoUtill;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.AuthorityDialog;

/**
 * 课程详情列表
 */
public class CourseListActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;//返回键
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;//标题
    @BindView(R.id.rv_course_list)
    RecyclerView recyclerView;//列表
    @BindView(R.id.foot_course_list)
    ClassicsFooter footCourseList;//上拉加载
    @BindView(R.id.refreshLayout_course_list)
    SmartRefreshLayout smartRefreshLayout;//下拉页面
    @BindView(R.id.rl_course_list)
    RelativeLayout rlMain;
    @BindView(R.id.img_no_data) //无数据界面展示图片
    ImageView ivNoData;
    /**
     * Int values read from the intent, where a missing extra reads as 0. s_id and stype go into
     * the request; s_type_id, p_id, stype and years are forwarded to the player when an item is
     * clicked.
     */
    private int s_type_id, p_id, s_id, stype, years;
    /**
     * String values from the intent, which are null if the extra is absent. s_name also becomes
     * the toolbar title.
     */
    private String class_url, s_type_name, p_name, s_name;
    //传给播放页的视频列表
    private ArrayList<HuodeVideoInfo> videoDatas;
    //课程列表适配器
    private CourseListAdapter courseListAdapter;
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
    @BindView(R.id.tv_no_data) //无数据界面展示数据
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the layout, so no view field may be touched before this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //无数据界面的文字
        tvNoData.setText("暂无课次哦");
        //无数据界面
        ivNoData.setImageResource(R.mipmap.iv_no_course_class);

        Intent intent = getIntent();
        stype = intent.getIntExtra("stype", 0);
        s_type_id = intent.getIntExtra("s_type_id", 0);
        s_type_name = intent.getStringExtra("s_type_name");
        s_id = intent.getIntExtra("s_id", 0);
        s_name = intent.getStringExtra("s_name");
        p_id = intent.getIntExtra("p_id", 0);
        p_name = intent.getStringExtra("p_name");
        years = intent.getIntExtra("years", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so item values such as getWatching_at and getIs_coll are
        // fetched fresh after coming back from the player.
        getData();
    }

    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only retry reloads; a click on text_two is routed here too but reaches the default
            // branch. Before requesting, the empty and error panes are hidden and the list pane is
            // shown, so the loading indicator appears over the list.
            case R.id.retry://重新点击
                showLoading();
                llNoData.setVisibility(View.GONE);
                netLin.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Load-more is switched off and the footer is put into its no-more-data state, because
        // getData sends no paging value and replaces the whole list each time.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // View fields are null once the bindings are cleared, so a refresh that arrives
                // then does nothing.
                if (recyclerView == null) {
                    return;
                }
                // After a 2000 ms delay the request is sent and the refresh header is closed right
                // away, without waiting for the reply; the reply is handled separately in onScuess
                // or onFaile.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // The bindings may be cleared during the delay, so the refresh layout is
                        // checked again before it is used.
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // The back button closes only this activity.
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseListActivity.this.finish();

            }
        });
    }


    /**
     * 数据请求
     */
    public void getData() {
        // Builds the request parameters: subject_id comes from s_id and type from stype. For
        // example, s_id 12 and stype 1 send {subject_id=12, type=1}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("subject_id", s_id);
        map.put("type", stype);
        // A new presenter is created for every request and is given the user token from
        // returnToken.
        new CourseListPresenter(this).startsLocal(returnToken(CourseListActivity.this), map);
        // The title is null-checked because getData can run from the delayed refresh after the
        // views have been cleared.
        if (toolbarTitles != null) {
            toolbarTitles.setText(s_name);
        }

    }

    @Override
    public void onScuess(Object obj) {
        // The loading indicator is hidden for every reply. Replies that are not a CourseTabBean
        // are otherwise ignored.
        dismissLoading();
        if (obj instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) obj;
            int err = courseTabBean.getErr();
            String msg = courseTabBean.getMsg();
            // err 0 means success. Any other value shows msg as a toast and switches to the error
            // pane.
            if (err == 0) {
                // Stops if the views were cleared before the reply came back.
                if (recyclerView == null) {
                    return;
                }
                // Shows the list pane first. If data is null nothing more happens, and the
                // previous adapter, if any, stays on screen.
                netLin.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                CourseTabBean.DataBean data = courseTabBean.getData();
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> list = data.getList();
                    // A null or empty list shows the empty pane instead of an empty list.
                    if (list != null && list.size() > 0) {
                        setData(list);
                    } else {
                        nodata();
                    }
                }
            } else {
                ToastUtil.showText(this, msg);
                loadFail();
            }
        }
    }

    /**
     * 设置数据
     * 回显列表
     */
    public void setData(final List<CourseTabBean.DataBean.ListBean> list) {
        // A new adapter and layout manager are installed on every load, so each reload fully
        // replaces what the list shows.
        courseListAdapter = new CourseListAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courseListAdapter);
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Both read and write storage permissions must be granted. If either one is
                // missing, the dialog asks for both.
                final int readStatus = ContextCompat.checkSelfPermission(CourseListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                final int writeStatus = ContextCompat.checkSelfPermission(CourseListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (readStatus == PackageManager.PERMISSION_GRANTED && writeStatus == PackageManager.PERMISSION_GRANTED) {
                    // The whole list is converted into videoDatas, not just the tapped item. The
                    // player receives it together with the tapped item's play ids, name,
                    // getWatching_at value, class url and collect flag.
                    videoDatas = LocalLiveToHuodeVideoUtill.startLocal(list);
                    int play_id = list.get(position).getPlay_id();
                    String replay_id = list.get(position).getPlay_replay_id();
                    int play_sid = list.get(position).getPlay_sid();
                    String name = list.get(position).getPlay_name();
                    // The intent values s_type_id, s_type_name, s_name, p_id, p_name, stype and
                    // years are passed through unchanged.
                    JumpVideoUtill.jumpLocalVideo(CourseListActivity.this, replay_id, play_id, name, s_type_id, s_type_name, play_sid, s_name, p_id, p_name, 0, "1", list.get(position).getWatching_at(),
                            list.get(position).getS_class_url(), stype, years, list.get(position).getIs_coll(), videoDatas);
                    Log.e("tag", "OnItemClick: dddddddddddddd");
                } else {
                    //没有存储权限时弹出授权提示
                    AuthorityDialog authorityDialog = new AuthorityDialog("查看课程相关", CourseListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    authorityDialog.show();
                }

            }
        });

    }

    @Override
    public void onFaile(String errMsg) {
        dismissLoading();
        // textOne is null once the views are cleared, so a failure that arrives late does nothing.
        if (textOne == null) {
            return;
        }
        // Chooses the content by connectivity. With no network it shows the no-network image and
        // text; otherwise it shows the same load-failure image and text that loadFail uses.
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        netLin.setVisibility(View.VISIBLE);
        if (!networkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Ends with only the error pane visible, and its retry view leads back to getData through
        // onViewClicked.
        retry.setVisibility(View.VISIBLE);
        rlMain.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * 加载失败，展示失败界面
     */
    public void loadFail() {
        // Runs when the server answers with a non-zero err. Unlike onFaile it checks neither
        // connectivity nor null views, so the views must still be bound when it runs.
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        rlMain.setVisibility(View.GONE);
    }

    private void nodata() {
        // The text and image for the empty pane were set in initView.
        llNoData.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        rlMain.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        // This layout must contain every id that the binding looks up, or binding fails.
        return R.layout.activity_course_list;
    }


}
