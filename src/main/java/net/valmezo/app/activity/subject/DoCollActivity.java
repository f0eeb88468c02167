/*
 * Shows one subject's collected questions in an expandable list; the subject comes from the "sid"
 * intent extra. initView sets the header images and the empty-state text, and initData configures
 * the list and calls getDatas. getDatas asks DoCollPresenter to load the data with the user's
 * token, and the presenter answers through onScuess or onFaile. A non-empty result builds a
 * DoCollAdapter and hides the netLin panel. An empty result or a failure shows netLin with a
 * message instead, and the retry button reruns getDatas.
 */
package net.valmezo.app.activity.subject;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.subject.coll.DoCollAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.topic.CollSubjectBean;
import net.valmezo.app.bean.topic.WrongBankBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.DoCollPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.view.library.expand.XExpandableListView;

public class DoCollActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {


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
     * Holds the most recent non-empty data list, the same list handed to the adapter.
     */
    private List<CollSubjectBean.DataBean> taglist;
    private List<WrongBankBean> wrongbean;
    @BindView(R.id.iv_pp_top)
    ImageView iv_pp_top;
    @BindView(R.id.iv_wrong)
    ImageView iv_zhen;

    @Override
    protected void initView() {
        iv_pp_top.setImageResource(R.mipmap.bg_subject_ti);
        iv_zhen.setImageResource(R.mipmap.iv_coll);
        imgNet.setBackgroundResource(R.mipmap.iv_no_coll);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    /**
     * Passed unchanged to every DoCollAdapter built in onScuess; nothing in this class changes it.
     */
    int type = 1;

    @Override
    protected void initData() {
        getIntent().getStringExtra("s_name");
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);
        // Neither pull handler requests data: each only hides its indicator after 2000 ms. The
        // null checks cover expand being set to null, which unbind does, before the handler or its
        // delayed runnable runs.
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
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
        getDatas();
    }

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_wrong;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click to the list, so tapping a group still expands or
        // collapses it.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Returning true marks child clicks as consumed, so the list takes no further action on
        // them.
        return true;
    }
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Shows the loading indicator again before the new request; onScuess and onFaile
                // both dismiss it.
                showLoading();
                getDatas();
                break;
        }
    }

    private void getDatas() {
        // The "sid" extra is the subject id as SubjectFragment sends it, an int. Each call builds
        // a new presenter, so every retry uses a fresh one.
        int sid = getIntent().getIntExtra("sid", 0);
        DoCollPresenter coll = new DoCollPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        Log.e("tag", "getDatas: " + map.toString());
        coll.getNewData(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // netLin is null once bindings are cleared, so a late response returns here without
        // touching views; the loading indicator has already been dismissed.
        if (netLin == null) {
            return;
        }
        // Results of any other type are ignored, and the screen stays as it was.
        if (data instanceof CollSubjectBean) {
            CollSubjectBean bean = (CollSubjectBean) data;
            // Success needs code 0 and at least one item. Anything else, including null data,
            // falls to the empty state, which hides both the list and the retry button.
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                taglist = bean.getData();
                netLin.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                // Every successful load builds a new adapter, which replaces any earlier one.
                DoCollAdapter adapter = new DoCollAdapter(taglist, this, expand, type, returnToken(this));
                expand.setAdapter(adapter);
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_coll));
                textOne.setText("还没有收藏试题哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFaile(String data) {
        dismissLoading();
        // Network availability picks the message: with no connection it shows the network text and
        // icon, otherwise the load-failure ones. Both cases show retry and textTwo.
        boolean isNet = NetUtil.isNetworkAvailable(this);
        if (textOne == null) {
            return;
        }
        if (!isNet) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading indicator so that it does not outlive the activity while a request
        // is still pending.
        dismissLoading();
    }
}
