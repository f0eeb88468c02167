/*
 * Shows the teaching-staff list for the pid passed in the intent extra "indexPid" (0 if absent) in
 * a RecyclerView inside a pull-to-refresh layout. A non-zero code, an empty list or an unexpected
 * result type shows a "no data" panel without a retry button. A request failure shows a network or
 * load-failure message with retry. Pull-to-refresh does not reload; it only ends the refresh
 * animation after two seconds.
 */
package net.valmezo.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.valmezo.app.adapter.home.TeacherListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.home.IndexTeacherList;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.home.TeacherPresenter;
import net.valmezo.app.util.NetUtil;

public class TeacherListActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.rv_teacher_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_teacher_list)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot_teacher_list)
    ClassicsFooter foot;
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


    TeacherPresenter teacherPresenter;
    /**
     * Re-read from the intent on every load, so a retry uses the same pid as the first request.
     */
    private int indexPid;

    @Override
    protected void initView() {

        toolbarTitle.setText("师资团队");
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_no_course_class);
        textOne.setText("正在加载中");
        textTwo.setText("");
        // This is a static field, so the "no more" text changes for every ClassicsFooter, not only
        // this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is disabled and the footer is put straight into its no-more-data state,
        // because the whole list arrives in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Guards against a refresh after the views are unbound.
                if (mRecyclerView == null) {
                    return;
                }
                // No request is made here; the refresh indicator just stops after 2000 ms.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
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
                loadData();
                break;
        }
    }

    @Override
    protected void initData() {
        // The presenter is created once, before the first load, and reused by every retry.
        teacherPresenter=new TeacherPresenter(this);
        loadData();

    }
    private void loadData() {
        indexPid = getIntent().getIntExtra("indexPid",0);
        Map<String, Object> params = new HashMap<>();
        params.put("pid",indexPid);
        teacherPresenter.teacherList(returnToken(this),params);
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof IndexTeacherList){
            IndexTeacherList bean= (IndexTeacherList) object;
            if (bean.getCode()==0){
                if (bean.getData()!=null&&bean.getData().size()>0){
                    List<IndexTeacherList.DataItemBean> teacherList = bean.getData();
                    TeacherListAdapter teacherListAdapter = new TeacherListAdapter(teacherList,this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(teacherListAdapter);
                    netLin.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The join-class callback is registered but does nothing.
                    teacherListAdapter.setEvent(new TeacherListAdapter.EventT() {
                        @Override
                        public void joinClass(IndexTeacherList.DataItemBean dataItemBean, int tuiGuang) {

                        }
                    });
                }else {
                    noListen();
                }
            }else {
                noListen();
            }
        }else {
            noListen();
        }
    }
    /**
     * Used for a successful request with nothing to show. It hides textTwo and the retry button,
     * so the user cannot reload from this state.
     */
    private void  noListen(){
        imgNet.setImageResource(R.mipmap.iv_no_course_record);
        textOne.setText("暂无数据");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
    @Override
    public void onFaile(String msg) {
        errorData();
    }
    public void errorData() {
        // Returns when the views are already unbound, so a late failure does not touch them.
        if (textOne==null){
            return;
        }
        if(!NetUtil.isNetworkAvailable(this)){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        }else{
            imgNet.setImageResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // textTwo and retry are made visible again because noListen may have hidden them after an
        // earlier response.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_teacher_list;
    }
}
