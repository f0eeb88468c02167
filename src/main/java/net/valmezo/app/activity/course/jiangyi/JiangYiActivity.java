/*
 * Lists the handouts of one course, fetched through JiangYiPresenter, and opens a tapped handout
 * in ShowPdfActivity. initView hides the error panel and asks for storage permissions if they are
 * missing; initData reads the "sid" and "videoTitle" extras, connects the XRecyclerView to a
 * HandOutAdapter and makes the first request. The presenter answers through onScuess or onFaile,
 * which switch between three areas: the list (xrecy), the error panel with retry (netLin) and the
 * empty panel (llNoData). The presenter is stopped on stop and destroy.
 */
package net.valmezo.app.activity.course.jiangyi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.jiangyi.HandOutAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.HandOutBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.JiangYiPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.view.AuthorityDialog;

public class JiangYiActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.xrecy)
    XRecyclerView xrecy;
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
    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    private int page = 1;
    private HandOutAdapter handOutAdapter;
    private List<HandOutBean.ListBean> list;
    private JiangYiPresenter jiangYiPresenter;
    /**
     * Comes from the "sid" extra and defaults to 0 when that extra is absent.
     */
    private int sid;
    private String videoTitle;

    @Override
    protected void initView() {

        netLin.setVisibility(View.GONE);
        // checkSelfPermission returns 0 when a permission is granted, so the dialog appears if
        // either storage permission is not granted. The dialog does not block: initData still
        // requests data.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AuthorityDialog authorityDialog = new AuthorityDialog("查看讲义", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            authorityDialog.show();
        }
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        sid = intent.getIntExtra("sid", 0);
        videoTitle = intent.getStringExtra("videoTitle");
        toolbarTitle.setText(videoTitle);
        initrefresh();
        // The adapter starts with the empty list; onScuess later replaces the list and passes the
        // new one through setData.
        handOutAdapter = new HandOutAdapter(list, JiangYiActivity.this);
        xrecy.setLayoutManager(new LinearLayoutManager(this));
        xrecy.setAdapter(handOutAdapter);
        jiangYiPresenter = new JiangYiPresenter(this);
        getData(page);
        // Retry shows the loader and makes the list visible before the result arrives; onScuess,
        // onFaile or loadFail then set the final visibility.
        retry.setOnClickListener(v -> {
            showLoading();
            getData(page);
            llNoData.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);
            xrecy.setVisibility(View.VISIBLE);
        });
    }

    private void initrefresh() {

        xrecy.setRefreshProgressStyle(17);
        xrecy.setLoadingMoreProgressStyle(17);
        xrecy.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrecy.setFootViewText("加载中", "没有更多了~");

        xrecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a fixed 2000 ms delay, the handler resets page, clears the rows and
                // re-requests. refreshComplete ends the header animation at once, not when the
                // data arrives. xrecy is checked because unbind sets it to null, and the delay can
                // outlast the activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refresh();
                        if (xrecy != null) {
                            xrecy.refreshComplete();
                        }


                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Clearing and notifying before the request removes the old rows while the new ones load.
     */
    private void refresh() {
        if (list != null) {
            list.clear();
            if (handOutAdapter != null) {
                handOutAdapter.notifyDataSetChanged();
            }
        }
        getData(page);

    }


    /**
     * Sends only sid and the token from returnToken to the presenter.
     */
    private void getData(int page) {
        jiangYiPresenter.handouts(sid,returnToken(this));

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_yi;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jiangYiPresenter != null) {
            // stop is also called from onStop, so it must tolerate being called twice in a row.
            jiangYiPresenter.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (jiangYiPresenter != null) {
            jiangYiPresenter.stop();
        }
    }

    @Override
    public void onScuess(Object bean) {

        // The loader is dismissed first so it never stays on screen. A null ivNoData means the
        // views have been unbound, and then nothing is touched. Beans other than HandOutBean are
        // ignored.
        dismissLoading();
        if (ivNoData == null) return;
        if (bean instanceof HandOutBean) {
            HandOutBean handOutBean = (HandOutBean) bean;
            // Code 0 is treated as success; any other code shows the load-failed panel through
            // loadFail.
            if (handOutBean.getCode() == 0) {
                List<HandOutBean.ListBean> data = handOutBean.getData();
                if (data != null && !data.isEmpty()) {
                    {
                        if (data.size() > 0) {
                            if (ivNoData != null) {
                                ivNoData.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.GONE);
                            }
                            // The listener reads JiangYiActivity.this.list when the click happens,
                            // so tag indexes into the latest response, not the list present when
                            // the listener was set.
                            list = data;
                            xrecy.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            xrecy.setNoMore(false);
                            handOutAdapter.setData(list);
                            handOutAdapter.setOnItemClickListener(new HandOutAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(View view, int tag) {

                                    Intent intent = new Intent(JiangYiActivity.this, ShowPdfActivity.class);
                                    intent.putExtra("url",JiangYiActivity.this.list.get(tag).getUrl());
                                    intent.putExtra("name",JiangYiActivity.this.list.get(tag).getName());
                                    // isCourse=true is passed on to ShowPdfActivity with the
                                    // handout's url and name.
                                    intent.putExtra("isCourse",true);
                                    startActivity(intent);
                                }
                            });

                        }
                    }


                } else {
                    // A null or empty data list hides the list and shows the empty panel.
                    ivNoData.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.VISIBLE);
                    xrecy.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // A null textOne means the views have been unbound, so only the loader is dismissed.
        // Network availability chooses the message: no network gives the no-network image and
        // text, otherwise the load-failed image and text. Both cases show retry and the error
        // panel and hide the list and the empty panel.
        Log.e("tag", "onFaile: " + error);
        dismissLoading();
        if (textOne == null) return;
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
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);

    }

    /**
     * Shows the same load-failed panel as onFaile's network-available branch, but without the
     * unbound check. It is used when the server returns a non-zero code.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }
}
