/*
 * Shows the user's purchased course projects as a multi-line choice list and hands the tapped
 * project back to the screen that opened it. initData calls getData, which asks
 * CourseProjectHaveBuyPresenter for the list using the login token; the presenter answers through
 * onScuess or onFaile from Contract.BaseView. A successful list is cached as JSON under
 * Constants.pro_list before it is shown, so onFaile can rebuild the list from that cache when the
 * request fails. A tap goes through setSelects, which puts the matching entries into the result
 * Intent with code 201 and finishes the activity.
 */
package net.valmezo.app.activity.change;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseProjectHaveBuyPresenter;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.MultiLineChooseLayout;

public class CourseProjectHaveBuyActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;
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
    private List<ProjectBean.DataBean.TprojListBean> info;
    private List<ProjectBean.DataBean.TprojListBean> tagBeans;
    private List<CourseProlistBean.DataBean> taglist;
    /**
     * Latest project list, from the server or the cache; setSelects searches it by name, so it
     * must be set before any item can be tapped.
     */
    private List<CourseProlistBean.DataBean> data;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("已购课程项目");
        mDong = findViewById(R.id.dong);
    }


    @Override

    protected void initData() {
        tagBeans = new ArrayList<>();
        getData();
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                getData();
                break;
        }
    }

    /**
     * A new presenter is built on every call, so each retry tap sends a fresh request, and the
     * answer comes back through onScuess or onFaile.
     */
    public void getData() {
        CourseProjectHaveBuyPresenter courseProjectHaveBuyPresenter=new CourseProjectHaveBuyPresenter(CourseProjectHaveBuyActivity.this);
        courseProjectHaveBuyPresenter.inprojList(returnToken(CourseProjectHaveBuyActivity.this));

    }

    @Override
    public void onScuess(Object response) {
        if (response instanceof CourseProlistBean) {
            CourseProlistBean projectBean = (CourseProlistBean) response;
            // Only err == 0 is handled; any other value leaves the screen as it is and does not
            // fall back to the cache.
            if (projectBean.getErr() == 0) {
                data=projectBean.getData();
                if (data!=null) {
                    // Writing the list to shared preferences here is what lets onFaile show it
                    // later without a network.
                    String json = new Gson().toJson(data);
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.pro_list, json);
                    netLin.setVisibility(View.GONE);
                    floow.setVisibility(View.VISIBLE);
                    // An empty list still hides the error panel and shows an empty chooser.
                    if (data.size() > 0) {
                        initList(data);
                    }
                }
            }
        }
    }

    /**
     * Builds a list of names and a list of ids at matching positions, then preselects the stored
     * projectId. Example: ids [5, 8, 12] with stored projectId 8 select index 1. If nothing
     * matches, nothing is preselected. setIndexItemSelected is called for every position that
     * matches.
     */
    private void initList(List<CourseProlistBean.DataBean> info){
        final List<String> list=new ArrayList<>();
        List<Integer> idList=new ArrayList<>();
        for (int i = 0; i <info.size(); i++) {
            list.add(info.get(i).getName());
            idList.add(info.get(i).getId());
        }
        floow.setList(list);

        int projectId = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.projectId);
        for (int i = 0; i < list.size(); i++) {
            if (projectId == idList.get(i)) {
                floow.setIndexItemSelected(i);
            }
        }
        floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // Passes the name rather than the id, so setSelects matches by name, and entries
                // that share a name are all returned.
                setSelects(list.get(position));
            }
        });
    }

    /**
     * Collects every entry in data whose name equals s. While data is null, nothing is returned
     * and the activity stays open. Result code 201 is the value that
     * CourseSubjectAllActivity.parseResult accepts.
     */
    public List<CourseProlistBean.DataBean> setSelects(String s) {
        taglist = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (s.equals(data.get(i).getName())) {
                    taglist.add(data.get(i));
                }
            }
            Intent intent = getIntent();
            // The list travels as a Serializable extra, so its entries must be serializable when
            // the extra is written.
            intent.putExtra("result", (Serializable) taglist);
            setResult(201, intent);
            finish();
        }
        return taglist;
    }

    @Override
    public void onFaile(String msg) {
        // The binding's unbind sets textOne to null, so a callback that arrives after the screen
        // is torn down stops here.
        if (textOne == null) return;
        String json = SharedPreferencesUtil.getInstance(this).getSP(Constants.pro_list);
        // The cached list only refills the chooser; the visibility of the error panel and the
        // chooser is left as it was.
        if (!TextUtils.isEmpty(json)) {
            List<CourseProlistBean.DataBean> proList = GsonUtil.toList(json, CourseProlistBean.DataBean.class);
            data = proList;
            initList(proList);
        } else {
            // Separates having no network from a server-side failure so each case gets its own
            // text and image; both cases then show the retry button.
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
            floow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
