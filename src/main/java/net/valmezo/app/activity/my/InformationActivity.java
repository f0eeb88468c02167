/*
 * Shows the message center: a list of message categories fetched by InformationPresenter.starts
 * with the user token, where tapping a category opens InformationListActivity for that type.
 * initView presets the shared empty-state panel, and getData issues the request. The presenter
 * reports back through onScuess or onFaile, and both dismiss the loading indicator. Code 0 with
 * items fills the RecyclerView and shows the refresh layout. An empty list hides that layout, a
 * non-zero code shows the message in a toast, and a failure turns the panel into a network or load
 * error with a retry button.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.util.Log;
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
import net.valmezo.app.adapter.mine.InformationAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.my.InformationBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.InformationPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;

public class InformationActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.info_course_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.info_course_foot)
    ClassicsFooter classicsFooter;
    @BindView(R.id.info_course_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.img_close)
    ImageView imgClose;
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
    /**
     * Replaced on every getData call, so it refers to the presenter of the latest request.
     */
    private InformationPresenter ZXInformationPresenter;
    /**
     * Replaced on each successful non-empty load.
     */
    private InformationAdapter ZXInformationAdapter;
    private List<InformationBean> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_information;
    }

    /**
     * Sets the empty-state text and image before any response arrives, so the panel already looks
     * empty when shown.
     */
    @Override
    protected void initView() {
        toolbarTitle.setText("消息中心");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_feed_list);

    }

    @Override
    protected void initData() {
        getData();
    }

    public void getData() {
        ZXInformationPresenter = new InformationPresenter(this);
        ZXInformationPresenter.starts(returnToken(this));

    }


    /**
     * img_close hides only the reNoti banner. Retry shows loading and repeats the request.
     */
    @OnClick({R.id.im_back, R.id.img_close, R.id.open, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();

        if (o instanceof InformationBean) {

            InformationBean informationBean = (InformationBean) o;
            String msg = informationBean.getMsg();

            int code = informationBean.getCode();
            // On every response, the panel is reset to its empty look, which undoes an earlier
            // error state: retry is hidden and the empty text and image are restored.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_feed_list));
            if (code == 0) {
                final List<InformationBean.DataBean> data = informationBean.getData();

                if (data != null && data.size() > 0) {

                    // A new adapter and layout manager are set each time, so a reload replaces the
                    // list.
                    ZXInformationAdapter = new InformationAdapter(data, this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(ZXInformationAdapter);
                    // The listener captures data, the list from this response, so a position maps
                    // to the same item the adapter displays.
                    ZXInformationAdapter.setOnItemClickListener(new InformationAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            // The tapped item's type id and type name are passed under the extras
                            // keys type and title. For example, position 0 sends data.get(0)'s
                            // values.
                            int id = data.get(position).getType_id();
                            Intent intent=new Intent(InformationActivity.this,InformationListActivity.class);
                            intent.putExtra("type",id);
                            intent.putExtra("title",data.get(position).getType_name());
                            startActivity(intent);
                        }
                    });
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null list hides the list area and keeps the empty text, with the
                    // second line hidden.
                    smartRefreshLayout.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);


                }
            } else {
                ToastUtil.showText(this, msg);
            }
        }

    }

    /**
     * Returns early when textOne is null, such as after unbind, so a late failure callback touches
     * no cleared views.
     */
    public void errorData() {
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");


        }
        // Unlike the empty state, the error state shows the second line and retry, because the
        // request can be repeated.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Any failure, whatever the error string, dismisses loading and shows the error panel chosen
     * by connectivity.
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        errorData();
    }
}
