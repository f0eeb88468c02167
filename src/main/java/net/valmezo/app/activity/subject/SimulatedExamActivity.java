/*
 * Lists the simulated exams for one p_id, which is read from the launching intent, and opens
 * DoSimulatedExamActivity for the exam the user taps. initData reads is_stu from shared
 * preferences. An empty value or "2" shows a placeholder with a tappable phone number, and any
 * other value sets up pull-to-refresh through initDatas. Every onResume, retry tap and delayed
 * refresh calls getListData, whose presenter answers through onScuess or onFaile. Those callbacks
 * switch between the list inside refreshLayout and the netLin placeholder, whose image and two
 * text lines are reused for the empty, student-only and error states.
 */
package net.valmezo.app.activity.subject;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.subject.SimulatedExamAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.SimulatedExamBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.SimulatedExamPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

public class SimulatedExamActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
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
    @BindView(R.id.foot_simulated_exam)
    ClassicsFooter foot;
    @BindView(R.id.rv_simulated_exam)
    RecyclerView dataQuestionBank;
    @BindView(R.id.sr_simulated_exam)
    SmartRefreshLayout refreshLayout;
    /**
     * Exam group id sent as "p_id" with every list request and passed on as "new_pid" to the exam
     * screen; it is 0 when the intent carries no such extra.
     */
    private int p_id;
    private SimulatedExamPresenter simulatedExamPresenter;
    /**
     * While this is true, the list's touch listener consumes every touch; onScuess resets it to
     * false.
     */
    private boolean mIsRefreshing;



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_simulated_exam;
    }

    @Override
    protected void initView() {
        toolbarTitles.setText("模拟考试");
        // The list stays hidden behind the "no exams" placeholder until a successful response with
        // data replaces it.
        noData();
    }

    @Override
    protected void initData() {
        String is_stu;
        is_stu = SharedPreferencesUtil.getInstance(SimulatedExamActivity.this).getSP(Constants.is_stu);
        p_id = getIntent().getIntExtra("p_id", 0);
        // getListData uses this presenter, so initData must have run before the first onResume
        // request.
        simulatedExamPresenter = new SimulatedExamPresenter(this);
        // Both an empty value and "2" lead to the same student-only message with the purchase
        // phone link; only other values reach initDatas.
        if (TextUtils.isEmpty(is_stu)) {
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
            textOne.setText("模拟考试仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu)) {
            if (is_stu.equals("2")) {
                Log.e("tag", "initData: ");
                netLin.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
                textOne.setText("模拟考试仅对学员开放");
                settextSpnn();
            } else {
                initDatas();
            }
        } else {
            initDatas();
        }
    }

    /**
     * Span placed over the phone number; a tap opens the dialer with Constants.PHONE filled in
     * through a tel: URI.
     */
    private class TextClick extends ClickableSpan {
        /**
         * Overriding without calling super skips ClickableSpan's default link color and underline,
         * so the green ForegroundColorSpan stays visible.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground, for example after
        // returning from an exam; visitors keep the student-only message initData showed.
        String is_stu = SharedPreferencesUtil.getInstance(this).getSP(Constants.is_stu);
        if (!TextUtils.isEmpty(is_stu) && !is_stu.equals("2")) {
            getListData();
        }
    }

    public void settextSpnn() {
        String text = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The text before Constants.PHONE is eight characters long, so the range from 8 to the end
        // colors only the phone number; changing that prefix means changing this offset and the
        // one used for TextClick below.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        spannableStringBuilder.setSpan(new TextClick(), 8, text.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannableStringBuilder);
        // Makes the pressed-link highlight white instead of the default highlight color.
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.white));
    }

    private void initDatas() {
        // Load-more waits two seconds, requests the list again, and then marks loading as
        // successful at once, without waiting for the response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataQuestionBank != null) {
                            getListData();
                            refreshLayout.finishLoadMore(true);//传入false表示加载失败
                        }
                    }
                }, 2000);
            }
        });
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // only this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Uses the same two-second delay as load-more; finishRefresh(true) runs as soon as
                // the request is sent, so the indicator closes before onScuess runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getListData();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);//传入false表示刷新失败
                        }
                    }
                }, 2000);
            }
        });
        // Overrides the auto load-more enabled above; with load-more off, only pull-to-refresh
        // triggers the delayed reload.
        refreshLayout.setEnableLoadMore(false);
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the RecyclerView ignores scrolls and taps
                // while mIsRefreshing is set.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /*获取数据*/
    public void getListData() {
        // The only request parameter is p_id; the token comes from returnToken.
        Map<String, Object> params = new HashMap<>();
        params.put("p_id", p_id);
        simulatedExamPresenter.getDataList(returnToken(SimulatedExamActivity.this), params);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                getListData();
                break;
            default:
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // Any other response type is ignored, which leaves mIsRefreshing and the current views
        // unchanged.
        if (o instanceof SimulatedExamBean) {
            mIsRefreshing = false;
            Log.i("时间时间时间2", ":" + System.currentTimeMillis());
            SimulatedExamBean examBean = (SimulatedExamBean) o;
            // A code other than 0 is handled like a failed request; a null or empty data list
            // falls back to the "no exams" placeholder.
            if (examBean.getCode() == 0) {
                List<SimulatedExamBean.DataListItem> tempData = examBean.getData();
                if (tempData != null && tempData.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Each success builds a new adapter and layout manager, which replace whatever
                    // the list showed before.
                    SimulatedExamAdapter adapter = new SimulatedExamAdapter(tempData, this);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SimulatedExamAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            String token = SharedPreferencesUtil.getInstance(SimulatedExamActivity.this).getSP(Constants.token);
                            // Both item callbacks read the tapped row from tempData, so position
                            // must index the list given to this adapter.
                            int exam_time = tempData.get(position).getExam_time();
                            int n_id = tempData.get(position).getId();
                            String stuId = SharedPreferencesUtil.getInstance(SimulatedExamActivity.this).getSP(Constants.stu_id);
                            Intent intent = new Intent(SimulatedExamActivity.this, DoSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            // exam_time is multiplied by 60 before it is passed on; for example,
                            // 90 becomes 5400.
                            intent.putExtra("do_at", exam_time * 60);
                            intent.putExtra("new_pid", p_id);
                            intent.putExtra("n_id", n_id);
                            intent.putExtra("stu_id", stuId);
                            // The two click callbacks build identical intents except for this
                            // value: 99 here and 98 in OnItemClicks.
                            intent.putExtra("style", 99);
                            startActivity(intent);
                        }

                        @Override
                        public void OnItemClicks(View view, int position) {
                            String token = SharedPreferencesUtil.getInstance(SimulatedExamActivity.this).getSP(Constants.token);
                            int exam_time = tempData.get(position).getExam_time();
                            int n_id = tempData.get(position).getId();
                            String stuId = SharedPreferencesUtil.getInstance(SimulatedExamActivity.this).getSP(Constants.stu_id);
                            Intent intent = new Intent(SimulatedExamActivity.this, DoSimulatedExamActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("do_at", exam_time * 60);
                            intent.putExtra("new_pid", p_id);
                            intent.putExtra("n_id", n_id);
                            intent.putExtra("stu_id", stuId);
                            intent.putExtra("style", 98);
                            startActivity(intent);
                        }
                    });
                } else {
                    noData();
                }
            } else {
                onFaile("");
            }
        }
    }

    /**
     * Shows the empty state: it hides the list, the second text line and the retry button, since
     * there is nothing to retry.
     */
    private void noData() {
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_simulated_exam);
        textTwo.setVisibility(View.GONE);
        textOne.setText("暂时没有模拟考试");
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String t) {
        dismissLoading();
        // Once the bindings are cleared, textOne is null, so a response that arrives after
        // teardown stops here without touching any views.
        if (textOne == null) return;
        // The message depends on connectivity at this moment: with no network it shows the
        // network-problem text and image, otherwise the generic load-failed text. Both paths show
        // retry, which calls getListData again.
        if (!NetUtil.isNetworkAvailable(this)) {
            //没有网络
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            //有网络 请求数据失败
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }
}
