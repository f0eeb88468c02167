/*
 * Shows a question-bank home screen. When the stored student flag is "1", getProject requests
 * today's totals, per-category progress for the stored subject and the purchased project list.
 * When the flag is "2" or empty, it shows an empty-state panel with a tappable phone number
 * instead. getProject runs on every onResume, and every response comes back through onScuess,
 * which branches on the response type to fill the labels; onFaile only clears the loading
 * indicator. The project list that onScuess stores in tproj_list is what the subject-name label
 * later hands to QuestionSubjectActivity, whose result triggers a reload.
 */
package net.valmezo.app.fragment.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.change.QuestionSubjectActivity;
import net.valmezo.app.activity.my.TopicRecodeActivity;
import net.valmezo.app.activity.subject.DoCollActivity;
import net.valmezo.app.activity.subject.PreviousPastActivity;
import net.valmezo.app.activity.subject.WrongActivity;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.bean.topic.SubjectStatisticsBean;
import net.valmezo.app.bean.topic.SubjectTopBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.QuestionHaveBuyPresenter;
import net.valmezo.app.presenter.question.SubjectPresenter;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.CountDownDayTextView;

/**
 * Implements Contract.BaseView so the presenters built in this class can hand their results back
 * through onScuess and onFaile.
 */
public class SubjectFragment extends BaseFragment implements Contract.BaseView{
    @BindView(R.id.tv_subject_refuel)
    TextView refuel;
    @BindView(R.id.ll_subject_data)
    LinearLayout linMain;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.subject_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.subject_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.subject_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.subject_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.subject_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.tv_subjectt_name)
    TextView tvSubjecttName;

    @BindView(R.id.tv_subject_today_accuracy)
    TextView tv_subject_today_accuracy;
    @BindView(R.id.tv_subject_today_num)
    TextView tv_subject_today_num;
    @BindView(R.id.tv_subject_phone)
    TextView tv_subject_phone;
    //做题数字
    @BindView(R.id.tv_ic_subject_chapter_num)
    TextView tv_ic_subject_chapter_num;
    @BindView(R.id.tv_ic_subject_collection_num)
    TextView tv_ic_subject_collection_num;
    @BindView(R.id.tv_ic_subject_recode_num)
    TextView tv_ic_subject_recode_num;
    @BindView(R.id.tv_ic_subject_yue_num)
    TextView tv_ic_subject_yue_num;
    @BindView(R.id.tv_ic_subject_wrong_num)
    TextView tv_ic_subject_wrong_num;
    @BindView(R.id.tv_ic_subject_exam_num)
    TextView tv_ic_subject_exam_num;
    //模考倒计时

    @BindView(R.id.tv_subject_time)
    CountDownDayTextView tv_subject_time;

    //章节
    @BindView(R.id.fl_ic_subject_chapter)
    RelativeLayout fl_ic_subject_chapter;
    //收藏夹
    @BindView(R.id.fl_subject_collection)
    RelativeLayout fl_subject_collection;
    //做题记录
    @BindView(R.id.fl_subject_recode)
    RelativeLayout fl_subject_recode;
    //每月一测
    @BindView(R.id.fl_subject_yue)
    RelativeLayout fl_subject_yue;
    //高频错题
    @BindView(R.id.fl_subject_higt_wrong)
    RelativeLayout fl_subject_higt_wrong;
    //高分试卷
    @BindView(R.id.fl_subject_high_exam)
    RelativeLayout fl_subject_high_exam;


    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private SubjectPresenter subjectPresenter;
    /**
     * Null until the first ProjectBean response with a non-empty list arrives, so startIntent does
     * nothing if the name label is tapped before then.
     */
    private List<ProjectBean.DataBean.TprojListBean> tproj_list;
    private String pname;
    /**
     * Subject id read from shared preferences in getProject; 0 means no subject is stored, so the
     * statistics request is skipped and the collection tab re-reads the preference on click.
     */
    private int new_sid;
    @BindView(R.id.trial_retry)
    TextView trialRetry;


    public SubjectFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubjectFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static SubjectFragment newInstance(String param1, String param2) {
        // Values travel in the arguments bundle rather than constructor fields, so onCreate can
        // read them back even after the system recreates the fragment with the empty constructor.
        SubjectFragment fragment = new SubjectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_subject;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        // The stored phone number is masked by keeping its first three and last four characters;
        // for "12345678901" the label becomes "123****8901", which needs at least 11 characters.
        String phone = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.userphone);
        tv_subject_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));

        // Posted so it runs after the first layout pass; before that getWidth returns 0 and every
        // tile would be sized to nothing.
        fl_ic_subject_chapter.post(new Runnable() {
            @Override
            public void run() {
                int width = fl_ic_subject_chapter.getWidth();
                // All six tiles take the chapter tile's measured width and half that as height,
                // with integer division, so a width of 301 gives a height of 150.
                int height = width / 2;
                // The cast holds only while each tile's parent in fragment_subject is a
                // LinearLayout; another parent type would make these casts throw.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_ic_subject_chapter.getLayoutParams();//取控件当前的布局参数
                params.width = width;
                params.height = height;
                fl_ic_subject_chapter.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) fl_subject_collection.getLayoutParams();//取控件当前的布局参数
                params1.width = width;
                params1.height = height;
                fl_subject_collection.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) fl_subject_recode.getLayoutParams();//取控件当前的布局参数
                params2.width = width;
                params2.height = height;
                fl_subject_recode.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) fl_subject_yue.getLayoutParams();//取控件当前的布局参数
                params3.width = width;
                params3.height = height;
                fl_subject_yue.setLayoutParams(params3);

                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) fl_subject_higt_wrong.getLayoutParams();//取控件当前的布局参数
                params4.width = width;
                params4.height = height;
                fl_subject_higt_wrong.setLayoutParams(params4);

                LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) fl_subject_high_exam.getLayoutParams();//取控件当前的布局参数
                params5.width = width;
                params5.height = height;
                fl_subject_high_exam.setLayoutParams(params5);
            }
        });


    }

    @Override
    protected void initData() {
        // getProject uses this presenter on every resume, so it has to be created before the first
        // onResume.
        subjectPresenter = new SubjectPresenter(this);

        // Placeholders that stay on screen until a SubjectTopBean response replaces them, and that
        // also remain if the request fails.
        tv_subject_today_accuracy.setText("0%");
        tv_subject_today_num.setText("0");

    }

    @Override
    public void onResume() {
        super.onResume();

        getProject();
    }

    private void getProject() {
        String is_stu = SharedPreferencesUtil.getInstance(getActivity()).getSP(Constants.is_stu);
        // Only "1" loads data. "2" or an empty value switches to the empty-state panel, and any
        // other value leaves the views as they already are.
        if (is_stu.equals("1")) {
            linMain.setVisibility(View.VISIBLE);
            rlSubject.setVisibility(View.VISIBLE);
            courseAuditionNullRl.setVisibility(View.GONE);
            tvSubjecttName.setVisibility(View.VISIBLE);
            // A single loading indicator covers all three requests below; whichever response or
            // failure arrives first dismisses it in onScuess or onFaile.
            showLoading();
            new_sid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);

            subjectPresenter.getindexNum(returnToken());
            // The per-category progress request needs a subject id, so it is sent only when one is
            // stored.
            if (new_sid != 0) {
                getStatistics();
            }

            // The project list request goes through a separate presenter that also reports back to
            // this fragment, so its ProjectBean lands in the same onScuess.
            new QuestionHaveBuyPresenter(this).getProject(returnToken());
        } else if (is_stu.equals("2") || TextUtils.isEmpty(is_stu)) {
            noUser();
        }
    }

    @OnClick({R.id.tv_subjectt_name, R.id.ll_subject_tab_wrong, R.id.ll_subject_tab_record, R.id.ll_subject_tab_coll, R.id.ll_subject_tab_true, R.id.fl_ic_subject_chapter, R.id.fl_subject_collection, R.id.fl_subject_recode, R.id.fl_subject_yue, R.id.fl_subject_higt_wrong, R.id.fl_subject_high_exam})
    public void onViewClicked(View view) {
        // Clicks are handled only when OtherUtils.isClickAllowed returns true; otherwise the tap is
        // ignored.
        if (OtherUtils.isClickAllowed()) {
            switch (view.getId()) {
                //我的题库
                case R.id.tv_subjectt_name:
                    startIntent();
                    break;
                //做题记录
                case R.id.ll_subject_tab_record:
                    goTo(TopicRecodeActivity.class);
                    break;
                //收藏夹
                case R.id.ll_subject_tab_coll:
                    // Both branches open DoCollActivity with the subject id. When new_sid is still
                    // 0 it is refreshed from preferences first, which also updates the field for
                    // later clicks.
                    if (new_sid != 0) {
                        Intent intent = new Intent(getContext(), DoCollActivity.class);
                        intent.putExtra("sid", new_sid);
                        startActivity(intent);
                    } else {
                        new_sid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);
                        Intent intent = new Intent(getContext(), DoCollActivity.class);
                        intent.putExtra("sid", new_sid);
                        startActivity(intent);
                    }
                    break;
                //错题本
                case R.id.ll_subject_tab_wrong: //错题记录
                    goTo(WrongActivity.class);
                    break;
                case R.id.ll_subject_tab_true:
                    ToastUtil.showText(getContext(), "暂未开放，敬请期待");
                    break;
                //章节
                case R.id.fl_ic_subject_chapter:
                    Intent intent_chapter = new Intent(getContext(), PreviousPastActivity.class);
                    intent_chapter.putExtra("type", "2");
                    startActivity(intent_chapter);
                    break;
                //收藏夹
                case R.id.fl_subject_collection:
                    Intent intent_coll = new Intent(getContext(), PreviousPastActivity.class);
                    intent_coll.putExtra("type", "1");
                    startActivity(intent_coll);
                    break;
                //做题记录
                case R.id.fl_subject_recode:
                    Intent intent_recode = new Intent(getContext(), PreviousPastActivity.class);
                    intent_recode.putExtra("type", "3");
                    startActivity(intent_recode);
                    break;
                //每月一测
                case R.id.fl_subject_yue:
                    Intent intent_yue = new Intent(getContext(), PreviousPastActivity.class);
                    intent_yue.putExtra("type", "6");
                    startActivity(intent_yue);
                    break;
                //高频错题
                case R.id.fl_subject_higt_wrong:
                    Intent intent_high_wrong = new Intent(getContext(), PreviousPastActivity.class);
                    intent_high_wrong.putExtra("type", "7");
                    startActivity(intent_high_wrong);
                    break;
                //高分试卷
                case R.id.fl_subject_high_exam:
                    Intent intent_high_exam = new Intent(getContext(), PreviousPastActivity.class);
                    intent_high_exam.putExtra("type", "8");
                    startActivity(intent_high_exam);
                    break;

            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    @SuppressWarnings("unchecked")
    public void onScuess(Object data) {
        // Runs for every response type, so the indicator shown in getProject is cleared by
        // whichever response arrives first.
        dismissLoading();
        if (data instanceof ProjectBean) {
            //我的题库
            ProjectBean projectBean = (ProjectBean) data;
            if (projectBean.getErr() == 0 && projectBean.getData() != null) {
                ProjectBean.DataBean datas = projectBean.getData();
                datas.getFist_topic();
                tproj_list = datas.getTproj_list();
                if (tproj_list != null && tproj_list.size() > 0) {
                    // The whole data object is saved as JSON under TOPICPROJECTJSON, and only when
                    // the list has at least one project.
                    String jsonStr = GsonUtil.toJsonStr(datas);
                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.TOPICPROJECTJSON, jsonStr);
                    SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.subjectTypeName);
                    int subjectTypeId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);
                    int matchCount = 0;
                    // The break inside this nested scan leaves only the inner subject loop, so
                    // later projects are still visited.
                    for (int i = 0; i < tproj_list.size(); i++) {
                        ProjectBean.DataBean.TprojListBean tprojListBean = tproj_list.get(i);
                        if (tprojListBean != null) {
                            if (tprojListBean.getSubject_list() != null) {
                                for (int j = 0; j < tprojListBean.getSubject_list().size(); j++) {
                                    ProjectBean.DataBean.TprojListBean.SubjectListBean subjectListBean = tprojListBean.getSubject_list().get(j);
                                    if (subjectListBean.getS_id() == subjectTypeId) {
                                        matchCount += 1;
                                        tprojListBean.getExam_at();
                                        pname = tprojListBean.getName();
                                        if (subjectListBean != null) {
                                            String s_name = subjectListBean.getS_name();
                                            int s_id = subjectListBean.getS_id();
                                            int s_pid = subjectListBean.getS_pid();
                                            setProjectData(s_pid, s_id, pname, s_name);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // When the stored subject is in no project, this fallback looks only at the
                    // first project. If the stored subject id is among its subjects, that
                    // subject's name is shown; otherwise its first subject is shown.
                    if (matchCount == 0) {
                        tproj_list.get(0).getExam_at();
                        pname = tproj_list.get(0).getName();
                        List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = tproj_list.get(0).getSubject_list();
                        if (subject_list != null) {
                            boolean found = false;
                            String s_names = "";
                            if (subject_list.size() > 0) {
                                // For subjects with ids [5, 9] and a stored id of 9, j=0 leaves found
                                // false, j=1 sets it true and breaks, so s_names holds the name of
                                // subject 9. With a stored id of 4 the loop ends with found false.
                                for (int j = 0; j < subject_list.size(); j++) {
                                    int s_id = subject_list.get(j).getS_id();
                                    s_names = subject_list.get(j).getS_name();
                                    if (subjectTypeId == s_id) {
                                        found = true;
                                    } else {
                                        found = false;
                                    }
                                    if (found) {
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                // Sets only the text, unlike setProjectData, so the label keeps
                                // whatever visibility it already had.
                                tvSubjecttName.setText(s_names);
                            } else { //没找到对应的科目id 取第一个
                                // An empty subject list leaves the label unchanged.
                                if (subject_list.size() > 0) {
                                    String s_name = subject_list.get(0).getS_name();
                                    int s_id = subject_list.get(0).getS_id();
                                    int s_pid = subject_list.get(0).getS_pid();
                                    setProjectData(s_pid, s_id, pname, s_name);
                                }
                            }
                        }
                    }
                }
            }

        } else if (data instanceof SubjectTopBean) {
            SubjectTopBean subjectTopBean = (SubjectTopBean) data;
            if (subjectTopBean.getCode() == 0) {
                if (subjectTopBean != null && subjectTopBean.getData() != null) {
                    int total = Integer.valueOf(subjectTopBean.getData().getTotal());
                    int err_count = Integer.valueOf(subjectTopBean.getData().getErr_count());
                    int yes = total - err_count;
                    // Nothing practised today (total 0) keeps the "0%" placeholder. Accuracy is
                    // correct answers over total. With total "20" and err_count "3",
                    // yes is 17, 17/20 gives 0.8500 at four decimals, and times 100 at scale 2
                    // gives "85.00%".
                    if (total > 0) {
                        double accuracyRatio = new BigDecimal(yes).divide(new BigDecimal(subjectTopBean.getData().getTotal()), 4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The double is turned back into a BigDecimal, so its exact binary value is
                        // multiplied; setScale(2) rounds that back to two decimals for display.
                        BigDecimal bigDecimal = new BigDecimal(accuracyRatio).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        tv_subject_today_accuracy.setText(bigDecimal + "%");
                    }
                    // The total is displayed as the raw string from the response, not the parsed
                    // int.
                    tv_subject_today_num.setText(subjectTopBean.getData().getTotal());
                }
            }

        } else if (data instanceof SubjectStatisticsBean) {
            //做题数字
            SubjectStatisticsBean subjectStatisticsBean = (SubjectStatisticsBean) data;
            // Each entry updates the tile whose type_id matches. Ids outside 1, 2, 3, 6, 7 and 8
            // are ignored, and tiles with no entry show 0.
            if (subjectStatisticsBean.getCode() == 0 && subjectStatisticsBean.getData() != null) {
                for (TextView tile : new TextView[]{tv_ic_subject_chapter_num, tv_ic_subject_collection_num, tv_ic_subject_recode_num, tv_ic_subject_yue_num, tv_ic_subject_wrong_num, tv_ic_subject_exam_num}) {
                    tile.setText("已做0%");
                }
                for (int i = 0; i < subjectStatisticsBean.getData().size(); i++) {
                    SubjectStatisticsBean.DataBean subjectStatisticsBeanData = subjectStatisticsBean.getData().get(i);
                    if (subjectStatisticsBeanData.getType_id() == 2) {//章节

                        tv_ic_subject_chapter_num.setText("已做" + subjectStatisticsBeanData.getRate() + "%");
                    } else if (subjectStatisticsBeanData.getType_id() == 1) {
                        tv_ic_subject_collection_num.setText("已做" + subjectStatisticsBeanData.getRate() + "%");
                    } else if (subjectStatisticsBeanData.getType_id() == 3) {
                        tv_ic_subject_recode_num.setText("已做" + subjectStatisticsBeanData.getRate() + "%");
                    } else if (subjectStatisticsBeanData.getType_id() == 6) {
                        tv_ic_subject_yue_num.setText("已做" + subjectStatisticsBeanData.getRate() + "%");
                    } else if (subjectStatisticsBeanData.getType_id() == 7) {
                        tv_ic_subject_wrong_num.setText("已做" + subjectStatisticsBeanData.getRate() + "%");
                    } else if (subjectStatisticsBeanData.getType_id() == 8) {
                        tv_ic_subject_exam_num.setText("已做" + subjectStatisticsBeanData.getRate() + "%");
                    }


                }
            }


        }
    }

    /**
     * Stores the shown project and subject and displays the subject name. It also makes the label
     * visible again, since noUser hides it.
     */
    public void setProjectData(int pid, int sid, String pname, String s_name) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getContext());
        sp.putSP(Constants.projectId, pid);
        sp.putSP(Constants.subjectTypeId, sid);
        sp.putSP(Constants.subjectTypeName, s_name);
        sp.putSP(Constants.projectName, pname);
        tvSubjecttName.setVisibility(View.VISIBLE);
        tvSubjecttName.setText(s_name);
        if (new_sid == 0 && sid != 0) {
            new_sid = sid;
            getStatistics();
        }
    }

    /** Asks for the per-category progress of the subject new_sid. */
    private void getStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", new_sid);
        subjectPresenter.getSubjectStatistics(returnToken(), map);
    }

    /**
     * Swaps the data area for the empty-state panel. getProject swaps them back when the flag
     * later becomes "1".
     */
    public void noUser() {
        Log.e("tag", "noListen: ");
        tvSubjecttName.setVisibility(View.GONE);
        rlSubject.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.GONE);

        settextSpnn();
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
        courseAuditionNullTexta.setText("题库仅对学员开放");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    public void settextSpnn() {
        // The prefix before Constants.PHONE is exactly 8 characters, so the spans starting at
        // index 8 cover only the phone number.
        String contactText = "若需购买，请联系"+Constants.PHONE;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contactText);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, contactText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView passes no touches to the ClickableSpan, and
        // tapping the number would do nothing.
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new TextClick(), 8, contactText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(spannableString);
        // A white highlight color keeps the tapped number from flashing the default selection
        // background.
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    //监听联系电话
    private class TextClick extends ClickableSpan {
        /**
         * Leaving the paint untouched means no underline is drawn and the green from
         * ForegroundColorSpan is kept.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //不使用默认的链接样式
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL only fills in the number in the dialer and lets the user place the call,
            // so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onFaile(String msg) {
        // Failure text is discarded. The labels keep their last values, or the "0" placeholders if
        // nothing has loaded yet.
        dismissLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Finds the project whose id matches the stored projectId and sends it as a one-element list,
     * together with the full project count, under request code 1000. If projectId is 0, nothing
     * matches, or no list has loaded yet, no screen opens.
     */
    private void startIntent() {
        List<ProjectBean.DataBean.TprojListBean> list = new ArrayList<>();
        int projectId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                if (projectId != 0 && projectId == id) {
                    list.add(tproj_list.get(i));
                    Intent intent = new Intent(getContext(), QuestionSubjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) list);
                    startActivityForResult(intent, 1000);
                    break;
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 1000 from startIntent with result code 200. Any other result,
        // including a cancelled screen, is ignored.
        if (requestCode == 1000 && resultCode == 200) {
            List<ProjectBean.DataBean.TprojListBean> list = (List<ProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");

            if (list != null && list.size() > 0) {
                // A non-empty result list with a non-null first element counts as a changed
                // selection, so every request in getProject is sent again.
                if (list.get(0) != null) { //重新请求接口
                    getProject();
                }
            }
        }
    }

}
