/*
 * Lists the downloaded courses of one subject, passed in by intent as a SubjectWithCourses, and
 * lets the user select and delete them in an edit mode. onResume rebuilds the adapter from the
 * intent every time, so selections held by the previous adapter are dropped. The toolbar button
 * switches between 编辑 and 取消, which shows or hides the bottom bar and turns the adapter's
 * selection mode on or off. The select-all and delete actions in the bottom bar both go through
 * the adapter, which also receives the toolbar and bar views so it can update them. When nothing
 * is left, the empty-state view offers a jump to the home screen's tab 3.
 */
package net.valmezo.app.activity.course.download;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.adapter.course.course.download.DownloadCourseListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.DownloadToDownloadList;

public class DownloadCourseListActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.download_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.download_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.download_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.download_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.download_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.download_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.download_course_list_fragment)
    FrameLayout collectCourseListFragment;
    private DownloadCourseListAdapter ZXDownloadCourseListAdapter;
    /**
     * Stored in initView; refreshData reads the course extra from it on every resume.
     */
    private Intent intent;


    @Override
    protected void initView() {
        tvNoData.setText("你还没有已下载课程哦");
        ivNoData.setImageResource(R.mipmap.iv_no_download_course);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
        intent = getIntent();
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }


    public void refreshData() {
        // The course extra must be present, and its subject name becomes the toolbar title.
        DownloadToDownloadList.SubjectWithCourses subjectWithCourses = (DownloadToDownloadList.SubjectWithCourses) intent.getSerializableExtra("course");
        toolbarTitles.setText(subjectWithCourses.getSubject().getName());
        List<DownloadToDownloadList.Course> courseList = subjectWithCourses.getCourses();
        // The adapter receives the toolbar button and the bottom-bar views so it can change their
        // text and state as items are checked.
        ZXDownloadCourseListAdapter = new DownloadCourseListAdapter(courseList, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectCourseListRecyclerView.setAdapter(ZXDownloadCourseListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void initData() {
        // Load more is turned off and the footer is put in its no-more state, because the whole
        // list arrives at once from the intent.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.download_course_list_rl_text,R.id.download_course_list_rl_alltext,R.id.tv_no_data_already})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:     //返回
                finish();
                break;
            case R.id.toolbar_right_test:
                // The mode is read from the button text. Text other than 编辑 or 取消 does nothing.
                String editCheck = toolbarRightTest.getText().toString();
                if(editCheck.equals("编辑")){
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");

                    if(ZXDownloadCourseListAdapter!=null){
                        ZXDownloadCourseListAdapter.setGuan(true);
                    }
                }else if(editCheck.equals("取消")){
                    // Leaving edit mode clears every selection before selection mode is turned
                    // off.
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if(ZXDownloadCourseListAdapter!=null){
                        ZXDownloadCourseListAdapter.unSelectAll();
                        ZXDownloadCourseListAdapter.setGuan(false);
                    }
                }
                break;
            case R.id.download_course_list_rl_text:
                // Selecting all enables delete and shows the count taken after selectAll. For
                // example, three courses give 删除(3).
                if(collectCourseListRlText.getText().equals("全选")){
                    if(ZXDownloadCourseListAdapter!=null){
                        ZXDownloadCourseListAdapter.selectAll();
                        int selectNumber = ZXDownloadCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除"+"("+selectNumber+")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    // The label switches even when there is no adapter yet.
                    collectCourseListRlText.setText("取消全选");

                }else {
                    // Deselecting resets the delete button to its disabled, uncounted state.
                    collectCourseListRlText.setText("全选");
                    if(ZXDownloadCourseListAdapter!=null){
                        ZXDownloadCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.download_course_list_rl_alltext:
                if(ZXDownloadCourseListAdapter!=null){
                    // When deletingData returns 0, the empty-state view is shown; any other value
                    // leaves the list visible.
                    if (ZXDownloadCourseListAdapter.deletingData()==0){
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_no_data_already:  //去听课
                Intent homeIntent = new Intent(this, HomeActivity.class);
                // Opens HomeActivity with tab 3 and closes this screen, so Back does not return
                // here.
                homeIntent.putExtra("tab",3);
                startActivity(homeIntent);
                finish();
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_download_course_list;
    }
}
