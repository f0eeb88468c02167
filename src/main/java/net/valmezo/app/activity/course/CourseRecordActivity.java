/*
 * Shows a learner's study-record screen: a header with today's minutes, consecutive days and total
 * minutes, and a body that swaps between two fragments in R.id.rank_main through two tabs.
 * initData places the history fragment and asks CoursePresenter for the header numbers, and the
 * answer comes back through onScuess or onFaile. onScuess accepts two response shapes:
 * CourseTopBean carries formatted values and CourseDurationBean carries raw ints. Unusable data in
 * either shape goes to loadFail, which reveals the netLin error panel, and that panel's retry
 * button reruns getData.
 */
package net.valmezo.app.activity.course;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.CourseDurationBean;
import net.valmezo.app.bean.course.CourseTopBean;
import net.valmezo.app.fragment.course.CourseHistoryFragment;
import net.valmezo.app.fragment.course.CourseTrackFragment;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CoursePresenter;
import net.valmezo.app.util.ActivityUtils;
import net.valmezo.app.util.DateUtil;

/**
 * 学习记录
 */

public class CourseRecordActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.tv_course_record_history)
    TextView tvHistory;
    @BindView(R.id.tv_course_record_line)
    TextView tvLine;
    @BindView(R.id.view_course_record_history)
    View viewHistory;
    @BindView(R.id.view_course_record_line)
    View viewLine;
    @BindView(R.id.im_back)
    RelativeLayout ivBack;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;//累计听课
    @BindView(R.id.ll_course_record_top)
    LinearLayout courseTopline;//总的数据
    @BindView(R.id.tv_course_record_zhu)
    TextView courseZhu;//总

    /**
     * Both fragment instances are created once with the activity, and the same instances are
     * passed on every tab switch rather than new ones being built.
     */
    CourseHistoryFragment ZXCourseHistoryFragment = new CourseHistoryFragment();
    CourseTrackFragment ZXCourseTrackFragment = new CourseTrackFragment();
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
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    @Override
    protected void initView() {
        toolbarTitles.setText("学习记录");
    }

    @Override
    protected void initData() {

        // The history fragment is placed first, so it is the body content before either tab is
        // tapped; the header request is sent right after.
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), ZXCourseHistoryFragment, R.id.rank_main);
        getData();

        // Retry shows the loading indicator again before repeating the same request; the error
        // panel stays visible until a successful response hides it.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData(){
        // A new presenter bound to this view is created per call, so each retry issues a fresh
        // request with the current token; results arrive through onScuess or onFaile.
        new CoursePresenter(this).getindexNum(returnToken(this));
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_record;
    }

    /**
     * A tab click makes its own underline visible and gives its title the active colour, dims the
     * other tab, then puts its fragment into rank_main; the back button only finishes the
     * activity.
     */
    @OnClick({R.id.tv_course_record_history, R.id.tv_course_record_line, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_course_record_line:
                viewLine.setVisibility(View.VISIBLE);
                viewHistory.setVisibility(View.GONE);
                tvLine.setTextColor(getResources().getColor(R.color.dataApp));
                tvHistory.setTextColor(getResources().getColor(R.color.huisu));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), ZXCourseTrackFragment, R.id.rank_main);
                break;
            case R.id.tv_course_record_history:
                viewHistory.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvHistory.setTextColor(getResources().getColor(R.color.dataApp));
                tvLine.setTextColor(getResources().getColor(R.color.huisu));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), ZXCourseHistoryFragment, R.id.rank_main);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        //修改全部页面顶部听课数据
        dismissLoading();

        // netLin becomes null when unbind clears the bindings, so a reply that arrives after
        // teardown is dropped here instead of touching released views.
        if (netLin==null){
            return;
        }

        // This branch fills the three header values from formatted text and, like the
        // CourseDurationBean branch, hides netLin once they are shown.
        if (o instanceof CourseTopBean) {//请求全部数据总的成功
            CourseTopBean bean = (CourseTopBean)o;
            if (bean!=null&&bean.getData()!=null){
                try {

                    CourseTopBean.DataBean data = bean.getData();
                    String eoDays = DateUtil.formatStudyTime(data.getToday());
                    SpannableString ssDay = new SpannableString(eoDays);
                    // The spans enlarge the number parts to 1.2x and shrink the unit parts to
                    // 0.9x, treating the last "分钟" and the final character as units. For a
                    // 7-character string with its last "分钟" at index 2, this gives 0–2 large, 2–4
                    // small, 4–6 large and 6–7 small. If the text has no "分钟", lastIndexOf returns
                    // -1, setSpan throws, and the catch shows the error panel.
                    ssDay.setSpan(new RelativeSizeSpan(1.2f), 0, eoDays.lastIndexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssDay.setSpan(new RelativeSizeSpan(0.9f), eoDays.lastIndexOf("分钟"), eoDays.lastIndexOf("分钟") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssDay.setSpan(new RelativeSizeSpan(1.2f), eoDays.lastIndexOf("分钟") + 2, eoDays.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssDay.setSpan(new RelativeSizeSpan(0.9f), eoDays.length() - 1, eoDays.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    eoDay.setText(ssDay);
                    //今日分钟数

                    String dayCos = new String(data.getContinue_duration() + "天");
                    SpannableString ssDayCo = new SpannableString(dayCos);
                    ssDayCo.setSpan(new RelativeSizeSpan(1.2f), 0, dayCos.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssDayCo.setSpan(new RelativeSizeSpan(0.9f), dayCos.length() - 1, dayCos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dayCo.setText(ssDayCo);
                    //连续天数

                    String counts = DateUtil.formatStudyTime(data.getTotal());
                    SpannableString ss = new SpannableString(counts);
                    ss.setSpan(new RelativeSizeSpan(1.2f), 0, counts.lastIndexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new RelativeSizeSpan(0.9f), counts.lastIndexOf("分钟"), counts.lastIndexOf("分钟") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new RelativeSizeSpan(1.2f), counts.lastIndexOf("分钟") + 2, counts.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new RelativeSizeSpan(0.9f), counts.length() - 1, counts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    count.setText(ss);
                    //累积分钟数
                    netLin.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                    loadFail();
                }
            }else {
                loadFail();
            }
        }

        if (o instanceof CourseDurationBean) {
            CourseDurationBean bean = (CourseDurationBean)o;
            // err 0 counts as success here; the error panel is hidden and the three counts are
            // shown as plain numbers with no spans.
            if (bean.getErr()==0) {//请求顶部数据成功

                netLin.setVisibility(View.GONE);
                int totalSeconds = bean.getCount();//累积分钟数
                int day_co = bean.getDay_co();//连续天数
                int eo_day = bean.getEo_day();//今日分钟数
                // totalSeconds and eo_day pass through DateUtil.getMin before display, while day_co is
                // shown exactly as received.
                int totalMinutes = DateUtil.getMin(totalSeconds);
                int todayMinutes = DateUtil.getMin(eo_day);

                count.setText(totalMinutes + "");
                dayCo.setText(day_co + "" );
                eoDay.setText(todayMinutes + "" );

                // The header and its label are hidden only when all three raw values are 0; the
                // test uses the raw values, not the converted minutes.
                if (totalSeconds == 0 && eo_day == 0 && day_co == 0) {//一个都没有不要显示
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                } else {
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            }else {
                loadFail();
            }
        }
    }

    /**
     * A failed request only hides the header; it does not show the error panel, so the fragment
     * area stays as it was.
     */
    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: "+msg );//没有访问到数据
        //隐藏头部学习记录部分

        dismissLoading();

        // textOne is null after unbind, so a failure that arrives late is ignored before it can
        // touch courseTopline.
        if (textOne==null){
            return;
        }

        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }

    /**
     * Shows the shared error panel with the load-fail image, its message and the retry button. It
     * has no null guard, so it relies on onScuess having already passed its netLin check.
     */
    public void loadFail(){
        dismissLoading();

        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));

        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

}
