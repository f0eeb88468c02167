/*
 * Shows a list of course items that arrive ready-made in the launching Intent; this screen makes
 * no request of its own. initData reads the "classList" parcelable list and hands it to
 * ClassListAdapter inside a vertical RecyclerView. Tapping an item opens ClassInfoActivity with
 * that item. Pull-to-refresh only plays its animation, and load-more is switched off. Views come
 * from ClassListActivity_ViewBinding, which fills the @BindView fields and nulls them again on
 * unbind.
 */
package net.valmezo.app.activity.home.classs;

import android.content.Intent;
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

import java.util.ArrayList;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.classs.ClassListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.home.classs.ClassList;
import net.valmezo.app.presenter.Contract;

/**
 * @description 优质课程列表
 */
public class ClassListActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Each of these ids must be found in the activity's window, or binding throws.
     */
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.foot_class)
    ClassicsFooter foot;
    @BindView(R.id.sr_class)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_class)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_class;
    }

    /**
     * Only the back button is routed here, so the switch has a single case.
     */
    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("精选课程");
        //没有数据时显示
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_no_course_class);
        textOne.setText("正在加载中");
        textTwo.setText("");

        //加载更多时显示
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is disabled and the footer goes straight to its no-more-data state, since the
        // whole list comes from the Intent at once.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //如果mRecyclerView为null，那么说明当前页面已经被销毁，此时直接return
                if (mRecyclerView == null) {
                    return;
                }

                // Nothing is fetched; the refresh indicator is closed after 2000 ms, posted
                // through the RecyclerView so it runs on the main thread.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Here refreshLayout is the onRefresh parameter, which shadows the field
                        // of the same name.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList<ClassList.DataItemBean> classList;
        // This is null when the Intent carries no "classList" extra, and it is passed to the
        // adapter unchecked.
        classList = getIntent().getParcelableArrayListExtra("classList");

        ClassListAdapter classListAdapter = new ClassListAdapter(classList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ClassListActivity.this));
        mRecyclerView.setAdapter(classListAdapter);
        // The tapped item is passed on as the "data" extra; its position is not used.
        classListAdapter.setEvent(new ClassListAdapter.EventT() {
            //详情
            @Override
            public void joinClass(ClassList.DataItemBean item, int position) {

                Intent intent = new Intent(ClassListActivity.this, ClassInfoActivity.class);
                intent.putExtra("data", item);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onScuess(Object data) {

    }

    @Override
    public void onFaile(String error) {

    }
}
