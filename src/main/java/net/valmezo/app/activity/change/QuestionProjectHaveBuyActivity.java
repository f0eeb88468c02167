/*
 * Lists projects fetched through QuestionHaveBuyPresenter.getProject as a multi-line choice list.
 * The list is preselected by the project name already stored in shared preferences. When a project
 * is tapped, setSelects stores that project's ids and names in shared preferences and returns it
 * with code 201. Unlike the course screen, nothing is cached, so a failure always shows the error
 * panel with retry.
 */
package net.valmezo.app.activity.change;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.QuestionHaveBuyPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.MultiLineChooseLayout;

public class QuestionProjectHaveBuyActivity extends BaseActivity implements Contract.BaseView {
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
    /**
     * Latest list from the server, null until the first successful load; setSelects does nothing
     * while it is null.
     */
    private List<ProjectBean.DataBean.TprojListBean> tproj_list;
    private List<ProjectBean.DataBean.TprojListBean> taglist;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }
    @Override
    protected void initView() {
        toolbarTitle.setText("已购课程项目");
        mDong = findViewById(R.id.dong);
    }

    /**
     * Collects entries whose name equals s. The tapped text always comes from names in tproj_list,
     * so taglist has at least one entry when get(0) is read below.
     */
    public List<ProjectBean.DataBean.TprojListBean> setSelects(String s) {
        taglist = new ArrayList<>();
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subjectListBeans = tproj_list.get(i).getSubject_list();
                if (s.equals(tproj_list.get(i).getName())) {
                    taglist.add(tproj_list.get(i));
                }

            }
            List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subjectListBean = taglist.get(0).getSubject_list();
            String name = taglist.get(0).getName();
            int subjectId;
            String subjectName;
            int projectId;
            // Saves only the first subject of the first match, and takes projectId from that
            // subject's s_pid. Example: first match "P" with subject {s_id 7, s_pid 3} stores
            // projectId 3, projectName "P" and subjectTypeId 7. A project with no subjects leaves
            // preferences untouched but is still returned.
            if (subjectListBean != null && subjectListBean.size() > 0) {
                subjectName = subjectListBean.get(0).getS_name();
                subjectId = subjectListBean.get(0).getS_id();
                projectId = subjectListBean.get(0).getS_pid();
                SharedPreferencesUtil.getInstance(this).putSP(Constants.projectId, projectId);
                SharedPreferencesUtil.getInstance(this).putSP(Constants.projectName, name);
                SharedPreferencesUtil.getInstance(this).putSP(Constants.subjectTypeId, subjectId);
                SharedPreferencesUtil.getInstance(this).putSP(Constants.subjectTypeName, subjectName);
            }

            Intent intent = getIntent();
            intent.putExtra("result", (Serializable) taglist);
            setResult(201, intent);
            finish();


        }
        return taglist;
    }




    @Override
    protected void initData() {
        tagBeans = new ArrayList<>();
        getData();
    }

    /**
     * Each call builds a new presenter, so retry sends a fresh request.
     */
    public void getData() {
        QuestionHaveBuyPresenter questionHaveBuyPresenter = new QuestionHaveBuyPresenter(QuestionProjectHaveBuyActivity.this);
        questionHaveBuyPresenter.getProject(returnToken(QuestionProjectHaveBuyActivity.this));

    }

    @Override
    public void onScuess(Object response) {
        if (response instanceof ProjectBean) {
            ProjectBean projectBean = (ProjectBean) response;
            // Only err == 0 updates the list; any other value leaves the screen unchanged.
            if (projectBean.getErr() == 0) {
                ProjectBean.DataBean data = projectBean.getData();
                if (data != null) {
                    List<ProjectBean.DataBean.TprojListBean> list = data.getTproj_list();
                    tproj_list = list;
                    if (tproj_list != null) {
                        netLin.setVisibility(View.GONE);
                        floow.setVisibility(View.VISIBLE);
                        // An empty list still hides the error panel, but leaves the chooser
                        // without items or a click listener.
                        if (list.size() > 0) {
                            final List<String> projectNames = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                projectNames.add(list.get(i).getName());
                            }
                            floow.setList(projectNames);

                            // Preselects every item whose name equals the stored project name,
                            // which setSelects wrote on an earlier pick.
                            String projectName = SharedPreferencesUtil.getInstance(this).getSP(Constants.projectName);
                            for (int i = 0; i < projectNames.size(); i++) {
                                if (projectName.equals(String.valueOf(projectNames.get(i)))) {
                                    floow.setIndexItemSelected(i);
                                }
                            }
                            floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                                @Override
                                public void onItemClick(int position, String text) {
                                    // Passes the displayed text, so setSelects matches by name and
                                    // stores the first project with that name.
                                    setSelects(text);
                                }
                            });


                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Bindings are nulled on unbind, so a failure reported after the screen is gone is
        // ignored.
        if (textOne == null) return;
        // Shows different text and images for a missing network and a failed load; both cases show
        // retry and hide the chooser.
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Shows a loading indicator before the new request, unlike the course project
                // screen.
                showLoading();
                getData();
                break;
        }
    }
}
