/*
 * Shows the signed-in user's notes as one flat list, grouped under headers, and lets the user
 * delete a note after confirming in a dialog. initData builds a presenter and requests the list
 * with the user's token. The presenter reports back through onScuess, or through onFaile on
 * failure. onScuess tells a note list apart from a delete reply by the type of the object it gets.
 * A successful delete calls initData again, which rebuilds the list and its adapter. Three
 * outcomes share one status panel (netLin): an empty result, a failed result or no network.
 */
package net.valmezo.app.activity.my;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.PlayListNoteListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.NoteListBean;
import net.valmezo.app.bean.login.IsWxRegistBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.MyNoteListPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.ConfirmDialog;

/**
 * 我的笔记
 */
public class MyNoteListActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.foot_class)
    ClassicsFooter foot;
    @BindView(R.id.sr_class)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_class)
    RecyclerView mRecyclerView;
    /**
     * Assigned in initData, so a new presenter replaces it on every reload, including the one
     * after a delete.
     */
    MyNoteListPresenter myNoteListPresenter;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void initView() {
        toolbarTitle.setText("我的笔记");
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_no_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");
        // This is a static field of ClassicsFooter, so the text applies to every footer in the
        // process, not just this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is switched off and marked as having no more data, so only pull-to-refresh
        // remains on this list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                if (mRecyclerView == null) {
                    return;
                }
                // The pull fetches the notes again through initData and closes the indicator
                // after 2000 ms.
                initData();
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
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.retry) {
            initData();
        }
    }

    @Override
    protected void initData() {
        myNoteListPresenter = new MyNoteListPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("pyaclass_id", "");
        // Completes asynchronously; the result comes back through onScuess or onFaile, not as a
        // return value.
        myNoteListPresenter.noteList(returnToken(this), map);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void onScuess(Object object) {
        // NoteListBean is the list reply from noteList; IsWxRegistBean is handled as the reply to
        // delList.
        if (object instanceof NoteListBean) {
            NoteListBean noteListBean = (NoteListBean) object;
            if (noteListBean.getCode() == 0) {
                // A null or empty group list takes the same empty-state path as a non-zero code.
                if (noteListBean.getData() == null || noteListBean.getData().size() <= 0) {
                    noListen();
                    return;
                }
                netLin.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                final List<NoteListBean.DataBean> lists = new ArrayList<>();
                // Flattens groups into one list: groups A with 2 notes and B with 3 give 5 items,
                // where items 0 and 2 carry root names A and B. A null group, or one with a null
                // or empty list, adds nothing.
                for (int i = 0; i < noteListBean.getData().size(); i++) {
                    NoteListBean.DatasBean bean = noteListBean.getData().get(i);
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        // the first note of each group carries the group name as header
                        NoteListBean.DataBean dataBean = bean.getList().get(0);
                        dataBean.setRootName(bean.getName());
                        lists.addAll(bean.getList());
                    }
                }

                PlayListNoteListAdapter adapter = new PlayListNoteListAdapter(lists, this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new PlayListNoteListAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, final int position) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(MyNoteListActivity.this, "确认删除该笔记吗？", "取消", "确认");
                        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void doProceed() {
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void doSure() {
                                Map<String, Object> map = new HashMap<>();
                                // position indexes the captured lists, which was built in the same
                                // order that was handed to the adapter, so it picks the tapped
                                // note's id.
                                map.put("id", lists.get(position).getId());
                                // Nothing is removed locally; the list changes only when the reply
                                // arrives and the IsWxRegistBean branch reloads.
                                myNoteListPresenter.delList(returnToken(MyNoteListActivity.this), map);
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                });
            } else {
                noListen();
            }
        } else if (object instanceof IsWxRegistBean) {
            IsWxRegistBean isWxRegistBean = (IsWxRegistBean) object;
            if (isWxRegistBean.getCode() == 0) {
                // Deletion succeeded, so the whole list is fetched again and a new adapter
                // replaces the old one.
                initData();
            } else {
                ToastUtil.showText(this, "删除失败");
            }
        }

    }

    /**
     * Empty state: the panel shows a no-data message without a retry button, and the refresh
     * layout is hidden.
     */
    private void noListen() {
        imgNet.setImageResource(R.mipmap.iv_no_course_record);
        textOne.setText("暂无数据");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String msg) {
        errorData();
    }

    public void errorData() {
        // textOne is null after the bindings are cleared, so a late failure callback returns here
        // instead of touching released views.
        if (textOne == null) {
            return;
        }
        // The message depends on connectivity at the time of the failure: with no network it shows
        // the no-network text, otherwise a generic load failure.
        if (!NetUtil.isNetworkAvailable(MyNoteListActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Unlike noListen, this hides only the RecyclerView and leaves the refresh layout visible.
        mRecyclerView.setVisibility(View.GONE);
    }
}
