/*
 * Shows the user's orders for one state, passed as the first argument, in a RecyclerView. Each
 * onResume builds a request map with that state and sends it with the token through a new
 * OrderDetailPresenter; the reply comes back in onScuess with an OrderListBean, or in onFaile. A
 * non-empty list installs a new adapter. An empty list or a failure switches to the net_lin panel,
 * filled by noData as "no orders" or by errorData as a network or load error, and the panel's
 * retry button repeats the request.
 */
package net.valmezo.app.fragment.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.OrderListAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.my.OrderListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.OrderDetailPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;

public class OrderFragment extends BaseFragment implements Contract.BaseView {


    /**
     * Keys shared by newInstance and onCreate; orderState is sent to the server as "state" and
     * is also handed to OrderListAdapter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.sr_order)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView recyclerView;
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
    @BindView(R.id.foot_order)
    ClassicsFooter foot;


    private String orderState;
    private String mParam2;
    private ImageView imgBtn;
    private String download_url;

    public OrderFragment() {
        // Required empty public constructor
    }


    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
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
            orderState = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {


    }


    /**
     * A new presenter bound to this fragment is made for each request; a null orderState still goes
     * into the map as the "state" value.
     */
    public void getData() {
        OrderDetailPresenter orderDetailPresenter = new OrderDetailPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("state", orderState);
        Log.e("tag", "getData: "+map.toString() );
        orderDetailPresenter.getOrder(returnToken(), map);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen always shows the current
        // orders.
        getData();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }


    @OnClick({R.id.retry, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry://重试
                // Shows the loading indicator that both onScuess and onFaile dismiss.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // A reply can arrive after the view is gone and its bound fields are cleared, so the
        // handler stops here rather than touch null views.
        if (recyclerView == null) {
            return;
        }
        if (o instanceof OrderListBean) {
            OrderListBean orderListBean = (OrderListBean) o;
            int code = orderListBean.getCode();
            String msg = orderListBean.getMsg();
            // Only code 0 counts as success; any other code shows the server message as a toast
            // and leaves the current list or panel as it was.
            if (code == 0) {
                List<OrderListBean.DataBean> data = orderListBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // Each successful load sets a new adapter and layout manager, replacing
                        // the previous list rather than merging into it.
                        OrderListAdapter orderListAdapter = new OrderListAdapter(getContext(), data, orderState);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(orderListAdapter);
                        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int postion, double price) {
                                // Every item tap only shows a toast.
                                ToastUtil.showText(getContext(), "暂未开通APP支付");


                            }
                        });
                    } else {
                        noData();
                    }

                } else {
                    noData();
                }
            } else {

                ToastUtil.showText(getContext(), msg);
            }

        }
    }

    /**
     * Returns false at the first denied result and true otherwise, including for an empty array.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1022:
                hasAllPermissionsGranted(grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 1002 returns result 100, the shared
        // Constants.ORDERPAGER pager, if set, moves to page 1.
        if (requestCode == 1002) {
            if (resultCode == 100) {
                if (Constants.ORDERPAGER != null) {
                    Constants.ORDERPAGER.setCurrentItem(1);
                }

            }
        }
    }


    /**
     * 网络异常页面
     */
    public void errorData() {
        // Same guard as in onScuess: a late failure after the view is cleared does nothing.
        if (textOne == null) {
            return;
        }
        // One panel serves two cases: with no network it shows the offline image and text, and
        // with a network it shows the load-failed image. Both cases show the retry button.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }
        textOne.setTextColor(getResources().getColor(R.color.use_black));
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }

    /**
     * 暂无订单
     */
    public void noData(){
        // Hides the retry button and the second line, since an empty result has nothing to retry,
        // and greys the first line with dataTextHint.
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_order);
        retry.setVisibility(View.GONE);

    }

    @Override
    public void onFaile(String msg) {
        // The failure message is ignored; errorData chooses its text only from the current network
        // state.
        dismissLoading();
        errorData();


    }
}
