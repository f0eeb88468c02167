/*
 * Shows a lesson's live-streaming screen. It reads the lesson id and name, the type id and name,
 * and the p_id and p_name values from the launching Intent, puts the lesson name in the toolbar,
 * and fills a tabbed ViewPager with fragments through LiveLessonPagerAdapter. initView and
 * initData both use the bound view fields, which LiveLessonActivity_ViewBinding sets by id and
 * nulls on unbind. As a Contract.BaseView it also receives presenter results, and it dismisses the
 * loading indicator whenever a success result arrives.
 */
package net.valmezo.app.activity.course.livestreaming;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.LiveLessonPagerAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.CourseLiveBean;
import net.valmezo.app.fragment.course.LiveLessonFragment;
import net.valmezo.app.fragment.course.LiveStreamingFragment;
import net.valmezo.app.presenter.Contract;

public class LiveLessonActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;


    private String s_name;//课节名称


    /**
     * Only wires the back button, and tapping it finishes the activity to close the screen.
     */
    @Override
    protected void initView() {
        imBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing int extras fall back to 0 and missing string extras come back null, so a launch
        // without s_name leaves the toolbar title empty.
        int s_id = intent.getIntExtra("s_id", 0);
        String s_name = intent.getStringExtra("s_name");
        int s_type_id = intent.getIntExtra("s_type_id", 0);
        String s_type_name = intent.getStringExtra("s_type_name");
        int p_id = intent.getIntExtra("p_id", 0);
        String p_name = intent.getStringExtra("p_name");


        //设置课程标题名称
        toolbarTitle.setText(s_name);

        //设置标题
        String[] titleArray = {"直播预告", "直播回放"};

        String[] fragmentStringId = {"0", "1"};
        List<Fragment> fragmentArray = new ArrayList<>();


        // The returned fragment carries all six Intent values.
        LiveLessonFragment currentFragment = LiveLessonFragment.newInstance(s_id, s_name, s_type_id, s_type_name, p_id, p_name);


        //加载数据
        for (int i = 0; i < titleArray.length; i++) {
            // This fragment gets only the lesson id from the Intent values.
            fragmentArray.add(LiveStreamingFragment.newInstance(s_id, ""));

            fragmentArray.add(currentFragment);
        }

        // titleArray supplies the tab labels, and the adapter maps each page position to an entry
        // of fragmentArray.
        LiveLessonPagerAdapter pagerAdapter = new LiveLessonPagerAdapter(getSupportFragmentManager(), fragmentArray, titleArray);

        courseLivelessonQuestionPager.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter's page
        // titles straight away.
        if (courseLivelessonTabLayout != null) {
            /*
             * Setup tab layout by {@link ViewPager}
             */
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_lesson;
    }

    /**
     * Loading is dismissed for any result, but only a CourseLiveBean whose err is 0 gets as far as
     * reading its data; other result types are ignored.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CourseLiveBean){
            CourseLiveBean courseLiveBean = (CourseLiveBean) data;
            if (courseLiveBean.getErr() == 0){
                courseLiveBean.getData();
            }
        }
    }

    @Override
    public void onFaile(String mssage) {

    }
}
