/*
 * Shows one paged list of question-bank papers or chapters, chosen by the intent's "type" extra,
 * and opens the matching detail screen when an item is tapped. initView picks the header image and
 * the empty-state text by type. initData then either shows a members-only panel with a tappable
 * phone number, or calls initDatas, which builds the adapter over listMain and asks the presenter
 * for page 1. Results come back through onScuess or onFaile, and setListData appends into the list
 * the adapter shares and advances page. Type "7" differs throughout: it fetches everything in one
 * request, shows a statistics row, and turns off refresh and paging.
 */
package net.valmezo.app.activity.subject;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.subject.PreviousPastAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.SubjectListNewBean;
import net.valmezo.app.bean.topic.SubjectListWrongBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.BankPreviousPastPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.SharedPreferencesUtil;

public class PreviousPastActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    ImageView imBack;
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
    @BindView(R.id.iv_pp_top)
    ImageView iv_pp_top;
    @BindView(R.id.iv_zhen)
    ImageView iv_zhen;
    @BindView(R.id.ll_height_wrong_statistics)
    LinearLayout ll_height_wrong_statistics;
    @BindView(R.id.cpb_height_wrong_statistics)
    TextView progressViewCircle;
    @BindView(R.id.tv_height_wrong_statistics)
    TextView tvStatistics;
    @BindView(R.id.rv_previous_past)
    RecyclerView dataQuestionBank;
    @BindView(R.id.foot_previous_past)
    ClassicsFooter foot;
    @BindView(R.id.sr_previous_past)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. It is reset to 1 on refresh and retry, and setListData increments
     * it only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Every item loaded so far. The adapter is given this same list instance, so clearing or
     * appending here changes what it shows once it is notified.
     */
    private List<SubjectListNewBean.DataItemBean> listMain;
    private PreviousPastAdapter previousPastAdapter;
    private BankPreviousPastPresenter bankPreviousPastPresenter;
    private String type;
    /**
     * Subject id read from shared preferences, sent as sid for every type except "1".
     */
    private int new_sid;
    /**
     * Project id, sent as pid only when type is "1".
     */
    private int pid;
    /**
     * Set by the first response, failed or not (or the members-only panel) and never cleared, so
     * the delayed spinner in onResume is skipped once an answer has arrived.
     */
    private boolean isShow;

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_previous_past;
    }

    @Override
    protected void initView() {

        // This method and later ones call equals on type, so the intent must carry a "type" extra.
        // Any value other than those listed keeps the layout's default image and text.
        type = getIntent().getStringExtra("type");
        imgNet.setBackgroundResource(R.mipmap.iv_no_wuti);
        textTwo.setVisibility(View.GONE);
        if (type.equals("1")) {
            iv_zhen.setImageResource(R.mipmap.iv_pp_zhen);
            textOne.setText("暂时没有历年真题");
        } else if (type.equals("2")) {
            iv_zhen.setImageResource(R.mipmap.iv_pp_topic);
            textOne.setText("暂无章节练习了");
        } else if (type.equals("3")) {
            iv_zhen.setImageResource(R.mipmap.iv_pp_moni);
            textOne.setText("暂时没有模拟试题");
        } else if (type.equals("6")) {
            iv_zhen.setImageResource(R.mipmap.iv_pp_yue);
            textOne.setText("暂时没有月考试题");
        } else if (type.equals("7")) {
            iv_zhen.setImageResource(R.mipmap.iv_pp_height_w);
            textOne.setText("暂时没有高频错题试题");
            // Only type "7" shows the statistics row that onScuess fills in.
            ll_height_wrong_statistics.setVisibility(View.VISIBLE);
        } else if (type.equals("8")) {
            iv_zhen.setImageResource(R.mipmap.iv_pp_height_e);
            textOne.setText("暂时没有高频考点试题");
        }
    }

    @Override
    protected void initData() {
        //科目id
        new_sid = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.subjectTypeId);
        //项目id
        pid = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.projectId);
        bankPreviousPastPresenter = new BankPreviousPastPresenter(this);
        //判断游客是否有权限
        String is_stu = SharedPreferencesUtil.getInstance(this).getSP(Constants.is_stu);
        // An empty or "2" is_stu value blocks the list. The error panel is reused to show the
        // members-only text plus the phone link, no request is sent, and listMain and the adapter
        // stay unset.
        if (TextUtils.isEmpty(is_stu)) {
            //游客不能题库页面
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
            isShow = true;
        } else if (!TextUtils.isEmpty(is_stu)) {
            if (is_stu.equals("2")) {
                //游客不能题库页面
                Log.e("tag", "initData: ");
                netLin.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
                textOne.setText("题库仅对学员开放");
                settextSpnn();
                isShow = true;
            } else {
                initDatas();
            }
        } else {
            initDatas();
        }

    }

    private void initDatas() {
        // A new list is created on each call, so the adapter built below and the field always
        // refer to the same instance.
        listMain = new ArrayList<>();
        page = 1;
        getListData(1);
        previousPastAdapter = new PreviousPastAdapter(listMain, this, type);
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
        dataQuestionBank.setAdapter(previousPastAdapter);
        previousPastAdapter.setOnItemClickListener(new PreviousPastAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                //章节练习
                if (type.equals("2")) {
                    SubjectListNewBean.DataItemBean dataItemBean = listMain.get(position);
                    int tq_id = Integer.parseInt(dataItemBean.getTq_id());
                    String name = dataItemBean.getName();
                    Intent intent = new Intent(PreviousPastActivity.this, ChapterPracticeActivity.class);
                    intent.putExtra("n_id", tq_id);
                    intent.putExtra("n_name", name);
                    startActivity(intent);
                } else {
                    //点击速度
                    if (OtherUtils.isClickAllowed()) {
                        int id = listMain.get(position).getId();
                        int n_type = listMain.get(position).getN_type();
                        String name = listMain.get(position).getName();
                        Intent intent = new Intent(PreviousPastActivity.this, PaperIntroduceActivity.class);
                        intent.putExtra("n_id", id);
                        intent.putExtra("type", n_type);
                        // Maps the list type to the label passed as typename. Type "2" never
                        // reaches here, and any unlisted type gets an empty string.
                        String typename = type.equals("1") ? "历年真题" : type.equals("3") ? "模拟试题" : type.equals("6") ? "月考" : type.equals("7") ? "高频错题" : type.equals("8") ? "高频考点" : "";
                        intent.putExtra("typename", typename);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }
                }
            }
        });
        // Paged types get pull-to-refresh and automatic load-more. Type "7" loads its whole set in
        // one request, so both are switched off for it.
        if (!type.equals("7")) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh discards the loaded items and restarts from page 1; setListData then
                    // appends the new first page.
                    page = 1;
                    listMain.clear();
                    previousPastAdapter.notifyDataSetChanged();
                    getListData(page);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Uses the field, which setListData has already advanced past the last page
                    // received, e.g. 3 after two pages.
                    getListData(page);
                }
            });
            // This is a static field, so the text applies to every ClassicsFooter in the process,
            // not only this screen's.
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
            refreshLayout.setEnableAutoLoadMore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry resets paging, discards the loaded items and requests page 1 again.
                page = 1;
                if (listMain != null) {
                    listMain.clear();
                    previousPastAdapter.notifyDataSetChanged();
                }
                getListData(1);
                break;
            default:
                break;
        }
    }

    public void getListData(int page) {
        // The page argument shadows the field. Type "7" ignores it and always asks for page 1 with
        // limit 10000, so one response holds the whole set.
        if (type.equals("7")) {
            //高频错题,高频请求题库接口
            Map<String, Object> map = new HashMap<>();
            map.put("sid", SharedPreferencesUtil.getInstance(PreviousPastActivity.this).getIntSP(Constants.subjectTypeId));
            map.put("page", 1);
            map.put("limit", 10000);
            map.put("type_id", Integer.valueOf(type));
            bankPreviousPastPresenter.getSubjectStatisticsWrong(returnToken(this), map);
        } else {
            Map<String, Object> map = new HashMap<>();
            // Type "1" is queried by project id and every other paged type by subject id, with 10
            // items per page.
            if (type.equals("1")) {
                map.put("pid", pid);
            } else {
                map.put("sid", new_sid);
            }
            map.put("page", page);
            map.put("limit", 10);
            map.put("type_id", Integer.valueOf(type));
            bankPreviousPastPresenter.getSubjectList(returnToken(this), map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loading overlay 500 ms after each resume, unless a successful response has
        // already set isShow, so fast loads never flash it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                if (!isShow) {
                    showLoadingPopup(getWindow().getDecorView());
                }
            }
        }, 500);
    }

    @Override
    public void onScuess(Object object) {
        isShow = true;
        dismissLoadingPopup();
        //统计请求成功
        if (object instanceof SubjectListWrongBean) {
            SubjectListWrongBean wrongBean = (SubjectListWrongBean) object;
            Log.i("时间时间时间1", ":" + System.currentTimeMillis());
            SubjectListWrongBean.DataBean dataBean = wrongBean.getData();
            // A wrong-statistics result is shown only with code 0 and a non-empty list. For
            // example, total 40 and dead 12 display 12 cleared and 28 remaining.
            if (wrongBean.getCode() == 0 && dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
                tvStatistics.setText("累计消灭：" + dataBean.getDead());
                progressViewCircle.setText("剩余错题：" + (dataBean.getTotal() - dataBean.getDead()));
                // The 15 passed as count has no effect, because setListData compares count only
                // for types other than "7".
                setListData(15, dataBean.getList());
            } else {
                noData();
            }
            //普通列表
        } else if (object instanceof SubjectListNewBean) {
            // Ends the footer's load-more animation before the page is handled, including when the
            // page turns out empty.
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh();
            Log.i("时间时间时间2", ":" + System.currentTimeMillis());
            SubjectListNewBean listNewBean = (SubjectListNewBean) object;
            if (listNewBean.getCode() == 0 && listNewBean.getData() != null && listNewBean.getData().getList() != null && listNewBean.getData().getList().size() > 0) {
                // limit_count is compared with the number of items loaded so far to decide whether
                // load-more stays enabled.
                setListData(listNewBean.getData().getLimit_count(), listNewBean.getData().getList());
            } else {
                noData();
            }
        }
    }

    private void setListData(int count, List<SubjectListNewBean.DataItemBean> listData) {
        if (listData != null && listData.size() > 0) {
            netLin.setVisibility(View.GONE);
            // page moves forward only here, after a non-empty page, so an empty or failed response
            // leaves the next request on the same page.
            page++;
            listMain.addAll(listData);
            previousPastAdapter.setData(listMain);
            previousPastAdapter.notifyDataSetChanged();
            if (!type.equals("7")) {
                // Example with limit_count 25 and 10 items per page: after page 1 listMain has 10
                // and after page 2 it has 20. Both are below 25, so load-more stays on. After page
                // 3 it has 25, and the footer switches to its no-more-data state.
                if (count > listMain.size()) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            noData();
        }
    }

    private void noData() {
        // An empty first load shows the empty panel without a retry button. An empty later page
        // keeps the items already shown and hides the panel.
        if (listMain.size() == 0) {
            dismissLoading();
            imgNet.setBackgroundResource(R.mipmap.iv_no_wuti);
            textTwo.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            if (previousPastAdapter != null) {
                previousPastAdapter.notifyDataSetChanged();
            }
        } else {
            netLin.setVisibility(View.GONE);
            if (previousPastAdapter != null) {
                previousPastAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        isShow = true;
        dismissLoading();
        dismissLoadingPopup();
        // The binding nulls the view fields on unbind, so a result arriving after that returns
        // here instead of touching released views.
        if (textOne == null) {
            return;
        }
        refreshLayout.finishRefresh(false);
        // The message and image depend on whether any network is available. Both cases show the
        // retry button, which calls getListData again.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Makes the phone number clickable without link styling. The empty updateDrawState skips
     * ClickableSpan's default underline and link colour, leaving the colour set by the
     * ForegroundColorSpan.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL only fills the number into the dialer; the user still places the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }
    }

    /**
     * Index 8 is the length of the fixed prefix, so the colour span and the click span both cover
     * exactly Constants.PHONE.
     */
    public void settextSpnn() {
        String statusString = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(statusString);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, statusString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on textTwo to the ClickableSpan; without it the number
        // would not respond to taps.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(new PreviousPastActivity.TextClick(), 8, statusString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannableStringBuilder);
        // Replaces the highlight drawn while the span is pressed with white.
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.white));
    }
}
