/*
 * Shows the course tab for a logged-in user. It reads the student flag and the bought-project list
 * from shared preferences and picks a current project and subject type. It then asks
 * CoursePresenter for the study-time counters and the class list; those replies come back through
 * onScuess and fill the header, the year filter and the RecyclerView. Non-students and failed
 * calls get an error or no-data panel instead of the content. Choosing another project or subject
 * in a launched activity stores the choice and reloads, and tapping the last-studied card runs a
 * forbidden check, then a local video request, before playback starts.
 */
package net.valmezo.app.fragment.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.valmezo.app.R;
import net.valmezo.app.activity.change.CourseProjectHaveBuyActivity;
import net.valmezo.app.activity.change.CourseSubjectAllActivity;
import net.valmezo.app.activity.course.CourseCollectActiity;
import net.valmezo.app.activity.course.CourseListActivity;
import net.valmezo.app.activity.course.CourseRecordActivity;
import net.valmezo.app.activity.course.download.DownloadCourseActivity;
import net.valmezo.app.activity.course.jiangyi.JiangYiDetailActivity;
import net.valmezo.app.activity.course.livestreaming.LiveLessonActivity;
import net.valmezo.app.adapter.course.course.CourseSubjectListAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.FilterDataBean;
import net.valmezo.app.bean.course.ClassBean;
import net.valmezo.app.bean.course.ClassComparator;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.bean.course.CourseTopBean;
import net.valmezo.app.bean.course.ForbiddenBean;
import net.valmezo.app.bean.course.JiangYiBean;
import net.valmezo.app.bean.login.HomeLoginBean;
import net.valmezo.app.bean.login.UserDataBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.MainFragmentPresenter;
import net.valmezo.app.presenter.course.CourseListPresenter;
import net.valmezo.app.presenter.course.CoursePresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.DensityUtil;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.LocalLiveToHuodeVideoUtill;
import net.valmezo.app.util.LogUtils;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.OSUtil;
import net.valmezo.app.util.SelectCourseUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;
import net.valmezo.app.util.Util;
import net.valmezo.app.util.XMathUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.datafilter.DataFilterPopupWindow;

/**
 * Serves as the Contract.BaseView for several presenters, so every reply of any type lands in
 * onScuess or onFaile and is told apart with instanceof checks.
 */
public class CourseFragment extends BaseFragment implements Contract.BaseView {

    public static boolean isSeePerson = false;
    /**
     * Created in initData; getCourserListData and the last-studied card call it, so both depend on
     * initData having run first.
     */
    private CoursePresenter coursePresenter;


