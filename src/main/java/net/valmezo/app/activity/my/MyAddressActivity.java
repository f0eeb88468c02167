/*
 * Lists the user's delivery addresses and opens EditAddressActivity to add or edit one. Every
 * onResume reloads the list through AddressPresenter, so returning from the editor shows fresh
 * data. The presenter calls back onScuess or onFaile. One placeholder serves as both the empty
 * state and the error state, and its button's label decides whether a click retries the request or
 * opens the editor.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.AddressListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.my.AddressListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.AddressPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;

public class MyAddressActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    /**
     * Shown when the list has items. After each response only one of this list and the placeholder
     * below is visible.
     */
    @BindView(R.id.rv_address)
    RecyclerView recyAddress;
    @BindView(R.id.rl_no_address)
    RelativeLayout noAddressRe;
    @BindView(R.id.iv_no_address_add)
    ImageView imAdd;
    @BindView(R.id.tv_no_address_ext)
    TextView text;
    @BindView(R.id.tv_no_address_two)
    TextView texttwo;

    /**
     * The label switches between retry (set by errorData) and add-address (set by onScuess), and
     * onViewClicked reads it to choose the action.
     */
    @BindView(R.id.tv_no_address_submit)
    TextView submit;


    @Override
    protected void initView() {
        toolbarTitle.setText("收货地址");
        // The right toolbar text acts as an add button and opens the editor with no extras.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    /**
     * Left empty because loading happens in onResume, which also runs after returning from the
     * editor.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first show and after every return, for example after saving in the
        // editor.
        getAddress();

    }

    public void getAddress() {
        // A new presenter is built for each request, and it is given only the token.
        AddressPresenter addressPresenter = new AddressPresenter(this);

        addressPresenter.getAddress(returnToken(this));

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.tv_no_address_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                goTo(EditAddressActivity.class);
                break;
            case R.id.tv_no_address_submit:
                // Compares the label with the retry text set by errorData. Any other label,
                // including the one set after a successful load, opens the editor instead.
                if (submit.getText().equals("重试")){
                    showLoading();
                    getAddress();
                }else {
                    goTo(EditAddressActivity.class);
                }
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof AddressListBean) {
            AddressListBean addressResult = (AddressListBean) o;
            int code = addressResult.getCode();
            String msg = addressResult.getMsg();
            // Before the code is checked, the placeholder is reset to its empty-address look,
            // which clears any earlier error state.
            submit.setText("添加收货地址");
            text.setText("还没有收货地址，快去添加吧!");
            texttwo.setVisibility(View.INVISIBLE);
            // Code 0 means success. Any other code only toasts msg.
            if (code == 0) {
                List<AddressListBean.DataBean> data = addressResult.getData();
                Log.e("tag", "onScuess: " + data);
                imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_no_address));
                if (data != null) {
                    if (data.size() > 0) {
                        // A new adapter is built for each response. The listener captures this
                        // response's list, so each position indexes into it.
                        AddressListAdapter adapter = new AddressListAdapter(this, data);
                        recyAddress.setLayoutManager(new LinearLayoutManager(this));
                        recyAddress.setAdapter(adapter);
                        adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                AddressListBean.DataBean databean = data.get(position);
                                Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                                // The editor receives the tapped address and type 1, whereas the
                                // toolbar path sends no extras.
                                intent.putExtra("databean", databean);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                        noAddressRe.setVisibility(View.GONE);
                        recyAddress.setVisibility(View.VISIBLE);
                    } else {
                        // An empty list and a null list both show the placeholder with its add
                        // button.
                        recyAddress.setVisibility(View.GONE);
                        noAddressRe.setVisibility(View.VISIBLE);
                    }

                } else {
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showText(MyAddressActivity.this,msg);
            }
        }

    }

    public void errorData(){
        // Chooses between the offline and the load-failure texts. Both end with the retry label,
        // so the next button click reloads.
        if (!NetUtil.isNetworkAvailable(this)){
            text.setText("您的网络好像出现了点问题");
            texttwo.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        }else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            text.setText("数据加载失败");
            texttwo.setText("请点击重试");
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        // Hiding the list leaves the placeholder as the only content shown.
        recyAddress.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }


}
