/*
 * Shows the user's wrong-answer records for the subject type saved in shared preferences, in an
 * expandable list. initData checks is_stu: an empty value or "2" shows a student-only placeholder
 * with a dialable phone number, and any other value runs initDatas. initDatas sends the first
 * request through getData and configures the list. The presenter answers through onScuess, which
 * fills a WrongAdapter or shows the empty placeholder, or through onFaile, which shows a network
 * or load-failure message with retry. Pull-to-refresh and load-more only stop their indicators
 * after two seconds and never request again.
 */
package net.valmezo.app.activity.subject;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.subject.wrong.WrongAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.WrongSubjectBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.WrongPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.library.expand.XExpandableListView;

/**
 * 错题记录
 */
public class WrongActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.expand)
    XExpandableListView expand;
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
    /**
     * Latest non-empty data list from the server, the same list the current adapter was built
     * from.
     */
    private List<WrongSubjectBean.DataBean> taglist;
    private int type;
    private WrongAdapter ZXWrongAdapter;


    @Override
    protected void initView() {
        // Sets up the empty-record placeholder; the second text line is hidden because there is
        // nothing to buy or retry.
        imgNet.setBackgroundResource(R.mipmap.iv_no_wrong);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);

    }

    /**
     * 错题列表
     */
    public void getData() {
        // A new presenter is created for each request. The saved subjectTypeId is sent as "sid",
        // so the records follow whichever subject type was stored last.
        WrongPresenter wrongPresenter = new WrongPresenter(this);
        int subjectTypeId = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.subjectTypeId);
        Map<String, Object> params = new HashMap<>();
        params.put("sid", subjectTypeId);
        wrongPresenter.getNewErrList(returnToken(WrongActivity.this), params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected void initData() {
        String is_stu;
        is_stu = SharedPreferencesUtil.getInstance(WrongActivity.this).getSP(Constants.is_stu);
        // An empty value or "2" shows the student-only message. Only other values call initDatas,
        // the one place where the first request is made at startup.
        if (TextUtils.isEmpty(is_stu)) {
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu)) {
            if (is_stu.equals("2")) {
                Log.e("tag", "initData: ");
                netLin.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
                textOne.setText("题库仅对学员开放");
                settextSpnn();
            } else {
                initDatas();
            }
        } else {
            initDatas();
        }
    }

    public void settextSpnn() {
        String text = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Offset 8 is the length of the text before Constants.PHONE, so both the green color and
        // the click span cover only the number.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        spannableStringBuilder.setSpan(new TextClick(), 8, text.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannableStringBuilder);
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.white));
    }

    private class TextClick extends ClickableSpan {
        /**
         * Skipping super stops ClickableSpan from applying its link color and underline over the
         * green span.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View v) {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // place the call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

    private void initDatas() {
        getData();
        // Removes the default group arrow.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);
        // Neither callback reloads data; each waits two seconds and then calls stopRefresh or
        // stopLoadMore.
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // expand is checked again inside the runnable because the bindings can be
                        // cleared during the two-second wait.
                        if (expand == null) {
                            return;
                        }
                        /*加载完成*/
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry repeats the same request with the currently saved subjectTypeId.
                getData();
                break;
            default:
        }
    }

    @Override
    public int getActivityLayoutId() {
        // Besides returning the layout, this sets setSingleScreen(true) every time the layout id
        // is requested.
        setSingleScreen(true);
        return R.layout.activity_wrong;
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // A null netLin means the bindings were cleared, so a late response is dropped.
        if (netLin == null) return;
        if (o instanceof WrongSubjectBean) {
            WrongSubjectBean wrongBean = (WrongSubjectBean) o;
            // Success needs code 0 and a non-empty list. Any other result, including a non-zero
            // code, shows the empty placeholder rather than the error state, so retry stays
            // hidden.
            if (wrongBean.getCode() == 0 && wrongBean.getData() != null && wrongBean.getData().size() > 0) {
                taglist = wrongBean.getData();
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                // The adapter gets the list view as well as the data; every success replaces the
                // previous adapter with a new one.
                ZXWrongAdapter = new WrongAdapter(taglist, this, expand);
                expand.setAdapter(ZXWrongAdapter);
            } else {
                if (imgNet == null) return;
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wrong));
                textOne.setText("还没有错题记录哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFaile(String t) {
        dismissLoading();
        // Same teardown guard as in onScuess, here based on textTwo.
        if (textTwo == null) return;
        // With no network it shows the network-problem text and image, otherwise the generic
        // failure text; both paths show retry and hide the list.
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
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


        // Returning true marks child clicks as handled, so the list does no default processing for
        // them.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView expand or collapse the group when it is tapped.
        return false;
    }
}