    @BindView(R.id.tv_course_study_plan)
    TextView tvStudyPlan;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.cv_course_include)
    CardView cvCourseInclude;
    @BindView(R.id.cv_course_top)
    LinearLayout cvTop;

    @BindView(R.id.tv_course_project)
    TextView tvProjectName;
    @BindView(R.id.ll_course_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_course_screen_type)
    TextView tvScreenType;
    @BindView(R.id.tv_course_screen_year)
    TextView tvScreenYear;
    @BindView(R.id.tv_course_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_course_all_num)
    TextView tvAllNum;
    @BindView(R.id.rv_course)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_course)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_course_error)
    RelativeLayout rlError;

    @BindView(R.id.net_lin)
    LinearLayout llNoNet;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;

    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.retry)
    TextView retry;

    @BindView(R.id.foot_course)
    ClassicsFooter foot;

    @BindView(R.id.ll_no_data_main1)
    LinearLayout llNoData1;
    @BindView(R.id.ll_course_main)
    LinearLayout linMain;

    /**
     * Registered in initData. The Integer input is ignored by this project contract, while the
     * subject contract passes it on as the "size" extra.
     */
    private ActivityResultLauncher<Integer> intentProjectActivityResultLauncher;

    private ActivityResultLauncher<Integer> intentSubjectActivityResultLauncher;
    /**
     * Built lazily on the first year-filter tap and reused afterwards, so its year list is the one
     * passed on that first tap.
     */
    private DataFilterPopupWindow filterPopupWindow;
    /**
     * Holds the last selection committed in the year popup; it is handed back to the popup before
     * each showing so earlier choices stay marked.
     */
    private Map<String, List<String>> filterselectMap = new HashMap<>();
    /**
     * Distinct s_year values of courseList, kept in ascending order by the TreeSet.
     */
    private TreeSet<Integer> yearTreeSet;
    // Set when a selection screen has already reloaded the data, so onResume skips one reload
    private boolean isJump;

    /**
     * Copied from preferences at the end of initProjectList; these four fields are sent as request
     * parameters and passed as intent extras to every course screen.
     */
    private int currentProjectid;
    private String currentProjectName;
    private int currentSid;
    private String currentSname;
    /**
     * Year of the last-studied entry at posi, set when the CourseTabBean reply arrives and passed
     * to the player.
     */
    private int s_year1;
    /**
     * Index in data1Beans of the last-studied entry that was tapped.
     */
    private int posi ;
    private List<ClassBean.Data1Bean> data1Beans;
    /**
     * Overwritten for every non-null entry walked in initLastTimeData, so it ends holding the type
     * of the last such entry.
     */
    private int cord_typ;
    /**
     * Bought projects parsed from preferences; null until initProjectList runs, which
     * showProjectMore checks for.
     */
    private List<CourseProlistBean.DataBean> dataBeanList;
    /**
     * Full, unfiltered list from the latest ClassBean reply; the year filter builds its subsets
     * from this list.
     */
    private List<ClassBean.DataBean.ListBean> courseList;
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Built on each card tap and reused by the ForbiddenBean branch, so the startsLocal request
     * always carries the parameters of the most recent tap.
     */
    private HashMap<String, Object> playCheckParams;
    /**
     * Counts stuInfo reloads made because the project list was empty; capped at 3 and reset to 0
     * only by the retry button.
     */
    private int userInfoReloadCount=0;

    /**
     * Sets placeholder texts and images, turns off load-more so only pull-to-refresh remains, and
     * wires the retry button.
     */
    @Override
    protected void initView(View view) {


        tvNoData.setText("\u6682\u65f6\u8fd8\u6ca1\u6709\u8bfe\u7a0b");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
        // Posted so it runs after the view is attached and has layout params; the cast requires
        // llNoData1's parent to be a RelativeLayout, and the 5 dp margin is converted to pixels by
        // DensityUtil.
        llNoData1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llNoData1.getLayoutParams();
                params.topMargin = DensityUtil.dp2px(getContext(),5);
                llNoData1.setLayoutParams(params);
            }
        });

        imgNet.setImageResource(R.mipmap.iv_no_course_class);
        textOne.setText("\u6b63\u5728\u52a0\u8f7d\u4e2d");
        textTwo.setText("");


        tvScreenType.setText("\u6682\u65e0\u8d2d\u4e70\u8bfe\u7a0b");
        // This assigns a static field on ClassicsFooter, so the no-more text changes for every
        // such footer in the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "\u6ca1\u6709\u66f4\u591a\u4e86\uff5e";

        tvScreenYear.setText("\u6240\u6709\u65f6\u95f4");
        // Load-more is switched off and marked finished at once, so the footer never asks for a
        // next page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        // A pull waits 2000 ms, calls getData and then closes the spinner; the spinner ends when
        // the requests are sent, not when their replies arrive.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The delayed post needs the RecyclerView, so nothing is scheduled when the bound
                // view is null.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // This refreshLayout is the listener's parameter, which shadows the bound
                        // field of the same name.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // Resetting userInfoReloadCount here lets a manual retry make up to three more user-info reloads.
        retry.setOnClickListener(view1 -> {
            showLoading();
            userInfoReloadCount=0;
            getData();
        });

        // Both counters show 0 until a CourseTopBean reply replaces them with formatted spans.
        tvTodayNum.setText("0");
        tvAllNum.setText("0");
    }

    @Override
    protected void initData() {
        coursePresenter = new CoursePresenter(this);
        // Only a student flag of "1" triggers addRecord; its reply, if any, goes through onScuess
        // like the others.
        if (SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu).equals("1")) {
            coursePresenter.addRecord(returnToken());
        }
        // Project picker: opens CourseProjectHaveBuyActivity regardless of the Integer passed to
        // launch.
        intentProjectActivityResultLauncher = registerForActivityResult(new ActivityResultContract<Integer, String>() {
            @Override
            public Intent createIntent(@NonNull Context context, Integer s) {
                Intent intent = new Intent(context, CourseProjectHaveBuyActivity.class);

                return intent;
            }


            @Override
            public String parseResult(int resultCode, @Nullable Intent intent) {
                // Result code 201 carries the chosen subject list under "result";
                // SelectCourseUtill stores it, and isJump makes the next onResume skip its own
                // getData so one return triggers one load.
                if (resultCode == 201) {

                    List<CourseProlistBean.DataBean.SubjectListBean> subjectListBeanList = (List<CourseProlistBean.DataBean.SubjectListBean>) intent.getSerializableExtra("result");

                    // A null or empty list changes nothing and leaves isJump false, so the
                    // following onResume reloads as usual.
                    if (subjectListBeanList != null && subjectListBeanList.size() > 0) {
                        SelectCourseUtill.intentData(getContext(), subjectListBeanList);
                        isJump = true;
                        getData();
                    }
                }
                // Always returns null, so the callback below only ever logs null.
                return null;
            }
        }, new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                LogUtils.d(result);

            }
        });

        // Subject picker: CourseSubjectAllActivity receives the number of bought projects as the
        // "size" extra.
        intentSubjectActivityResultLauncher = registerForActivityResult(new ActivityResultContract<Integer, String>() {
            @Override
            public Intent createIntent(@NonNull Context context, Integer size) {

                Intent intent = new Intent(getContext(), CourseSubjectAllActivity.class);
                intent.putExtra("size", size);

                return intent;
            }


            @Override
            public String parseResult(int resultCode, @Nullable Intent intent) {
                // Same handling as the project picker, but this screen reports a selection with
                // result code 2001.
                if (resultCode == 2001) {
                    List<CourseProlistBean.DataBean.SubjectListBean> subjectListBeanList = (List<CourseProlistBean.DataBean.SubjectListBean>) intent.getSerializableExtra("result");

                    if (subjectListBeanList != null && subjectListBeanList.size() > 0) {
                        SelectCourseUtill.intentData(getContext(), subjectListBeanList);
                        isJump = true;
                        getData();
                    }
                }
                return null;
            }
        }, new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                LogUtils.d(result);

            }
        });
    }


    /**
     * Reloads every time the fragment resumes, except the one resume right after a picker already
     * reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isJump) {
            isJump = false;
        } else {
            getData();
        }


    }



    /**
     * Hides the error, no-network and no-data panels before rebuilding, so an earlier failure
     * panel does not stay on screen over new data.
     */
    public void getData() {
        rlError.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        initDefaultData();
    }

    /**
     * Branches on the stored student flag: "1" loads courses, "2" shows the non-student panel, and
     * any other value does nothing, leaving the current views as they are.
     */
    private void initDefaultData() {
        String is_stu = SharedPreferencesUtil.getInstance(getActivity()).getSP(Constants.is_stu);

        if (is_stu.equals("1")) {
            // The loading state stays up until onScuess or onFaile calls dismissLoading.
            showLoading();
            cvTop.setVisibility(View.VISIBLE);
            linMain.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.VISIBLE);
            rlError.setVisibility(View.GONE);
            // The saved subject type name is shown right away, before the project list is
            // processed and may replace it.
            String subjectTypeName=SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.subjectTypeName);
            if(!TextUtils.isEmpty(subjectTypeName)){
                tvScreenType.setText(subjectTypeName);
            }

            // The bought-project list is stored in preferences as a JSON string and turned back
            // into beans by GsonUtil.
            initProjectList(GsonUtil.toList(SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.pro_list), CourseProlistBean.DataBean.class));

        } else if (is_stu.equals("2")) {

            initNoStudent("");
        }
    }


    /**
     * Chooses the current project: the saved project id is kept if it is still in the list,
     * otherwise the first project and its first subject are saved. The chosen project is stored as
     * JSON under courseSubjectJSON, the current fields are reread from preferences and the course
     * requests are sent.
     */
    private void initProjectList(List<CourseProlistBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            CourseProlistBean.DataBean dataBean=null;

            int projectid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
            boolean isHave=false;
            String projectName="";
            // A saved id of 0 means no project has been chosen yet, so the first one is taken.
            if (projectid != 0) {


                // Stops at the first entry with the saved id, leaving dataBean on that entry for
                // the JSON saved below.
                for (int i = 0; i < dataBeanList.size(); i++) {
                     dataBean = dataBeanList.get(i);
                    int id = dataBean.getId();
                    String name = dataBean.getName();
                    if (projectid == id) {
                        isHave=true;
                        projectName=name;
                        break;
                    }
                }

                // The saved project values are written back unchanged; the saved subject type is
                // kept only when its id is non-zero, and 0 means none is saved.
                if (isHave) {
                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectId, projectid);
                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectName, projectName);
                    int subjectTypeId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);
                    String subjectTypeName = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.subjectTypeName);
                    if (subjectTypeId != 0) {
                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeId,subjectTypeId);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeName,subjectTypeName);
                    }
                } else {
                    // The saved project is no longer in the list; fall back to the first one
                    dataBean = initDefaultProjectData(dataBeanList);

                }
            } else {

                dataBean = initDefaultProjectData(dataBeanList);

            }

            // Example: with a saved id 12 and list ids [5, 12], the entry with id 12 is saved
            // here; with a saved id 7, the entry with id 5 and its first subject become current.
            String json = GsonUtil.toJsonStr(dataBean);
            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.courseSubjectJSON,json);
            // Reread from preferences so the fields hold whatever either branch above just wrote.
            currentProjectid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
            currentProjectName = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.projectName);
            currentSid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);
            currentSname = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.subjectTypeName);
            if (!TextUtils.isEmpty(currentProjectName)) {
                tvProjectName.setText(currentProjectName);
            }
            if (!TextUtils.isEmpty(currentSname)) {
                tvScreenType.setText(currentSname);
            }
            llFilter.setVisibility(View.VISIBLE);
            rlError.setVisibility(View.GONE);

            getCourserListData();

        } else {
            // No project list stored yet; reload the user info a limited number of times
            Log.e("CourseFragment","\u4e2a\u4eba\u4fe1\u606f\u6ca1\u6709\u6570\u636e");
            // Each successful HomeLoginBean reply calls getData again, which is how this loop
            // continues; example: three empty lists in a row cause three stuInfo calls, and a
            // fourth does nothing until retry resets the count.
            if(userInfoReloadCount<3){
                getUserData();
                userInfoReloadCount++;
            }

        }

    }

    /**
     * Requests the student info with term_type 3 on a pad and 4 otherwise, plus is_agree_sign 1;
     * the reply arrives in onScuess as a HomeLoginBean because the presenter is built with this
     * view.
     */
    public void getUserData() {
        Map<String, Object> paramap = new HashMap<>();
        if (OSUtil.isPad(getContext())) {
            paramap.put("term_type", 3);
        } else {
            paramap.put("term_type", 4);
        }
        paramap.put("is_agree_sign", 1);

        MainFragmentPresenter mainFragmentPresenter = new MainFragmentPresenter(this);
        mainFragmentPresenter.stuInfo(returnToken(), paramap);
    }


    /**
     * Needs a non-empty list, since it reads index 0. Saves the first project's id and name, and
     * its first subject only when that project has subjects; otherwise the previously saved
     * subject keys stay as they were.
     */
    @NonNull
    private CourseProlistBean.DataBean initDefaultProjectData(List<CourseProlistBean.DataBean> dataBeanList) {
        CourseProlistBean.DataBean dataBean = dataBeanList.get(0);
        int id = dataBeanList.get(0).getId();
        String name = dataBeanList.get(0).getName();
        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectId, id);
        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectName, name);

        List<CourseProlistBean.DataBean.SubjectListBean> sNameBeanList = dataBeanList.get(0).getSubject_list();
        if (sNameBeanList.size() > 0) {
            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeId, sNameBeanList.get(0).getS_id());
            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeName, sNameBeanList.get(0).getS_name());
        }
        return dataBean;
    }


    /**
     * ButterKnife routes taps on these six views here; the ids not listed in the switch do
     * nothing.
     */
    @OnClick({R.id.tv_course_screen_type, R.id.ll_course_tab_download, R.id.ll_course_tab_record,
            R.id.ll_course_tab_coll, R.id.ll_course_tab_file, R.id.tv_course_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_course_tab_record:
                goTo(CourseRecordActivity.class);
                break;
            case R.id.ll_course_tab_download:
                goTo(DownloadCourseActivity.class);
                break;
            case R.id.ll_course_tab_file:
                // Show the locally downloaded handouts
                JiangYiBean jiangYiBean = new JiangYiBean();
                jiangYiBean.setName("\u8bb2\u4e49\u4e0b\u8f7d");
                // The handout entry count is the number of files found in the download folder,
                // with one detail bean per file name.
                List<String> fileNameList = FileUtil.getFilesAllName(FileUtil.getDonloadFile().getAbsolutePath());
                jiangYiBean.setNum(fileNameList.size());
                List<JiangYiBean.DetailBean> detailBeanList = new ArrayList<>();
                for (int i = 0; i < fileNameList.size(); i++) {
                    JiangYiBean.DetailBean detailBean = new JiangYiBean.DetailBean();
                    detailBean.setFilename(fileNameList.get(i));
                    detailBeanList.add(detailBean);
                }

                jiangYiBean.setDetailBeans(detailBeanList);
                Intent intent = new Intent(getContext(), JiangYiDetailActivity.class);
                intent.putExtra("list", jiangYiBean);
                intent.putExtra("isLocal", true);
                startActivity(intent);

                break;
            case R.id.ll_course_tab_coll:
                // The collection screen receives the current project, which is 0 and null until
                // initProjectList has run.
                Intent intentC = new Intent(getContext(), CourseCollectActiity.class);
                intentC.putExtra("projectId", currentProjectid);
                intentC.putExtra("projectName", currentProjectName);
                startActivity(intentC);

                break;
            case R.id.tv_course_screen_type:
                showProjectMore();
                break;
            case R.id.tv_course_project:
                // The project picker opens only after a project has been chosen, since
                // currentProjectid stays 0 before that.
                if (currentProjectid != 0) {
                    intentProjectActivityResultLauncher.launch(0);
                }
                break;
        }
    }

    private void showProjectMore() {
        // Opens the subject list only when the saved project is among the bought ones
        int projectid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
        // dataBeanList is null until initProjectList has run, and then the tap is ignored.
        if (dataBeanList == null) {
            return;
        }
        for (int i = 0; i < dataBeanList.size(); i++) {
            CourseProlistBean.DataBean dataBean = dataBeanList.get(i);
            int id = dataBean.getId();
            if (projectid != 0) {
                if (projectid == id) {
                    // Passes the number of bought projects as input, and the break ensures the
                    // picker is launched at most once per tap.
                    intentSubjectActivityResultLauncher.launch(dataBeanList.size());
                    break;
                }
            }
        }

    }


    /**
     * Toggles the year popup anchored to tvText. The first call builds it with the years in
     * yearTreeSet at that moment. A commit keeps only the courses whose year matches a chosen
     * entry and shows them, or shows the full list if nothing matched.
     */
    private void showYearMore(TextView tvText, TreeSet<Integer> yearTreeSet) {
        if (filterPopupWindow == null) {
            filterPopupWindow = new DataFilterPopupWindow<Integer>(getActivity(), "year", new ArrayList<>(yearTreeSet), new DataFilterPopupWindow.PopInterFace() {


                @Override
                public void close() {
                    Util.setBackgroundAlpha(getActivity(), 1f);
                }

                @Override
                public void commit(List<FilterDataBean.FilterDataModelList> selectModels, Map<String, List<String>> selectmap) {
                    // The loop runs as many times as the map has keys and reads selectModels at
                    // the same index; the label ends showing the name of the last model read.
                    filterselectMap = selectmap;
                    if (selectModels != null) {
                        List<ClassBean.DataBean.ListBean> list = new ArrayList<>();
                        for (int i = 0; i < filterselectMap.size(); i++) {

                            FilterDataBean.FilterDataModelList filterDataModelList = selectModels.get(i);
                            String list_name = filterDataModelList.getList_name();
                            tvScreenYear.setText(list_name);
                            for (int j = 0; j < courseList.size(); j++) {
                                ClassBean.DataBean.ListBean listBean = courseList.get(j);
                                int s_year = listBean.getS_year();

                                String list_id = filterDataModelList.getList_id();
                                // The year is compared as a string with list_id; example: years
                                // 2021, 2022, 2022 and a model with list_id "2022" keep the last
                                // two courses.
                                if (String.valueOf(s_year).equals(list_id)) {
                                    list.add(listBean);
                                }
                            }

                        }

                        // An empty match resets the label to its all-time text and shows every
                        // course again.
                        if (list.size() > 0) {
                            initCourseListData(list);
                        } else {
                            tvScreenYear.setText("\u6240\u6709\u65f6\u95f4");
                            initCourseListData(courseList);
                        }


                    }
                }
            });
        }
        // Restores the earlier selection in the popup only when there are years to show.
        if (yearTreeSet != null && yearTreeSet.size() > 0) {
            filterPopupWindow.setSeletDataLocal(filterselectMap);
        }
        // A closed popup is shown at the bottom right with the screen behind dimmed to 0.6 alpha;
        // an open one is dismissed and full alpha restored.
        if (!filterPopupWindow.isShowing()) {
            filterPopupWindow.showAtLocation(tvText, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            Util.setBackgroundAlpha(getActivity(), 0.6f);

        } else {
            filterPopupWindow.dismiss();
            Util.setBackgroundAlpha(getActivity(), 1f);
        }
    }

    /**
     * Sends two independent requests: the study-time counters (CourseTopBean reply) and the class
     * list for project_id and s_id (ClassBean reply), which may come back in either order.
     */
    public void getCourserListData() {
        coursePresenter.getindexNum(returnToken());

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("project_id", currentProjectid);
        hashMap.put("s_id", currentSid);

        Log.e("CourseFragment",currentProjectid+"<<<<currentProjectid***getCourserListData***sid>>>>"+currentSid);
        coursePresenter.getListClass(returnToken(), hashMap);
    }


    @Override
    public void onScuess(Object t) {
        // Runs for every reply type, so the loading state ends on the first reply that arrives.
        dismissLoading();
        if (t instanceof HomeLoginBean) {
            HomeLoginBean loginBean = (HomeLoginBean) t;
            int err = loginBean.getErr();
            String msg = loginBean.getMsg();
            // On err 0 the user data is stored by UserInfoUtill and getData runs again, rereading
            // the project list it saved.
            if (err == 0) {
                UserDataBean data = loginBean.getData();
                UserInfoUtill.userInfoGet(getActivity(), data, false);
                getData();
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        } else if (t instanceof CourseTopBean) {
            CourseTopBean topBean = (CourseTopBean) t;
            if (topBean == null || topBean.getData() == null) {
                return;
            }
            // lastIndexOf returns -1 when the unit marker is missing, and setSpan then throws for
            // the negative index; the catch leaves both counters with their previous text.
            try {
                CourseTopBean.DataBean data = topBean.getData();
                // Today's study time, with the number parts drawn larger than the units
                String today = DateUtil.formatStudyTime(data.getToday());

                SpannableString span = new SpannableString(today);
                // Four spans split the string: from 0 up to the two-character unit marker at 1.2x,
                // the marker at 0.9x, the rest up to the last character at 1.2x, and the last
                // character at 0.9x; example: a 7-character string with the marker at index 2
                // enlarges 0–1, shrinks 2–3, enlarges 4–5 and shrinks 6.
                span.setSpan(new RelativeSizeSpan(1.2f), 0, today.lastIndexOf("\u5206\u949f"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                span.setSpan(new RelativeSizeSpan(0.9f), today.lastIndexOf("\u5206\u949f"), today.lastIndexOf("\u5206\u949f") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new RelativeSizeSpan(1.2f), today.lastIndexOf("\u5206\u949f") + 2, today.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new RelativeSizeSpan(0.9f), today.length() - 1, today.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTodayNum.setText(span);




                // Total study time

                String total = DateUtil.formatStudyTime(data.getTotal());


                // Same four-span layout as the counter above, applied to the total study time.
                SpannableString span1 = new SpannableString(total);
                span1.setSpan(new RelativeSizeSpan(1.2f), 0, total.lastIndexOf("\u5206\u949f"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span1.setSpan(new RelativeSizeSpan(0.9f), total.lastIndexOf("\u5206\u949f"), total.lastIndexOf("\u5206\u949f") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span1.setSpan(new RelativeSizeSpan(1.2f), total.lastIndexOf("\u5206\u949f") + 2, total.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span1.setSpan(new RelativeSizeSpan(0.9f), total.length() - 1, total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAllNum.setText(span1);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (t instanceof ClassBean) {
            ClassBean classBean = (ClassBean) t;
            int code = classBean.getCode();
            // Code 0 with a non-empty list fills the screen; a missing data object or empty list
            // shows the no-data panel; any other code shows the failure panel matching the network
            // state.
            if (code == 0) {
                ClassBean.DataBean data = classBean.getData();
                List<ClassBean.Data1Bean> data1 = data != null ? data.getData1() : null;
                if (data != null) {
                    courseList = data.getList();
                    if (mRecyclerView != null && courseList != null && courseList.size() > 0) {
                        linMain.setVisibility(View.VISIBLE);
                        rlError.setVisibility(View.GONE);
                        // Rebuilt from every reply; the click listener below reads the field at
                        // tap time.
                        yearTreeSet = new TreeSet<Integer>();
                        // The popup holds the years it was built with, so a new list needs a new popup.
                        filterPopupWindow = null;
                        filterselectMap = new HashMap<>();

                        for (int i = 0; i < courseList.size(); i++) {
                            ClassBean.DataBean.ListBean listBean = courseList.get(i);
                            yearTreeSet.add(listBean.getS_year());
                        }

                        // Reset to the all-time label because the full, unfiltered list is shown
                        // next.
                        tvScreenYear.setText("\u6240\u6709\u65f6\u95f4");
                        tvScreenYear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showYearMore(tvScreenYear, yearTreeSet);
                            }
                        });

                        initCourseListData(courseList);
                        // A null or empty data1 hides the last-studied card.
                        initLastTimeData(data1);
                    } else {
                        Log.i("CourseFragment", "onScuess: ddsssss");
                        noData();
                    }

                } else {
                    Log.i("CourseFragment", "onScuess: ddsssss");
                    noData();
                }


            } else {
                Log.i("CourseFragment", "onScuess: ddd");
                loadCourseFail(NetUtil.isNetworkAvailable(getContext()));


            }
        } else if (t instanceof ForbiddenBean) {

            ForbiddenBean forbiddenBean = (ForbiddenBean) t;
            int code = forbiddenBean.getCode();
            String msg = forbiddenBean.getMsg();
            // Only code 0 with data true continues: startsLocal is called with the parameters of
            // the latest card tap, and its CourseTabBean reply carries on to playback. Every other
            // case shows the server message.
            if (code == 0) {
                boolean data = forbiddenBean.isData();
                if (data) {
                    Log.e("TAG", "onScuess: 0");

                    CourseListPresenter courseListPresenter = new CourseListPresenter(this);
                    courseListPresenter.startsLocal(returnToken(), playCheckParams);

                } else {
                    Log.e("TAG", "onScuess: 1");
                    ToastUtil.showText(getContext(), msg);
                }
            } else {
                Log.e("TAG", "onScuess: 2");
                ToastUtil.showText(getContext(), msg);
            }
        } else if (t instanceof CourseTabBean) {
            CourseTabBean courseStudyBean = (CourseTabBean) t;

            int err = courseStudyBean.getErr();
            // The list is converted to HuodeVideoInfo items; playback starts only when that
            // conversion yields at least one item.
            if (err == 0) {
                CourseTabBean.DataBean data = courseStudyBean.getData();

                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> video_list = data.getList();
                    if (video_list != null && video_list.size() > 0) {
                        videoDatas = LocalLiveToHuodeVideoUtill.startLocal(video_list);

                        if (videoDatas != null && videoDatas.size() > 0) {

                            // posi indexes data1Beans, not this list, so the year is the tapped
                            // record's own.
                            s_year1 = data1Beans.get(posi).getCord_years();
                            startIntent();

                        }
                    }
                }
            }

        }
    }

    /**
     * Sorts the given list in place with ClassComparator, which for the unfiltered case is
     * courseList itself, then attaches a new adapter on every call.
     */
    private void initCourseListData(List<ClassBean.DataBean.ListBean> list) {

        Collections.sort(list, new ClassComparator());

        CourseSubjectListAdapter courseAdapter = new CourseSubjectListAdapter(list, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new CourseSubjectListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {

                // Reads from the same sorted list the adapter shows, so pos refers to the item
                // that was tapped.
                int s_typ = list.get(pos).getS_typ();
                int s_id = list.get(pos).getS_id();
                String s_name = list.get(pos).getS_name();
                int s_year = list.get(pos).getS_year();
                list.get(pos).getS_class_url();
                // s_typ 2 opens the live lesson screen, s_typ 1 opens CourseListActivity with
                // stype 1 and the year; any other value is ignored.
                if (s_typ == 2) {

                    // Live lesson
                    Intent intent = new Intent(getContext(), LiveLessonActivity.class);
                    intent.putExtra("s_id", s_id);
                    intent.putExtra("s_name", s_name);
                    intent.putExtra("s_type_id", currentSid);
                    intent.putExtra("s_type_name", currentSname);
                    intent.putExtra("p_id", currentProjectid);
                    intent.putExtra("p_name", currentProjectName);
                    startActivity(intent);
                } else if (s_typ == 1) {
                    Intent intent = new Intent(getContext(), CourseListActivity.class);

                    intent.putExtra("stype", 1);
                    intent.putExtra("s_id", s_id);
                    intent.putExtra("s_name", s_name);
                    intent.putExtra("s_type_id", currentSid);
                    intent.putExtra("s_type_name", currentSname);
                    intent.putExtra("p_id", currentProjectid);
                    intent.putExtra("p_name", currentProjectName);

                    intent.putExtra("years",s_year);
                    startActivity(intent);
                }


            }
        });


    }

    /**
     * Reads the entry at posi from data1Beans; progress comes from XMathUtil.pronum of watched
     * over total time.
     */
    public void startIntent() {
        ClassBean.Data1Bean data1Bean = data1Beans.get(posi);
        data1Bean.getCord_id();
        String cord_url = data1Bean.getCord_url();
        int cord_s_id = data1Bean.getCord_s_id();
        String cord_name = data1Bean.getCord_name();
        data1Bean.getCord_dur();
        int cord_lecture_at = data1Bean.getCord_lecture_at();
        int cord_cc_id = data1Bean.getCord_cc_id();
        int cord_total_at = data1Bean.getCord_total_at();


        String result = XMathUtil.pronum(cord_lecture_at, cord_total_at);

        List<ClassBean.Data1Bean.SNameBean> sNameBeanList = data1Bean.getSubject_list();
        String ssname = "";
        String scla_url = "";
        // The subject name and URL come from the first subject entry; a null subject list falls
        // back to cord_name, and an empty one leaves both strings empty.
        if (sNameBeanList != null) {
            if (sNameBeanList.size() > 0) {
                ssname = sNameBeanList.get(0).getS_name();
                scla_url = sNameBeanList.get(0).getCla_url();
            }
        } else {
            ssname = cord_name;
        }

        // A finished video starts again from the beginning
        if (result.equals("100")) {
            cord_lecture_at = 0;
        }
        // Everything, including the converted videoDatas, goes to JumpVideoUtill.jumpLocalVideo;
        // cord_typ here is the field last written in initLastTimeData.
        JumpVideoUtill.jumpLocalVideo(getContext(), cord_url, cord_cc_id, cord_name, currentSid,
                currentSname, cord_s_id, ssname,
                currentProjectid, currentProjectName, 0,
                "1", cord_lecture_at, scla_url, cord_typ, s_year1, data1Bean.isIs_coll(), videoDatas);
    }


    /**
     * Walks every entry, and each non-null one overwrites the progress text, the name and the
     * click listener, so the card ends up showing the last non-null entry and tapping it uses that
     * entry's index.
     */
    private void initLastTimeData(List<ClassBean.Data1Bean> data1Beans) {
        if (data1Beans != null && data1Beans.size() > 0) {
            this.data1Beans = data1Beans;
            cvCourseInclude.setVisibility(View.VISIBLE);

            for (int i = 0; i < data1Beans.size(); i++) {
                ClassBean.Data1Bean data1Bean = data1Beans.get(i);
                if (data1Bean != null) {

                    int cord_lecture_at = data1Bean.getCord_lecture_at();
                    int cord_total_at = data1Bean.getCord_total_at();
                    String result = XMathUtil.pronum(cord_lecture_at, cord_total_at);
                    // A result of "0", "NaN" or one containing the infinity sign is shown as 1;
                    // any other result is shown as pronum returned it.
                    if (result.equals("0")) {
                        tvStudyPlan.setText("\u5df2\u770b" + "1" + "%");
                    } else {
                        if (result.equals("NaN") || result.contains("\u221e")) {
                            tvStudyPlan.setText("\u5df2\u770b" + "1" + "%");
                        } else {
                            tvStudyPlan.setText("\u5df2\u770b" + result + "%");
                        }

                    }

                    String cord_name = data1Bean.getCord_name();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The prefix is followed by three spaces before the course name; an empty name
                    // leaves only the prefix.
                    String prefix = "\u4e0a\u6b21\u5b66\u4e60  " + " ";
                    builder.append(prefix);
                    if (!TextUtils.isEmpty(cord_name)) {
                        builder.append(cord_name);
                    }
                    tvCourseName.setText(builder);
                    cord_typ = data1Beans.get(i).getCord_typ();
                    int cord_s_id = data1Beans.get(i).getCord_s_id();
                    int finalI = i;
                    cvCourseInclude.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Both storage permissions must already be granted; otherwise an
                            // AuthorityDialog asking for them is shown and nothing is requested.
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                int state = NetTwoUtil.getNetWorkStart(getContext());
                                Log.i("CourseFragment", "onViewClicked: ==-=-=" + state);

                                // State 1 shows a toast, states 0 and 2 go on, and any other state
                                // does nothing.
                                if (state == NetTwoUtil.NETWORK_NONE) {
                                    ToastUtil.showText(getContext(), "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                                } else if (state == NetTwoUtil.NETWORK_MOBILE || state == NetTwoUtil.NETWORK_WIFI) {
                                    // Ask whether this subject may be played before starting it
                                    posi = finalI;

                                    playCheckParams = new HashMap<>();
                                    playCheckParams.put("subject_id", cord_s_id);
                                    playCheckParams.put("type", cord_typ);

                                    // The forbidden check reply arrives in onScuess as a
                                    // ForbiddenBean.
                                    coursePresenter.forbidden(returnToken(), playCheckParams);
                                }

                            } else {
                                new AuthorityDialog("\u67e5\u770b\u5b66\u4e60\u89c6\u9891", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                            }


                        }
                    });
                }
            }
        } else {
            cvCourseInclude.setVisibility(View.GONE);
        }

    }


    @Override
    public void onFaile(String err) {
        Log.e("CourseFragment","onFaile:bbb "+err);
        dismissLoading();
        // A null textOne means the views are no longer bound, so nothing is updated.
        if (textOne == null) {
            return;
        }
        boolean network = NetUtil.isNetworkAvailable(getContext());



        if (SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.is_stu).equals("1")) {

            loadCourseFail(network);
        } else {
            initNoStudent(err);
        }

    }

    /**
     * Shows the no-data panel with the no-course text and image while hiding the course content.
     */
    public void noData() {
        linMain.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
        llNoNet.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("\u6682\u65f6\u8fd8\u6ca1\u6709\u8bfe\u7a0b");
        imgNoData.setImageResource(R.mipmap.iv_no_course_class);
    }

    /**
     * Without a network it shows the no-network image and texts; with one it shows the
     * load-failure image and texts. The retry button is made visible either way.
     */
    public void loadCourseFail(boolean network) {
        linMain.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
        llNoNet.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        if (!network) {
            textOne.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u51fa\u73b0\u4e86\u70b9\u95ee\u9898");
            textTwo.setText("\u70b9\u51fb\u6309\u94ae\u518d\u8bd5\u4e00\u4e0b\u5427!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_no_load_fail);
            textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
            textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");

        }
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the loading state, hides the header, filter and content, and shows the no-data panel holding a tappable phone
     * prompt.
     */
    public void initNoStudent(String msg) {
        dismissLoading();
        cvTop.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        linMain.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.VISIBLE);
        llNoNet.setVisibility(View.GONE);


        // The part from index 8 on is colored and dials the phone number when tapped
        String s = "\u60a8\u8fd8\u672a\u8d2d\u4e70\u8bfe\u7a0b\u82e5\u9700\u8d2d\u4e70\uff0c\u8bf7\u8054\u7cfb\n" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // The color span and the click span cover the same range, from index 8 through the
        // appended Constants.PHONE.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new TextClick(), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setText(builder);
        // Sets the highlight color used when the span is pressed.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));


        // initDefaultData passes an empty message, so no toast appears on that path.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the dialer with a tel: URI for Constants.PHONE; ACTION_DIAL only fills in the number
     * and does not place the call.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);

            Uri uri = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(uri);
            startActivity(intent);
        }

        /**
         * Left empty so the default ClickableSpan underline and link color are not applied; the
         * ForegroundColorSpan alone sets the color.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {


        }
    }


    @Override
    public int getFragmentLayoutId() {
        // Layout that holds every view bound with @BindView above.
        return R.layout.fragment_course;
    }

    /**
     * This and the lifecycle overrides below only call super and log.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("CourseFragment", "onPause: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("CourseFragment", "onDetach: ");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("CourseFragment", "onDestroy: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("CourseFragment", "onDestroyView: ");
    }
}
