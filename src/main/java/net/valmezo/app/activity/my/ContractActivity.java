/*
 * Shows the user's signed contracts. On start it asks the presenter for the contract list, keyed
 * by the stored phone number, and the presenter answers through onScuess or onFaile. onScuess
 * handles two reply types: a ContractBean list, which is filtered and bound to the RecyclerView,
 * and a LookContractBean carrying a document URL, which opens in ShowPdfActivity. Tapping a row
 * stores its class name in fileName and requests that URL, so the PDF is titled with whichever row
 * was tapped last. noData and errorData swap the list container for the shared placeholder panel.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.adapter.mine.ContractListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.live.LookOrderBean;
import net.valmezo.app.bean.my.LookContractBean;
import net.valmezo.app.bean.topic.ContractBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.HomeActivityPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;

/**
 * 我的合同
 */
public class ContractActivity extends BaseActivity implements Contract.BaseView {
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
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.rv_u_contract)
    RecyclerView recyclerView;
    @BindView(R.id.foot_u_contract)
    ClassicsFooter foot;
    @BindView(R.id.sr_u_contract)
    SmartRefreshLayout refreshLayout;


    private String type;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ArrayList<LookOrderBean> lookOrderBeans;
    private HomeActivityPresenter agreementPresenter;
    private RecyclerView recycler;
    private TextView content_text;
    private ImageView imgBtn;
    private String download_url;
    private String fileName;
    private String mime;

    @Override
    protected void initView() {
        toolbarTitle.setText("我的合同");
    }

    @Override
    protected void initData() {
        // The presenter must exist before getData runs, because getData and the row-click handler
        // both call it.
        agreementPresenter = new HomeActivityPresenter(this);
        getData();
    }

    public void getData() {
        Map<String, Object> paraMap = new HashMap<>();
        // The stored phone number is the only parameter sent; the token is passed separately
        // through returnToken.
        paraMap.put("user_phone", SharedPreferencesUtil.getInstance(this).getSP(Constants.userphone));
        agreementPresenter.agreementList(returnToken(this), paraMap);
    }


    @OnClick({R.id.im_back, R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.net_lin:
                break;
            case R.id.retry:
                // The loading indicator is shown again here because both result callbacks dismiss
                // it before doing anything else.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_u_contract;
    }

    /**
     * Receives every successful presenter reply; the runtime type of data decides whether it is
     * the list reply or the view-contract reply.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof ContractBean) {
            ContractBean contractBean = (ContractBean) data;
            // A non-zero code only shows the server message as a toast and leaves the current list
            // or placeholder as it was.
            if (contractBean.getCode() == 0) {
                List<ContractBean.DataList> list = contractBean.getData().getList();
                if (list != null && list.size() > 0) {
                    final List<ContractBean.DataList> newList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Rows whose sign_state is 0 are dropped. For example, states [0, 1, 2]
                        // leave two rows. If every row is 0, newList is empty and noData is shown
                        // just as for an empty server list.
                        if (list.get(i).getSign_state() != 0) {
                            newList.add(list.get(i));
                        }
                    }
                    if (newList.size() > 0){
                        refreshLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and layout manager are built on each list reply, so a
                        // retry replaces the rows rather than appending to them.
                        final ContractListAdapter adapter = new ContractListAdapter(this,newList,type);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ContractActivity.this));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ContractListAdapter.OnItemClickListener(){

                            @Override
                            public void OnItemClicks(View view, int position) {
                                Map<String, Object> paraMap = new HashMap<>();
                                // position indexes newList, the filtered list the adapter shows,
                                // not the raw server list, so filtering cannot shift which
                                // contract is opened.
                                String  flow_id = newList.get(position).getFlow_id();
                                String file_id = newList.get(position).getFilled_file_id();
                                // fileName is read when the LookContractBean reply arrives, so it
                                // has to be set before agreementSee is called.
                                fileName = newList.get(position).getClass_name();
                                paraMap.put("sign_flow_id",flow_id);
                                paraMap.put("file_id",file_id);
                                agreementPresenter.agreementSee(returnToken(ContractActivity.this), paraMap);
                            }
                        });
                    }else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(this, contractBean.getMsg());
            }
        } else if (data instanceof LookContractBean){
            LookContractBean contractBean = (LookContractBean) data;
            int err = contractBean.getErr();
            String  msg = contractBean.getMsg();
            String url = contractBean.getData();
            if (err == 0){
                // A success reply whose URL is null or empty does nothing and shows no message.
                if (url!=null && url.length() > 0 ){
                    Intent mIntent = new Intent(ContractActivity.this, ShowPdfActivity.class);
                    mIntent.putExtra("url", url);
                    mIntent.putExtra("name", fileName);
                    startActivity(mIntent);
                }
            }else {
                // The server message is appended directly after the fixed failure text.
                Toast.makeText(ContractActivity.this, "获取失败"+msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void noData() {
        // In the empty state the retry button and second text line are hidden, leaving only the
        // image and the no-contract text.
        refreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无合同");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_course_record);
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String errorMsg) {
        dismissLoading();
        errorData();
    }

    public void errorData() {
        // textOne becomes null once the bindings are cleared by unbind, so a failure that arrives
        // after the screen is gone returns here without touching views.
        if (textOne == null){
            return;
        }

        // The placeholder is chosen by connectivity at the moment of failure: offline gets the
        // no-network image and text, otherwise a load-failure image. Both branches show retry.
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
        refreshLayout.setVisibility(View.GONE);
    }
}
