/*
 * Fetches and shows a list of audition course items for one pid and stypeid pair through
 * AuditionCoursePresenter. Depending on the result it switches between the list, an empty-state
 * panel and a network-error panel. newInstance must store the ids before initData runs, because
 * getData reads them to build the request. Results arrive through onScuess or onFaile, and each
 * successful non-empty response replaces the adapter. Tapping an item hands the whole list to
 * JumpVideoUtill as a playlist, but only after both storage permissions are granted.
 */
package net.valmezo.app.fragment.course.audition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.adapter.course.course.CourseIndexAuditionAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.course.IndexAuditionListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.AuditionCoursePresenter;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.view.AuthorityDialog;

public class AuditionIndexCourseFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.rv_course_audition_index)
    RecyclerView recyclerView;
    @BindView(R.id.foot_course_audition_index)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout_course_audition_index)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    private int page = 1;
    private AuditionCoursePresenter coursePresenter;
    private CourseIndexAuditionAdapter courseIndexAuditionAdapter;
    /**
     * These are set only by newInstance; if it is never called, the ids stay 0 and getData sends 0
     * for both keys.
     */
    private int pid, stypeid;
    private String pname, stypename;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_audition_index;
    }

    @Override
    protected void initView(View view) {
        tvNoData.setText("还没有开始听课哦");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
        // Load-more waits 2000 ms on the RecyclerView's message queue, then re-sends the request
        // and closes both the refresh and load-more indicators at once, without waiting for the
        // response.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> recyclerView.postDelayed(() -> {
            getData();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }, 2000));
        // Pull-to-refresh also runs after 2000 ms, and the views may have been unbound by then;
        // unbind sets smartRefreshLayout to null, so the check drops the callback instead of
        // touching cleared views.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> recyclerView.postDelayed(() -> {
            if (smartRefreshLayout == null) {
                return;
            }
            page = 1;
            if (courseIndexAuditionAdapter != null) courseIndexAuditionAdapter.notifyDataSetChanged();
            getData();
            smartRefreshLayout.finishRefresh();
        }, 2000));
    }

    @Override
    protected void initData() {
        coursePresenter = new AuditionCoursePresenter(this);
        // The first request goes out as soon as the presenter exists. Retry re-sends the same
        // request behind a loading indicator, which onScuess or onFaile later dismisses.
        getData();
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });
    }

    /**
     * The request carries only the stored pid and stypeid, under the keys "pid" and "sid", plus
     * returnToken(); the reply comes back asynchronously through onScuess or onFaile.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("sid", stypeid);
        coursePresenter.subjectList(returnToken(), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Replies of any other type only dismiss the loading indicator. Among
        // IndexAuditionListBean replies, only code 0 is treated as success, and every other code
        // goes to loadFail.
        if (data instanceof IndexAuditionListBean) {
            IndexAuditionListBean bean = (IndexAuditionListBean) data;
            if (bean.getCode() == 0) {

                List<IndexAuditionListBean.DataBean> items = bean.getData();
                // A null or empty list shows the empty-state panel rather than an error.
                if (items != null && items.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    // Each non-empty reply is taken as the complete list, so load-more is marked
                    // as having no further data.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // A new adapter and layout manager are made for every reply. The click handler
                    // captures items, so the playlist always matches the list on screen.
                    courseIndexAuditionAdapter = new CourseIndexAuditionAdapter(items, getContext());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(courseIndexAuditionAdapter);
                    courseIndexAuditionAdapter.setEvent((clickedItem, pos) -> {
                        // Read and write external storage must both be granted. If either is
                        // missing, AuthorityDialog is shown and nothing is played.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // Build the playlist from every item in the list
                            ArrayList<HuodeVideoInfo> info = new ArrayList<>();
                            // The playlist keeps list order and uses "0" as every item's time. For
                            // example, three items give three HuodeVideoInfo entries, with the
                            // tapped item still at its own index.
                            for (int i = 0; i < items.size(); i++) {
                                IndexAuditionListBean.DataBean dataBean = items.get(i);
                                String videoName = dataBean.getName();
                                String teacher = dataBean.getTeacher();
                                String video_id = dataBean.getVideo_id();
                                HuodeVideoInfo videoInfo = new HuodeVideoInfo(videoName, video_id, 0 + "", "", teacher);
                                videoInfo.setNickname(teacher);
                                videoInfo.setVideoTime(0 + "");
                                videoInfo.setVideoTitle(videoName);
                                videoInfo.setVideoId(video_id);
                                info.add(videoInfo);
                            }

                            // Only the tapped item's id, video_id and name identify what to open.
                            // The stored ids and names and the full playlist go along with them.
                            int id = clickedItem.getId();
                            String videoId = clickedItem.getVideo_id();
                            String course_name = clickedItem.getName();
                            JumpVideoUtill.jumpLocalVideo(getContext(), videoId, id, course_name,
                                    stypeid, stypename, stypeid, "目录", pid, pname, 2, "1",
                                    0,"",0,0,false,info);

                        } else {
                            //没权限，申请权限
                            new AuthorityDialog("查看学习视频", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                        }
                    });
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String data) {
        // onFaile can arrive after the views are unbound. The textOne check then returns once the
        // loading indicator is dismissed.
        Log.e("tag", "onFaile: " + data);
        dismissLoading();
        if (textOne == null) return;
        netLin.setVisibility(View.VISIBLE);
        // NetUtil tells a lost connection apart from any other failure, and each case gets its own
        // image and text.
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
        smartRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * loadFail handles a reply whose code is not 0. It always shows the load-failure image and
     * text whatever the connectivity, and unlike onFaile it does not check for unbound views.
     */
    public void loadFail() {
        dismissLoading();
        llNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Only the empty-state button is routed here. It opens HomeActivity with the "tab" extra set
     * to 3.
     */
    @OnClick(R.id.tv_no_data_already)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data_already:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 3);
                startActivity(intent);
                break;
        }
    }

    /**
     * This sets fields on the current instance and returns it instead of creating a new fragment,
     * so call it on a freshly built fragment before it is shown.
     */
    public Fragment newInstance(int pid, String pname, int stypeid, String stypename) {
        this.pid = pid;
        this.pname = pname;
        this.stypeid = stypeid;
        this.stypename = stypename;
        return this;
    }
}
