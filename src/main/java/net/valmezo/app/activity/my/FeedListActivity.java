/*
 * Shows the current user's feedback history. initData asks a FeedPresenter for the list using the
 * token from returnToken, and the presenter answers through onScuess or onFaile. A response with
 * code 0 and items fills the RecyclerView. An empty list, or a failure, replaces the list area
 * with the net_lin panel showing an image and a message. On failure that panel also offers a retry
 * button that repeats the request, and any other response code only shows its message in a toast.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.valmezo.app.adapter.mine.FeedListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.my.FeedListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.FeedPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;

public class FeedListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.rv_feed_list)
    RecyclerView recyFeedBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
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
    @BindView(R.id.sr_feed_list)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot_feed_list)
    ClassicsFooter foot;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed_list;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("反馈记录");
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Creates a new FeedPresenter on every call, including each retry, and passes this activity as
     * the view it reports back to.
     */
    public void getData() {
        FeedPresenter feedPresenter = new FeedPresenter(this);
        feedPresenter.getFeed(returnToken(this));


    }

    /**
     * Only the back button and retry are handled. Retry shows the loading indicator before
     * requesting, and onScuess or onFaile dismiss it.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * The loading indicator is dismissed first, so a response of an unexpected type still ends the
     * loading state.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof FeedListBean) {

            FeedListBean feedListBean = (FeedListBean) o;

            int code = feedListBean.getCode();
            String msg = feedListBean.getMsg();

            // Only code 0 counts as success; any other code leaves the current views unchanged and
            // only toasts msg.
            if (code==0){
                List<FeedListBean.DataBean> data = feedListBean.getData();

                if (data != null && data.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are set on each successful load, so a
                    // reload replaces the list rather than appending to it.
                    FeedListAdapter feedListAdapter = new FeedListAdapter(this, data);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(feedListAdapter);
                } else {
                    // An empty or null list reuses the error panel as an empty state: the
                    // empty-list image and text are shown, and the second line and retry are
                    // hidden because there is nothing to retry.
                    netLin.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.iv_no_feed_list);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            }else {
                ToastUtil.showText(this, msg);
            }

        }
    }

    @Override
    public void onFaile(String error) {

        dismissLoading();
        errorData();

    }

    /**
     * Returns early when textOne is null, as it is after unbind has cleared the bound fields, so a
     * late failure callback touches no cleared views.
     */
    public void errorData() {
        if (textOne == null) {
            return;
        }
        // The message depends on current connectivity: with no network, the no-network image and
        // text are shown; otherwise a generic load-failure image and text are shown.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");


        }
        // Whichever message was chosen, retry and the panel are shown and the list area is hidden.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }
}
