/*
 * Shows the laws-and-regulations list for the project id saved in SharedPreferences, in an
 * expandable list. A shared status panel (net_lin) is hidden while loading. It reappears with a
 * network or load-failure message, plus a retry button, when the response is not code 0, is empty,
 * or the request fails.
 */
package net.valmezo.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.home.LiteatureList1Adapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.home.LiteratureBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.home.LiteraturePresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.rec.ExpandableRecyclerView;

public class LiteratureListActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.el_literature)
    ExpandableRecyclerView el_literature;
    LiteraturePresenter literaturePresenter;


    @Override
    protected void initView() {
        toolbarTitle.setText("法律法规");
        // The status panel starts hidden and only shows once a load fails.
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_no_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");
    }

    @Override
    protected void initData() {
            loadData();
    }
    private void loadData() {
        // A new presenter is created on every load, so retry starts a fresh request. The project
        // id is sent as "p_id".
        int projectId = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.projectId);
        literaturePresenter=new LiteraturePresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("p_id",projectId);
        literaturePresenter.getList(returnToken(this),params);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                loadData();
                break;
        }
    }

    /**
     * The list is shown only for code 0 with at least one item; a non-zero code and an empty list
     * are both treated as failures. A new adapter and layout manager are set on each success.
     */
    public void onScuess(Object bean) {
        if (bean instanceof LiteratureBean){
            LiteratureBean literatureBean= (LiteratureBean) bean;
            if (literatureBean.getCode()==0){
                if (literatureBean.getData()!=null&&literatureBean.getData().size()>0){
                    netLin.setVisibility(View.GONE);
                    el_literature.setVisibility(View.VISIBLE);
                    LiteatureList1Adapter adapter = new LiteatureList1Adapter(this, literatureBean.getData());
                    el_literature.setLayoutManager(new LinearLayoutManager(this));
                    el_literature.setAdapter(adapter,null,null);
                }else {
                    onFaile("no");
                }
            }else {
                onFaile("no");
            }
        }
    }
    /**
     * The argument is not read. The message depends only on whether the network is available when
     * the failure is handled. The retry button is always shown here, and the list is hidden.
     */
    public void onFaile(String msg) {
        if(!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        }else {
            imgNet.setImageResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        el_literature.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.acticity_literature;
    }
}
