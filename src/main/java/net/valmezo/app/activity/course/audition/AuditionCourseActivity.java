/*
 * Shows the trial-lesson screen for one project. It reads the project id and name from the
 * launching intent, asks AuditionCoursePresenter for the tab list, and turns the reply into a row
 * of tabs paired with ViewPager pages. The presenter is given this activity as its view, so
 * results come back through onScuess or onFaile. onScuess builds one AuditionIndexCourseFragment
 * and one inflated tab view per data entry, and stores each tab's position in its tag. Tapping a
 * tab moves the pager, restyles every tab and scrolls the strip. An empty list shows a panel with
 * a tappable phone number, and a failure shows a retry button that repeats the request.
 */
package net.valmezo.app.activity.course.audition;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.AuditionIndexCoursePagerAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.IndexAuditionBean;
import net.valmezo.app.fragment.course.audition.AuditionIndexCourseFragment;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.AuditionCoursePresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

/**
 * 试听课
 */
public class AuditionCourseActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_course_audition_tab)
    LinearLayout llCourseAuditionTab;
    @BindView(R.id.course_audition_rl)
    LinearLayout courseAuditionRl;
    @BindView(R.id.hsv_course_audition_tab)
    HorizontalScrollView hsv_course_audition_tab;
    @BindView(R.id.vp_audition)
    ViewPager vp_audition;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.trial_retry)
    TextView trialRetry;

    private AuditionCoursePresenter coursePresenter;
    /**
     * Project id from the intent extra "indexPid", or 0 when the extra is absent. It is sent as
     * "pid" in every request and passed to each page fragment.
     */
    private int indexPid;
    /**
     * Project name, passed unchanged to each fragment; it is null if the extra is missing.
     */
    private String indexPname;

    @Override
    protected void initView() {
        toolbarTitle.setText("试听课");
        // The phone line is styled once here; noListen and onFaile only toggle its visibility.
        settextSpnn();
    }

    @Override
    protected void initData() {
        indexPid = getIntent().getIntExtra("indexPid", 0);
        indexPname = getIntent().getStringExtra("indexPname");
        coursePresenter = new AuditionCoursePresenter(this);

        initCourse();
    }

    /**
     * Sends the tab-list request for indexPid, first storing the id in shared preferences under
     * Constants.trialPid. It is called from initData and again from the retry button.
     */
    private void initCourse() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", indexPid);
        SharedPreferencesUtil.getInstance(this).putSP(Constants.trialPid, indexPid);
        coursePresenter.tabList(returnToken(this), map);
    }

    /**
     * Retry shows the loading indicator before requesting because onScuess and onFaile are the
     * places that dismiss it.
     */
    @OnClick({R.id.im_back, R.id.trial_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.trial_retry:
                showLoading();
                initCourse();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the presenter's reply. Only an IndexAuditionBean is acted on; any other object just
     * dismisses the loading indicator. A code other than 0 goes to onFaile, and a null or empty
     * data list goes to noListen.
     */
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof IndexAuditionBean) {
            IndexAuditionBean indexAuditionBean = (IndexAuditionBean) object;
            if (indexAuditionBean.getCode() == 0) {
                courseAuditionNullRl.setVisibility(View.GONE);
                courseAuditionRl.setVisibility(View.VISIBLE);
                List<IndexAuditionBean.DataBean> listBeans = indexAuditionBean.getData();
                if (listBeans != null && listBeans.size() > 0) {
                    if (listBeans.size() > 0) {
                        courseAuditionRl.setVisibility(View.VISIBLE);
                        courseAuditionNullRl.setVisibility(View.GONE);
                        // Fragments and tabs are added in the same order, so tab i, tagged i,
                        // matches pager page i.
                        List<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < listBeans.size(); i++) {
                            fragmentList.add(new AuditionIndexCourseFragment().newInstance(indexPid,
                                    indexPname, listBeans.get(i).getSid(), listBeans.get(i).getName()));
                            View childView = LayoutInflater.from(this).inflate(R.layout.item_audition_course_index
                                    , null, false);

                            llCourseAuditionTab.addView(childView);
                            TextView tv_course_index = childView.findViewById(R.id.tv_audition_course_index);
                            tv_course_index.setText(listBeans.get(i).getName());
                            // The tag carries the tab's position into the click listener, which
                            // reads it back from the clicked view.
                            childView.setTag(i);
                            View view = childView.findViewById(R.id.view_audition_course_index);
                            // Only the first tab starts selected, matching the pager's initial
                            // page 0.
                            if (i == 0) {
                                childView.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                                view.setVisibility(View.VISIBLE);
                            } else {
                                childView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                                view.setVisibility(View.INVISIBLE);
                            }

                            // Tapping the third tab, for example, reads tag 2 and shows page 2. It
                            // gives child 2 the selected background and a visible indicator,
                            // clears the others, then centres the tab through onTabClicked.
                            childView.setOnClickListener(tab -> {
                                Integer index = (Integer) tab.getTag();
                                vp_audition.setCurrentItem(index);
                                for (int j = 0; j < llCourseAuditionTab.getChildCount(); j++) {
                                    View itemView = llCourseAuditionTab.getChildAt(j);
                                    View redView = itemView.findViewById(R.id.view_audition_course_index);
                                    if (index == j) {
                                        itemView.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                                        redView.setVisibility(View.VISIBLE);
                                    } else {
                                        itemView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                                        redView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                onTabClicked(tab);
                            });
                        }

                        // The adapter is set only after every tab exists, and receives the bean
                        // list alongside the fragments.
                        AuditionIndexCoursePagerAdapter adapter = new AuditionIndexCoursePagerAdapter(getSupportFragmentManager(), fragmentList, listBeans);
                        if (vp_audition != null) {
                            vp_audition.setAdapter(adapter);
                        }

                    } else {
                        noListen();
                    }

                } else {
                    noListen();
                }
            } else {
                onFaile("error!=0");
            }

        }

    }

    /**
     * Scrolls the tab strip so the tapped tab sits in its middle. With the tab's left edge at 400
     * px, a tab width of 100 and a strip width of 600, dx = 400 - 300 + 50 = 150. That places the
     * tab's centre (450) at 450 - 150 = 300, the strip's midpoint.
     */
    public void onTabClicked(View view) {
        int scrollX = hsv_course_audition_tab.getScrollX();
        //将点击的标签滚动到可见区域中间
        int dx = view.getLeft() - hsv_course_audition_tab.getWidth() / 2 + view.getWidth() / 2;
        hsv_course_audition_tab.smoothScrollTo(dx, 0);
    }

    /**
     * Builds the empty panel's "or dial" line. The spans start at 3, the length of the prefix
     * "或拨打", so colour and click cover only Constants.PHONE. LinkMovementMethod is what lets the
     * ClickableSpan receive taps, and the white highlight colour sets how the text looks while
     * pressed.
     */
    public void settextSpnn() {
        String dialText = "或拨打" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(dialText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#40B24D"));
        style.setSpan(span, 3, dialText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new TextClick(), 3, dialText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(style);
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(this,R.color.white));
    }

    /**
     * Empty-list state: it hides the content and shows the empty panel with the phone line and no
     * retry button.
     */
    public void noListen() {
        Log.e("tag", "noListen: ");
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_no_course_class));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    /**
     * Failure state, also reached for non-zero codes. It picks the image and texts by whether the
     * network is available now, hides the phone line, and shows retry, whose click runs initCourse
     * again.
     */
    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        if (!NetUtil.isNetworkAvailable(this)) {
            courseAuditionNullTexta.setText("您的网络好像出现了点问题");
            courseAuditionNullTextc.setText("点击按钮再试一下吧!");
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            courseAuditionNullTexta.setText("数据加载失败");
            courseAuditionNullTextc.setText("请点击重试");
        }
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullTextb.setVisibility(View.GONE);
        trialRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.acticity_audition_course;
    }

    /**
     * Click target for the phone number. ACTION_DIAL opens the dialer with the number filled in
     * and leaves placing the call to the user.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_DIAL);
            it.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(it);
        }

        /**
         * Left empty so the paint is unchanged: no underline or link colour is applied, and the
         * ForegroundColorSpan colour stays visible.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
