/*
 * Hosts the two download pages, 已下载 and 下载中, in a tabbed ViewPager and starts DownloadService each
 * time the screen resumes. The page-change listener keeps the global ConfigUtil.DOWNLOADING flag
 * and the toolbar edit button in step with the visible page. Page 1 sets the flag to 2, shows the
 * button and hands it to the DownloadingFragment; any other page sets the flag to 1 and hides the
 * button. An intent extra downing equal to 1 opens the screen directly on page 1.
 */
package net.valmezo.app.activity.course.download;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.download.DownloadCoursePagerAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.fragment.course.download.AlreadyDownloadFragment;
import net.valmezo.app.fragment.course.download.DownloadingFragment;
import net.valmezo.app.util.download.DownloadService;

public class DownloadCourseActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;
    /**
     * Kept as a field so that onPageSelected can pass it the toolbar button.
     */
    private DownloadingFragment downloadingFragment;

    @Override
    public int getActivityLayoutId() {
        // Full-screen mode is requested as part of returning the layout id.
        setFullScreen(true);                     //设置全屏(去掉标题栏)
        return R.layout.activity_download_course;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Calling startService on a service that is already running only
        // delivers another start command to it.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        int downing = intent.getIntExtra("downing", 0);
        String[] mTitles = {"已下载", "下载中"};
        String[] mTabTag = {"0", "1"};
        List<Fragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        for (int i=0;i<mTabTag.length;i++) {
            fragments.add(new AlreadyDownloadFragment());
            fragments.add(downloadingFragment);
        }
        DownloadCoursePagerAdapter myViewPagerAdapter = new DownloadCoursePagerAdapter(getSupportFragmentManager(), fragments,mTitles);
        downloadCourseQuestionPager.setAdapter(myViewPagerAdapter);
        if (downloadCourseTabLayout != null) {
            // Tab titles come from the adapter's mTitles once the tab layout is linked to the
            // pager.
            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }
        onClick();
        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int index = downloadCourseTabLayout.getSelectedTabPosition();
                if (index == 1) {
                    ConfigUtil.DOWNLOADING = 2;
                }else {
                    ConfigUtil.DOWNLOADING = 1;
                }
            }
        });
        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 is the 下载中 page. Its fragment receives the edit button so it can drive
                // that button itself.
                if(i==1){
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    if(downloadingFragment!=null){
                        downloadingFragment.attachToolbarButton(toolbarRightTest);
                    }
                }else {
                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The jump happens after the listener is attached, so the move from page 0 to page 1
        // triggers onPageSelected(1). That sets the flag and shows the edit button.
        if(downing==1){
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    /**
     * Only the back button is wired here; it closes the screen.
     */
    public void onClick() {
        imBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {

    }


}
