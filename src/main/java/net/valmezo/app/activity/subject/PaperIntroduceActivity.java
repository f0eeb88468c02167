/*
 * A paper's introduction, opened from PreviousPastActivity with extras n_id (the paper, int), type
 * (its n_type, int), typename (历年真题, 模拟试题, 月考, 高频错题 or 高频考点, the title) and name.
 * It loads the paper's question types and counts through BankIntrucesPresenter (t_type_num: token
 * header, query n_id and type) into IntrduceAdapter, and 开始做题 opens the practice, DoExActivity,
 * with n_id, type and s_type "[-1]" (all question types).
 */
package net.valmezo.app.activity.subject;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.subject.IntrduceAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.my.IntroduceBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.BankIntrucesPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.ToastUtil;

/**
 * Reads the paper id and type from the intent once, in initView, and uses them both for the
 * question-type request and for the practice it starts; the last reply is kept in list. The reply
 * arrives in onScuess or onFaile: success fills the list and sets loaded, failure shows a panel
 * whose text depends on whether a network is available. The start button follows that state:
 * before any reply it loads again, with an empty reply it only warns, and otherwise it starts the
 * practice.
 */
public class PaperIntroduceActivity extends BaseActivity implements Contract.BaseView, View.OnClickListener {

    private RecyclerView recyclerView;
    private View netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;

    /**
     * A missing extra reads as 0, and that 0 is then sent both to the request and to the practice.
     */
    private int nId;
    private int type;
    private BankIntrucesPresenter presenter;
    /**
     * Handed to the adapter in initView and refilled in place by onScuess, never replaced.
     */
    private final List<IntroduceBean.DataBean.TqTypeListBean> list = new ArrayList<>();
    private IntrduceAdapter adapter;
    /** True once the question types were loaded. */
    private boolean loaded;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_paper_introduce;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        nId = intent.getIntExtra("n_id", 0);
        type = intent.getIntExtra("type", 0);
        String typename = intent.getStringExtra("typename");
        String name = intent.getStringExtra("name");
        ((TextView) findViewById(R.id.toolbar_title)).setText(typename == null ? "" : typename);
        ((TextView) findViewById(R.id.tv_paper_name)).setText(name == null ? "" : name);

        recyclerView = findViewById(R.id.rv_paper_introduce);
        netLin = findViewById(R.id.net_lin);
        imgNet = findViewById(R.id.img_net);
        textOne = findViewById(R.id.text_one);
        textTwo = findViewById(R.id.text_two);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntrduceAdapter(this, list);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.retry).setOnClickListener(this);
        findViewById(R.id.tv_paper_start).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter = new BankIntrucesPresenter(this);
        load();
    }

    private void load() {
        Map<String, Object> query = new HashMap<>();
        query.put("n_id", nId);
        query.put("type", type);
        // Each call shows the loading indicator; onScuess and onFaile both dismiss it.
        showLoading();
        presenter.getData(returnToken(this), query);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.retry) {
            load();
        } else if (id == R.id.tv_paper_start) {
            // A tap before any successful reply sends the same request as the retry button instead
            // of starting.
            if (!loaded) {
                load();
                return;
            }
            // A reply with no data or no tq_type_list still sets loaded, so the tap lands here and
            // only shows the toast.
            if (list.isEmpty()) {
                ToastUtil.showText(this, "该试卷暂无题目");
                return;
            }
            // When OtherUtils.isClickAllowed returns false, the tap is dropped without any
            // message.
            if (OtherUtils.isClickAllowed()) {
                Intent intent = new Intent(this, DoExActivity.class);
                intent.putExtra("n_id", nId);
                intent.putExtra("type", type);
                intent.putExtra("s_type", "[-1]");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof IntroduceBean) {
            IntroduceBean bean = (IntroduceBean) o;
            // The old rows are dropped first, so a repeated load does not add the question types a
            // second time.
            list.clear();
            if (bean.getData() != null && bean.getData().getTq_type_list() != null) {
                list.addAll(bean.getData().getTq_type_list());
            }
            // loaded is never reset, so once it is set a later failure does not turn the start
            // button back into a reload.
            loaded = true;
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        // Only the network check picks the panel's picture and texts; the error string err is not
        // shown.
        if (!NetUtil.isNetworkAvailable(this)) {
            imgNet.setBackgroundResource(R.mipmap.iv_no_net);
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackgroundResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }
}
