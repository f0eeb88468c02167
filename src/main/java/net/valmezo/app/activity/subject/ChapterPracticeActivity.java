/*
 * Lets the user pick a study-status filter and one or more question types for a chapter, then
 * starts DoExActivity with those choices. initView builds the fixed three-entry status grid.
 * initData reads the chapter id and title from the intent and asks ChapterPresenter for the
 * chapter's types, and the answer arrives in onScuess or onFaile. onScuess fills the type grid
 * with a synthetic "不限" entry followed by the server's entries, while onFaile swaps the content
 * area for an error panel with a retry button. The fields list, is_do, selectedStatus and ZXTypeAdapter
 * are shared between these callbacks and the submit handler.
 */
package net.valmezo.app.activity.subject;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.QuestionTypeAdapter;
import net.valmezo.app.adapter.subject.TypeAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.topic.ChapterBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.ChapterPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.ToastUtil;

import org.greenrobot.essentials.StringUtils;

/**
 * 章节练习
 */
public class ChapterPracticeActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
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
    @BindView(R.id.lin_ques)
    LinearLayout linQues;

    /**
     * Backs the type grid; entries are only ever appended here, never cleared.
     */
    private List<ChapterBean.DataBean> list;
    private int n_id;
    /**
     * Status filter sent to DoExActivity: 0 for "不限", 1 for "已学" and 2 for "未学", following the
     * labels' order in statusList.
     */
    private int is_do;
    private QuestionTypeAdapter questionTypeAdapter;
    private TypeAdapter ZXTypeAdapter;
    /**
     * Label of the last tapped status chip; it stays null until the user taps one.
     */
    private String selectedStatus;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initView() {

        netLin.setVisibility(View.GONE);

        List<String> statusList = new ArrayList<>();
        statusList.add("不限");
        statusList.add("已学");
        statusList.add("未学");

        questionTypeAdapter = new QuestionTypeAdapter(this, statusList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // Position 2 is "未学", matching the value submit falls back to when no chip has been
        // tapped.
        questionTypeAdapter.setDefSelect(2);

        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String m_b_name) {
                questionTypeAdapter.setDefSelect(position);
                // Maps the tapped label back to is_do, so tapping position 1 sets selectedStatus to "已学"
                // and is_do to 1.
                selectedStatus = statusList.get(position);
                if (selectedStatus.equals("不限")) {
                    is_do = 0;
                } else if (selectedStatus.equals("已学")) {
                    is_do = 1;
                } else if (selectedStatus.equals("未学")) {
                    is_do = 2;
                }
            }
        });

    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        // Missing extras default to 0 for both the chapter id and the status.
        n_id = intent.getIntExtra("n_id", 0);
        is_do = intent.getIntExtra("is_do", 0);
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);
        getData();
    }

    public void getData() {
        // The chapter id is sent under the key tq_id. A new presenter is made on every call,
        // retries included, with this activity as its view.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tq_id", n_id);
        ChapterPresenter chapterPresenter = new ChapterPresenter(this);
        chapterPresenter.getData(returnToken(this), params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.retry, R.id.submit})
    public void onViewClicked(View view) {
        // Each button acts only when OtherUtils.isClickAllowed() returns true; otherwise the click is
        // ignored.
        if (OtherUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.retry:
                    showLoading();
                    getData();
                    break;
                case R.id.submit:
                    List<String> str = new ArrayList<>();
                    if (ZXTypeAdapter != null) {
                        // Each selected type contributes its s_type_re. Picking types with 3 and 5
                        // gives "[3,5]", picking only the "不限" entry gives "[-1]", and no
                        // selection or no adapter yet gives "[]".
                        List<ChapterBean.DataBean> select = ZXTypeAdapter.getSelect();
                        for (int i = 0; i < select.size(); i++) {
                            str.add("" + select.get(i).getS_type_re());
                        }
                    }
                    String s_type = "[" + StringUtils.join(str, ",") + "]";
                    // When no chip was tapped, is_do from the intent is overwritten with 2, the
                    // same value as the grid's default highlight.
                    if (TextUtils.isEmpty(selectedStatus)) {
                        selectedStatus = "未学";
                        is_do = 2;
                    }
                    Intent intent = new Intent(this, DoExActivity.class);
                    intent.putExtra("s_type", s_type);
                    intent.putExtra("is_do", is_do);
                    intent.putExtra("type", 2);
                    intent.putExtra("do_at", 0);
                    intent.putExtra("tq_id", n_id);
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("tag", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("h_type", 4);
                    // This screen is finished after launching, so going back from DoExActivity
                    // skips it.
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onScuess(Object object) {

        dismissLoading();
        if (object instanceof ChapterBean) {
            ChapterBean chapterBean = (ChapterBean) object;
            int err = chapterBean.getErr();
            String msg = chapterBean.getMsg();
            if (err == 0) {
                // Bound views are nulled when the bindings are cleared, so a response arriving
                // after that is dropped here.
                if (typeRe == null) {
                    return;
                }
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<ChapterBean.DataBean> data = chapterBean.getData();
                // The synthetic entry uses s_type_re -1 and is added before the server's entries,
                // so after a first response it sits at index 0.
                ChapterBean.DataBean dataBean = new ChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                list.addAll(data);
                if (list != null && list.size() > 0) {
                    ZXTypeAdapter = new TypeAdapter(this, list);
                    typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                    typeRe.setAdapter(ZXTypeAdapter);
                }
            } else {
                // On a server-reported error, the message is toasted and the grid still gets an
                // adapter holding only the synthetic entry; the visibility of the content area is
                // left unchanged.
                ToastUtil.showText(this, msg);
                ChapterBean.DataBean dataBean = new ChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                ZXTypeAdapter = new TypeAdapter(this, list);
                typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                typeRe.setAdapter(ZXTypeAdapter);
            }
        }
    }

    @Override
    public void onFaile(String error) {

        dismissLoading();

        // retry is null once the bindings are cleared, so a late failure after teardown changes
        // nothing.
        if (retry == null)
            return;
        // The message and image depend on whether the device currently reports a network
        // connection, not on the error text, which is ignored.
        if (!NetUtil.isNetworkAvailable(this)) {      //网路连接异常
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The error panel replaces the question area and hides submit until a retry succeeds.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }
}
