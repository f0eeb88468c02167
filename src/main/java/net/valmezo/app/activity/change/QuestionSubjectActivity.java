/*
 * Shows the projects passed in by the launching screen and lets the user pick a subject from them.
 * initData reads the serialized project list and a size from the intent and hands both to
 * SubjectAdapter. Picking a subject name runs setSelects, which stores the chosen ids in shared
 * preferences and returns a filtered copy of the list as the activity result. Another item
 * callback opens QuestionProjectHaveBuyActivity for a result, and a list it returns with code 201
 * replaces the adapter's data.
 */
package net.valmezo.app.activity.change;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.subject.SubjectAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.SharedPreferencesUtil;

public class QuestionSubjectActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.rv_buy)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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

    private List<ProjectBean.DataBean.TprojListBean> datas;
    private SubjectAdapter subjectAdapter;
    private List<ProjectBean.DataBean.TprojListBean> tagBeans;
    private List<ProjectBean.DataBean.TprojListBean> taglist;
    private int size;
    private HashMap<String, Object> tokenHead;
    /**
     * Holds the activity most recently run through initView; onDestroy resets it.
     */
    public static QuestionSubjectActivity instance = null;

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Override
    protected void initView() {
        instance = this;
        tagBeans = new ArrayList<>();

        toolbarTitle.setText("全部科目");
        mDong = findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);
    }

    /**
     * 对传回来的数据进行筛选，找出对应的科目
     */
    public List<ProjectBean.DataBean.TprojListBean> setSelects(String subjectsName) {
        // Requires datas, set in initData, to be non-null, and subjectsName to be non-null, since
        // equals is called on it. Each project yields a new bean that carries its name. When a
        // subject's s_name matches, the bean also gets a one-element subject list. If several
        // subjects in one project match, the last one wins, and the preferences likewise keep the
        // last match's s_pid, s_id and s_name.
        taglist = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = datas.get(i).getSubject_list();
            String project_name = datas.get(i).getName();
            String exam_at = datas.get(i).getExam_at();
            ProjectBean.DataBean.TprojListBean listBean = new ProjectBean.DataBean.TprojListBean();
            for (int j = 0; j < subject_list.size(); j++) {
                String subject_name = subject_list.get(j).getS_name();
                if (subjectsName.equals(subject_name)) {
                    List<ProjectBean.DataBean.TprojListBean.SubjectListBean> matchedSubjects = new ArrayList<>();
                    matchedSubjects.add(subject_list.get(j));
                    listBean.setSubject_list(matchedSubjects);
                    if (matchedSubjects.size() > 0) {
                        int s_id = matchedSubjects.get(0).getS_id();
                        String s_name = matchedSubjects.get(0).getS_name();
                        int s_pid = matchedSubjects.get(0).getS_pid();

                        SharedPreferencesUtil.getInstance(this).putSP(Constants.projectId,s_pid);
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.subjectTypeId,s_id);
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.subjectTypeName,s_name);
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.projectName,""+project_name);

                    }

                }
            }

            // Each bean gets its project's name; the stored projectName is that of the project
            // holding the match. Example: projects A (subjects X, Y) and B (subject Z), picking Y,
            // give [A holding only Y, B with no subject list set]; projectId and subjectTypeId come
            // from Y, and projectName is A.
            listBean.setName(project_name);
            taglist.add(listBean);

        }


        Intent intent =getIntent();
        // The whole filtered list travels as the "result" extra and is returned with code 200.
        intent.putExtra("result",(Serializable) taglist);
        setResult(200, intent);
        finish();


        // finish only schedules the close, so execution continues and the list is still returned.
        return taglist;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // size defaults to 0 when the extra is absent and is only handed on to SubjectAdapter.
        size = intent.getIntExtra("size", 0);
        datas= (List<ProjectBean.DataBean.TprojListBean>) intent.getSerializableExtra("data");
        subjectAdapter = new SubjectAdapter(datas, QuestionSubjectActivity.this,size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(QuestionSubjectActivity.this));
        mRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new SubjectAdapter.OnItemClickListener() {
           // 获取的是 科目名称回传
            @Override
            public void OnItemClick(int position, String subjectsName) {
                setSelects(subjectsName);
            }
            @Override
            public void OnItemClicks(int position, View view) {
                Intent projectIntent = new Intent(QuestionSubjectActivity.this, QuestionProjectHaveBuyActivity.class);
                // Request code 1000 is the code onActivityResult checks before accepting a
                // returned list.
                startActivityForResult(projectIntent,1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a code-201 result for request 1000 is read, and a null or empty list leaves the
        // current data unchanged. Updating datas as well makes later setSelects calls filter the
        // returned list.
        if (requestCode == 1000 && resultCode == 201) {
            List<ProjectBean.DataBean.TprojListBean> result = (List<ProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            if(result!=null&&result.size()>0){
                datas=result;
                subjectAdapter.setData(result,1);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    /**
     * Only the back view triggers this method. It closes the screen without setting a result code.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onScuess(Object o) {

        // Anything other than a ProjectBean with err 0 and a non-null data and list is ignored.
        if (o instanceof ProjectBean) {
            ProjectBean beans = (ProjectBean) o;
            int err = beans.getErr();
            if (0 == err) {
                ProjectBean.DataBean data = beans.getData();
                if (data != null) {
                    List<ProjectBean.DataBean.TprojListBean> tproj_list = data.getTproj_list();
                    if (tproj_list != null) {
                        // Items accumulate in tagBeans, so a repeated call shows the earlier lists
                        // again, plus the new one.
                        tagBeans.addAll(tproj_list);
                        // This local adapter replaces the one set in initData, and its callbacks
                        // do nothing, so item clicks no longer reach setSelects.
                        SubjectAdapter subjectAdapter = new SubjectAdapter(tagBeans, QuestionSubjectActivity.this,size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(QuestionSubjectActivity.this));
                        mRecyclerView.setAdapter(subjectAdapter);
                        subjectAdapter.setOnItemClickListener(new SubjectAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, String subjectsName) {

                            }

                            @Override
                            public void OnItemClicks(int position, View view) {

                            }
                        });
                    }
                }
            }

        }
    }

    @Override
    public void onFaile(String errString) {

    }
}
