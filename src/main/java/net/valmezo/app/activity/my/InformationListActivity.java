/*
 * Shows a list of notifications of one type, taken from the launching intent, and opens a web view
 * for the tapped item. initData reads the type and the title, requests the list through
 * InformationPresenter and installs pull-to-refresh. The presenter answers through onScuess or
 * onFaile. onScuess fills the RecyclerView with a new adapter, shows the empty state, or toasts
 * the server message. onFaile turns the same placeholder area into an offline or load-failure
 * message with a retry button, and both retry and pull-to-refresh repeat the request.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.WebViewActivity;
import net.valmezo.app.adapter.mine.InformationListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.my.InformationListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.InformationPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;

public class InformationListActivity extends BaseActivity implements Contract.BaseView {

    /**
     * This is replaced on every successful non-empty response and never updated in place.
     */
    private InformationListAdapter ZXInformationListAdapter;
    private InformationPresenter ZXInformationPresenter;
    /**
     * The notification category sent as type_id. It is 0 when the intent has no "type" extra.
     */
    private int type;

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
    @BindView(R.id.infolist_course_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.infolist_course_foot)
    ClassicsFooter classicsFooter;
    @BindView(R.id.infolist_course_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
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

    @Override
    protected void initView() {
        // This is a default title, which initData then overwrites with the intent's "title" extra.
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        // The placeholder starts in its empty-list look: one line of text, the empty-feed image,
        // and the second line hidden.
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_feed_list);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        toolbarTitle.setText(title);
        getData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request starts only after the fixed 2000 ms delay, and the spinner is ended
                // right after the request is sent, not when the response arrives. A pull therefore
                // shows the spinner for two seconds and then reloads.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // The view fields may have been cleared if the activity closed during the
                        // delay.
                        if (smartRefreshLayout == null) return;
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_information_list;
    }

    public void getData() {
        // A new presenter is built for each request. The map carries only type_id, for example
        // {type_id=3} when the intent has type 3.
        ZXInformationPresenter = new InformationPresenter(this);
        Map<String, Object> maps = new HashMap<>();
        maps.put("type_id",type);
        ZXInformationPresenter.information(returnToken(this), maps);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // The loading indicator is dismissed in onScuess or onFaile.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // Updates are skipped once the view fields are cleared, for example when a response
        // arrives after the screen has closed.
        if (retry == null) return;
        if (o instanceof InformationListBean){
            int code;
            String msg;
            InformationListBean bean = (InformationListBean) o;
            msg = bean.getMsg();
            code = bean.getCode();
            // Resets the placeholder from any earlier error state before deciding what to show.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_feed_list));
            // Code 0 means success. Any other code only toasts msg and leaves the views as the
            // reset above set them.
            if (code == 0) {
                List<InformationListBean.DataBean> data = bean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        // The click listener below uses the captured data list, so each position
                        // indexes directly into this response's items.
                        ZXInformationListAdapter = new InformationListAdapter(data, this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(ZXInformationListAdapter);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        ZXInformationListAdapter.setOnItemClickListener(new InformationListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                int msg_id = data.get(position).getMsg_id();
                                Intent intent = new Intent(InformationListActivity.this, WebViewActivity.class);
                                // WebViewActivity receives type 4 together with the tapped item's
                                // title and msgid.
                                intent.putExtra("type",4);
                                intent.putExtra("title",data.get(position).getTitle());
                                intent.putExtra("msgid",msg_id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // An empty list and a null list are handled the same way: the list is
                        // hidden and the empty text is shown.
                        smartRefreshLayout.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);
                    }
                } else {
                    smartRefreshLayout.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showText(InformationListActivity.this,msg);
            }
        }
    }

    public void errorData() {
        if (textOne == null) return;
        Log.e("tag", "errorData: " );
        // Connectivity picks the message and image. With no network the offline text is shown;
        // otherwise a generic load-failure text is shown.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both cases show the second line, the retry button and the placeholder, and hide the
        // list.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        Log.e("tag", "onFaile: "+error );
        errorData();
    }
}
