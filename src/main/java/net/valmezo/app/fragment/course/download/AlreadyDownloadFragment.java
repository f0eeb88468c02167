/*
 * Shows the downloaded courses of the current project, grouped by subject. getData reads the
 * finished downloads from DataSet and deletes those that have no subject. It groups the rest by
 * project with DownloadToDownloadList and picks the group whose project id matches the one stored
 * in SharedPreferences. That group's subjects are bound to the RecyclerView; if nothing matches,
 * the empty layout shows instead. onResume loads the list and registers with DownloadService for
 * finished downloads, onPause unregisters, and pull-to-refresh reloads after a delay.
 */
package net.valmezo.app.fragment.course.download;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DownloadInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.ListIterator;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.download.DownloadCourseListActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.adapter.course.course.download.AlreadyDownloadAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.DownloadToDownloadList;
import net.valmezo.app.bean.download.DataSet;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.download.DownloadController;
import net.valmezo.app.util.download.DownloadService;

/**
 * The annotated fields are filled by the generated ViewBinding from the layout returned by
 * getFragmentLayoutId.
 */
public class AlreadyDownloadFragment extends BaseFragment implements DownloadService.OnUpdateDownloadedView {
    @BindView(R.id.rv_already_download)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(R.id.foot_already_download)
    ClassicsFooter alreadyDownloadFoot;
    @BindView(R.id.sr_already_download)
    SmartRefreshLayout alreadyDownloadRefreshLayout;
    //无数据布局
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
    /**
     * Stored in initView and used later by updateDownloadedView to reach the UI thread.
     */
    private FragmentActivity activity;
    /**
     * Null until the first getData, and reassigned from DataSet on every call.
     */
    public List<DownloadInfo> downloadedInfos = null;

    public AlreadyDownloadFragment() {
    }


    /**
     * 获取数据
     */
    public void getData() {
        // 已下载列表
        downloadedInfos = DataSet.getDownloadOverInfos();
        // A null or empty list goes straight to noData, so the loop and grouping below always see
        // at least one entry.
        if (downloadedInfos != null && downloadedInfos.size() > 0) {
            //数据初始化，有数据
            alreadyDownloadRefreshLayout.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
// 删除之前没取到课程
            for (ListIterator<DownloadInfo> iter = downloadedInfos.listIterator(); iter.hasNext(); ) {
                DownloadInfo next = iter.next();
                String subject = next.getSubject();
                if (subject == null || subject.isEmpty()) {
                    DownloadController.deleteDownloadingInfo(next, true);
                    iter.remove();
                }
            }

            // Only downloads of this stored project are shown; downloads of other projects stay in
            // DataSet but are hidden.
            int projectId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
            DownloadToDownloadList downloadToDownloadList = new DownloadToDownloadList();
            List<DownloadToDownloadList.ProjectWithSubjects> projectWithSubjects = downloadToDownloadList.getList(downloadedInfos);

            List<DownloadToDownloadList.SubjectTypeWithSubjects> subjectTypes = null;
            // A linear search takes the first group whose project id equals the stored one. For
            // example, a stored id 7 with groups for projects 3 and 7 yields the subjects of 7.
            // With no match, subjectTypes stays null and noData runs.
            if (projectWithSubjects != null && projectWithSubjects.size() > 0) {
                for (int i = 0; i < projectWithSubjects.size(); i++) {
                    DownloadToDownloadList.ProjectWithSubjects item = projectWithSubjects.get(i);
                    if (projectId == item.getProject().getId()) {
                        subjectTypes = item.getSubjects();
                        break;
                    }
                }

            }


            if (subjectTypes != null && subjectTypes.size() > 0) {
                //数据初始化，有数据
                alreadyDownloadRefreshLayout.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                Log.e("tag", "getData: " + subjectTypes.size());
                // A new adapter and layout manager are created on every call, so each reload
                // rebuilds the whole list.
                AlreadyDownloadAdapter alreadyDownloadAdapter = new AlreadyDownloadAdapter(subjectTypes, getActivity());
                // Checked because getData can run from the delayed refresh or the service callback
                // after the views are unbound.
                if (alreadyDownloadRecyclerView != null) {
                    alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    alreadyDownloadRecyclerView.setAdapter(alreadyDownloadAdapter);
                    // Tapping a subject opens DownloadCourseListActivity with the whole
                    // SubjectWithCourses as the "course" extra; the positions are not used.
                    alreadyDownloadAdapter.setEvent(new AlreadyDownloadAdapter.EventT() {
                        @Override
                        public void joinClass(DownloadToDownloadList.SubjectWithCourses subjectWithCourses, int parentPosition, int childPosition) {
                            Intent intent = new Intent(getContext(), DownloadCourseListActivity.class);
                            intent.putExtra("course", subjectWithCourses);
                            startActivity(intent);
                        }
                    });

                }

            } else {
                //没有数据
                noData();
            }
        } else {
            //没有数据
            noData();
        }
    }

    /**
     * Hides the refresh layout along with the list, so pull-to-refresh is not reachable while the
     * empty view is shown.
     */
    public void noData() {
        alreadyDownloadRefreshLayout.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initView(View view) {
//无数据布局
        tvNoData.setText("你还没有下载课程哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_download_course);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
        activity = getActivity();
        // Load-more is switched off; the list is only reloaded by pull-to-refresh, resume and the
        // service callback.
        alreadyDownloadRefreshLayout.setEnableLoadMore(false);
        alreadyDownloadRefreshLayout.finishLoadMoreWithNoMoreData();
        if (alreadyDownloadRefreshLayout != null) {
            alreadyDownloadRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The reload is posted 2000 ms later through the RecyclerView; finishRefresh
                    // then stops the refresh header. Nothing runs if the screen was left
                    // meanwhile, as the detached fragment has no context.
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            getData();
                            if (alreadyDownloadRefreshLayout != null) {
                                alreadyDownloadRefreshLayout.finishRefresh();
                            }
                        }
                    }, 2000);
                }
            });
        }
        onClick();

    }

    public void onClick() {
        //跳转到首页第 3 个标签
        tvNoDataAlready.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("tab", 3);
            startActivity(intent);
            //关闭当前页面
            getActivity().finish();

        });
    }

    @Override
    public void onResume() {
        // The list is loaded before registering, so later callbacks start from a current list.
        getData();
        //注册下载完成的回调
        DownloadService.setOnUpdateDownloadedView(this);
        super.onResume();
    }

    @Override
    protected void initData() {

    }



    @Override
    public void onPause() {
        //注销下载完成的回调
        DownloadService.setOnUpdateDownloadedView(null);
        super.onPause();
    }


    @Override
    public void updateDownloadedView(DownloadInfo downloadInfo) {
        // getData touches views, so the reload is posted to the UI thread through the activity
        // cached in initView.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadedInfos.add(downloadInfo);
                getData();
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_already_download;
    }
}
