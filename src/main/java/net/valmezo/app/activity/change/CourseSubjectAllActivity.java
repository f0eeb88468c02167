/*
 * Lists the subjects of the currently chosen course project and returns the subject the user
 * picks. initData reads that project from shared preferences under Constants.courseSubjectJSON,
 * wraps it in a one-element list for StuAllProAdapter, and registers a launcher that opens
 * CourseProjectHaveBuyActivity to switch projects. When that screen returns 201 with a list, the
 * new list replaces the shown one, is stored through SelectCourseUtill, and the adapter is
 * refreshed. Tapping a subject calls setSelects, which saves the subject's id and name and
 * finishes with result 2001.
 */
package net.valmezo.app.activity.change;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.StuAllProAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.LogUtils;
import net.valmezo.app.util.SelectCourseUtill;
import net.valmezo.app.util.SharedPreferencesUtil;

public class CourseSubjectAllActivity extends BaseActivity {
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
    private StuAllProAdapter stuAllProAdapter;
    private List<CourseProlistBean.DataBean> list;
    private List<CourseProlistBean.DataBean> taglist;
    /**
     * Read from the "size" extra, defaulting to 0, and passed unchanged to the adapter.
     */
    private int size;
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this
     * registration has to stay in the setup path and not move into a click handler.
     */
    private ActivityResultLauncher<Integer> intentProjectActivityResultLauncher;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initView() {

        toolbarTitle.setText("全部科目");
        mDong = findViewById(R.id.dong);
        // This screen makes no network request, so the error panel starts hidden.
        netLin.setVisibility(View.GONE);

    }



    @Override
    protected void initData() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        String courseSubjectJSON = SharedPreferencesUtil.getInstance(this).getSP(Constants.courseSubjectJSON);
        Log.e("tag", "initData: "+courseSubjectJSON );
        CourseProlistBean.DataBean bean=new GsonUtil().toObj(courseSubjectJSON, CourseProlistBean.DataBean.class);
        list= new ArrayList<>();
        list.add(bean);

        intentProjectActivityResultLauncher = registerForActivityResult(new ActivityResultContract<Integer, String>() {
            @Override
            public Intent createIntent(Context context, Integer input) {
                // The Integer input is ignored; the project screen is opened with no extras.
                return new Intent(context, CourseProjectHaveBuyActivity.class);
            }

            @Override
            public String parseResult(int resultCode, Intent intent) {
                // 201 is the code that CourseProjectHaveBuyActivity.setSelects sets. Any other
                // code, such as backing out of that screen, leaves the list alone, and so does a
                // null or empty result list.
                if (resultCode==201){
                    List<CourseProlistBean.DataBean> tprojListBeans= (List<CourseProlistBean.DataBean>) intent.getSerializableExtra("result");
                    if (tprojListBeans!=null &&tprojListBeans.size()>0){
                        // Replacing list makes later calls to setSelects search the new project's
                        // subjects.
                        list=tprojListBeans;

                        //存储所选择的项目
                        SelectCourseUtill.intentData(CourseSubjectAllActivity.this,tprojListBeans);

                        // stuAllProAdapter already exists here, because a launch can only start
                        // from that adapter's click callback.
                        stuAllProAdapter.setData(tprojListBeans,1);
                    }
                }
                // Always returns null, so the callback only ever logs null.
                return null;
            }
        }, new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                LogUtils.d(result);
            }
        });

        if (list != null) {
            stuAllProAdapter = new StuAllProAdapter(list, this, size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(stuAllProAdapter);
            stuAllProAdapter.setOnItemClickListener(new StuAllProAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, String name) {
                    setSelects(name);
                }

                @Override
                //跳转选择项目课程
                public void OnItemClicks(int position,View view) {
                    // The 0 passed here is ignored by createIntent.
                    intentProjectActivityResultLauncher.launch(0);
                }

            });

        }

    }

    @OnClick({R.id.im_back})
    public void onViewClicked() {
        finish();
    }
    /**
     * Rebuilds each project in list as a new DataBean that keeps only its name and id, plus a
     * one-element subject list if one of its subjects is named s. Example: project {id 3, name P}
     * with subjects A and B and s = "B" gives [{id 3, name P, subject_list [B]}], and B's id and
     * name are saved. A project with no match is still added, without a subject list. If several
     * subjects share the name, the last one wins in both the bean and the preferences.
     */
    public List<CourseProlistBean.DataBean> setSelects(String s) {
        taglist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<CourseProlistBean.DataBean.SubjectListBean> subjectListBeans = list.get(i).getSubject_list();
            String name = list.get(i).getName();
            int id = list.get(i).getId();
            list.get(i).getExam_at();
            CourseProlistBean.DataBean dataBean=new CourseProlistBean.DataBean();
            List<CourseProlistBean.DataBean.SubjectListBean>  subjectListBean;
            for (int j = 0; j < subjectListBeans.size(); j++) {
                if (s.equals(subjectListBeans.get(j).getS_name())) {
                    subjectListBean= new ArrayList<>();
                    subjectListBean.add(subjectListBeans.get(j));
                    dataBean.setSubject_list(subjectListBean);
                    if (subjectListBean.size()>0) {

                        int subjectId = subjectListBean.get(0).getS_id();
                        String subjectName = subjectListBean.get(0).getS_name();
                        subjectListBean.get(0).getS_pid();
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.subjectTypeId, subjectId);
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.subjectTypeName, subjectName);
                    }
                }
            }
            dataBean.setName(name);
            dataBean.setId(id);
            taglist.add(dataBean);
        }
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        // The caller receives result code 2001 with the rebuilt list under "result".
        setResult(2001, intent);
        finish();
        return taglist;
    }

}
