/*
 * Drives the home screen. It asks the presenter for the user's projects and picks one: first the
 * saved project id, then the last entry of the stored interest list, then the first project. It
 * stores that choice in SharedPreferences and requests tabs, notices, teachers, classes and an
 * exam countdown for it. Every server reply comes back through onScuess, which branches on the
 * reply's runtime type and fills the matching view, while onFaile and loadFail swap the content
 * layout for the retry panel. indexPid and indexPname are shared state read by the tab, banner and
 * countdown handlers, and a teacher evaluation dialog posts a comment built from fields filled by
 * earlier replies.
 */
package net.valmezo.app.fragment.home;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.valmezo.app.R;
import net.valmezo.app.activity.WebViewActivity;
import net.valmezo.app.activity.course.audition.AuditionCourseActivity;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.home.LiteratureListActivity;
import net.valmezo.app.activity.home.TeacherListActivity;
import net.valmezo.app.activity.home.classs.ClassInfoActivity;
import net.valmezo.app.activity.home.classs.ClassListActivity;
import net.valmezo.app.activity.my.InformationActivity;
import net.valmezo.app.adapter.course.classs.ClassListAdapter;
import net.valmezo.app.adapter.home.TabListAdapter;
import net.valmezo.app.adapter.mine.EvaluateTypeAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.FrameBean;
import net.valmezo.app.bean.course.TeacherBean;
import net.valmezo.app.bean.home.IndexMessageBean;
import net.valmezo.app.bean.home.IndexNoticeBean;
import net.valmezo.app.bean.home.IndexTabBean;
import net.valmezo.app.bean.home.IndexTeacherList;
import net.valmezo.app.bean.home.classs.ClassList;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.login.UserDataBean;
import net.valmezo.app.bean.topic.ProjectCountDownBean;
import net.valmezo.app.bean.topic.ProjectNewBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.home.IndexPresenter;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.CountDownSwitcher;
import net.valmezo.app.view.CustomViewBanner;
import net.valmezo.app.view.NoticesSwitcher;
import net.valmezo.app.view.recycleview.MyDividerItemDecoration;

/**
 * Implements Contract.BaseView so IndexPresenter can deliver successful replies to onScuess and
 * failures to onFaile; all views below are bound by ButterKnife from fragment_index.
 */
public class IndexFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.ns_index_notice)
    NoticesSwitcher nsIndexNotice;
    @BindView(R.id.ll_index_home)
    LinearLayout llIndexHome;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.retry)
    TextView tv_index_retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.tv_home_subject)
    TextView tvSubject;
    @BindView(R.id.tv_home_study)
    TextView tvStudy;
    @BindView(R.id.cds_index)
    CountDownSwitcher cdsIndex;
    @BindView(R.id.tv_index_distance_no)
    TextView tvIndexDistanceNo;

    @BindView(R.id.rv_home_tab)
    RecyclerView rvHomeTab;


    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_index_information)
    ImageView information;
    @BindView(R.id.rv_home_class)
    RecyclerView rvHomeClass;
    @BindView(R.id.tv_home_live_nodata)
    TextView tvHomeClassNodata;

    @BindView(R.id.tv_home_teacher_nodata)
    TextView tvTeacherNodata;

    @BindView(R.id.banner_home_teacher)
    CustomViewBanner customViewBanner;// 首页老师轮播图

    /**
     * Created in initData; every network request in this fragment goes through it.
     */
    private IndexPresenter indexPresenter;
    /**
     * Project id currently shown; 0 means no project has been picked, and initIndexViewData then
     * sends nothing. Set by initProData or read back from SharedPreferences in onActivityResult.
     */
    private int indexPid;
    private String indexPname;
    /**
     * Evaluation text and teacher name sent by postComment; teac_name is filled from a TeacherBean
     * reply and also shown in the dialog greeting.
     */
    private String comment = "", teac_name;
    /**
     * Sent unchanged as comm_type with every comment.
     */
    private int comm_type = 1;
    /**
     * teac_id comes from a TeacherBean reply. score_type stays 0 until a rating is picked in the
     * dialog, then holds 5 down to 1, and the submit button refuses to send while it is 0.
     */
    private int teac_id, score_type = 0;
    /**
     * 0 before any dialog action, 1 after the later button, 2 after submit; when it is 1, the
     * GlobalBean reply to postComment shows no toast.
     */
    private int isLater = 0;

    /**
     * Full list from the last ClassList reply; the home list shows at most three of these, while
     * the more button and tab type 1 pass the whole list on.
     */
    private List<ClassList.DataItemBean> classList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        // Starts with the content layout visible and the retry panel hidden; onFaile and loadFail
        // reverse this.
        netLin.setVisibility(View.GONE);
        llIndexHome.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Placeholder label that stays until initProData or onActivityResult writes a project
        // name.
        tvProjectName.setText("暂无购买课程");
        // The presenter must exist before getProject runs. The retry button calls initData again,
        // so each retry builds a fresh presenter and restarts from the project request.
        indexPresenter = new IndexPresenter(this);
        getProject();


    }

    private void getProject() {
        showLoading();
        // The reply arrives in onScuess as a ProjectNewBean, and the project chosen there triggers
        // every other home request.
        indexPresenter.getProject(returnToken(), new HashMap<>());
    }

    /**
     * Dispatches clicks by the id of the clicked view.
     */
    @OnClick({R.id.tv_project_name, R.id.tv_index_information, R.id.tv_home_study, R.id.tv_home_subject, R.id.retry, R.id.tv_index_class_more})
    public void onViewClicked(View view) {
        // The body runs only when OtherUtils.isClickAllowed() returns true; otherwise the click is
        // ignored.
        if (OtherUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.tv_index_information:
                    goTo(InformationActivity.class);
                    break;
                // Opens HomeActivity with tab extra 2; the study button below does the same with
                // tab 3.
                case R.id.tv_home_subject:

                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    intent.putExtra("tab", 2);
                    startActivity(intent);


                    break;
                case R.id.tv_home_study:

                    Intent intent1 = new Intent(getContext(), HomeActivity.class);
                    intent1.putExtra("tab", 3);
                    startActivity(intent1);


                    break;
                // Passes the whole stored class list, not just the three rows shown, as a
                // parcelable list extra.
                case R.id.tv_index_class_more:

                    if (classList != null) {
                        Intent intent3 = new Intent(getContext(), ClassListActivity.class);
                        intent3.putParcelableArrayListExtra("classList", (ArrayList<? extends Parcelable>) classList);
                        startActivity(intent3);
                    } else {
                        ToastUtil.showText(getContext(), "暂无更多班型");

                    }

                    break;
                case R.id.retry:

                    // Retry restarts the whole load; the retry panel is hidden again only when the
                    // project reply holds data.
                    initData();

                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the unread message count each time the fragment resumes; the IndexMessageBean
        // reply switches the message icon.
        indexPresenter.getMsgNum(returnToken());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when requestCode is 1000, resultCode is 201 and the returned isSelect extra is
        // true.
        if (requestCode == 1000 && resultCode == 201) {
            boolean isSelect = data.getBooleanExtra("isSelect", false);

            if (isSelect) {
                // Takes the chosen project from SharedPreferences rather than from the intent. It
                // then refreshes the countdown and all per-project lists for that id.
                indexPid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);

                indexPname = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.projectName);

                tvProjectName.setText(indexPname);


                setDay(indexPid);

                initIndexViewData();

            }

        }


    }

    @Override
    public void onScuess(Object object) {
        // One callback for every presenter request. Replies are told apart only by their class, so
        // a new request type needs its own instanceof branch here.
        if (object instanceof ProjectNewBean) {
            ProjectNewBean bean = (ProjectNewBean) object;


            dismissLoading();
            if (bean.getCode() == 0) {

                List<ProjectNewBean.DataBean> data = bean.getData();

                // With a success code but a null or empty list, none of the branches below run,
                // and the views stay as they were.
                if (data != null && data.size() > 0) {


                    netLin.setVisibility(View.GONE);
                    llIndexHome.setVisibility(View.VISIBLE);
                    boolean isLocalSave = false;
                    // Last saved project id; 0 means nothing has been saved yet, which skips
                    // straight to the interest-list lookup.
                    int savedPid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);

                    if (savedPid != 0) {
                        // Looks for the saved id among the projects' ids as initProData saves them
                        // (the id_list id where there is one, else the pro_list pid). A match
                        // selects that project with mode 2; with none, the interest list and then
                        // the first project are tried below.
                        for (int i = 0; i < data.size(); i++) {
                            ProjectNewBean.DataBean dataBean = data.get(i);
                            int pid = dataBean.getId_list() != null ? dataBean.getId_list().getId() : dataBean.getPro_list().getPid();

                            if (pid == savedPid) {
                                Log.i("indexFragment", "有首页pid");

                                initProData(dataBean, 2);
                                isLocalSave = true;
                                break;
                            }

                        }
                    }
                    if (!isLocalSave) {
                        // The interest list is stored as JSON and parsed with GsonUtil; only its
                        // last entry is used.
                        String like_list = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.like_list);

                        if (!TextUtils.isEmpty(like_list)) {
                            List<UserDataBean.PListBean> likeList = GsonUtil.toList(like_list, UserDataBean.PListBean.class);

                            int interestPid = 0;
                            if (likeList != null && likeList.size() > 0) {

                                String pname = likeList.get(likeList.size() - 1).getName();

                                interestPid = likeList.get(likeList.size() - 1).getId();
                            }
                            if (interestPid != 0) {
                                interestPid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.trialPid);

                            }
                            if (interestPid != 0) {
                                // Matches against each project's id_list id, not its pro_list pid;
                                // a hit loads that project in mode 1, which resets the stored
                                // subject type.
                                for (int i = 0; i < data.size(); i++) {
                                    ProjectNewBean.DataBean dataBean1 = data.get(i);
                                    if (dataBean1.getId_list() != null && dataBean1.getId_list().getId() == interestPid) {
                                        Log.i("indexFragment", "有感兴趣pid");

                                        initProData(dataBean1, 1, interestPid);
                                        isLocalSave = true;
                                        break;
                                    }

                                }
                            }
                        }
                        // Final fallback: the first project from the reply.
                        if (!isLocalSave) {
                            Log.i("indexFragment", "没有pid2");
                            initProData(data.get(0), 3);

                        }
                    }

                }
            } else {
                // A non-zero code shows the load-failure panel through loadFail.
                loadFail();
            }


        } else if (object instanceof ProjectCountDownBean) {
            ProjectCountDownBean projectSetDayBean = (ProjectCountDownBean) object;

            List<ProjectCountDownBean.DataBean> setDayBeanData = projectSetDayBean.getData();

            // A non-empty countdown list replaces the no-countdown text with a switcher that
            // rotates entries every 5000 ms; an empty list stops the switcher and shows that text
            // again.
            if (setDayBeanData != null && setDayBeanData.size() > 0) {
                cdsIndex.setVisibility(View.VISIBLE);
                tvIndexDistanceNo.setVisibility(View.GONE);

                cdsIndex.setInAnimation(R.anim.animation_down_up_in_animation)
                        .setOutAnimation(R.anim.animation_down_up_out_animation)
                        .bindData(setDayBeanData)
                        .startSwitch(5000);

            } else {
                cdsIndex.setVisibility(View.GONE);

                cdsIndex.clearSwitch();
                tvIndexDistanceNo.setVisibility(View.VISIBLE);

            }
        } else if (object instanceof IndexTabBean) {
            IndexTabBean bean = (IndexTabBean) object;

            // Builds a horizontal tab strip from the reply; a null or empty tab list leaves the
            // strip untouched.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                TabListAdapter tabListAdapter = new TabListAdapter(bean.getData(), getContext());

                tabListAdapter.setEvent(new TabListAdapter.EventT() {
                    @Override
                    public void joinClass(IndexTabBean.DataBean tabWebMsgBeanData, int position) {


                        if (tabWebMsgBeanData.getFun() != null) {

                            // Tab function types: 1 opens the class list, 2 opens trial courses
                            // with indexPid and indexPname, 3 opens the teacher list for indexPid,
                            // and 4 opens the literature list only when the function name equals
                            // one fixed label. Other types and names do nothing.
                            int types = tabWebMsgBeanData.getFun().getTypes();
                            if (types == 1) {

                                // Reuses the list from the last ClassList reply instead of
                                // requesting it again.
                                if (classList != null) {
                                    Intent intent = new Intent(getContext(), ClassListActivity.class);
                                    intent.putParcelableArrayListExtra("classList", (ArrayList<? extends Parcelable>) classList);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showText(getContext(), "暂无更多课程");

                                }
                            } else if (types == 2) {
                                Intent intent = new Intent(getContext(), AuditionCourseActivity.class);
                                intent.putExtra("indexPid", indexPid);

                                intent.putExtra("indexPname", indexPname);

                                startActivity(intent);
                            } else if (types == 3) {

                                Intent intent = new Intent(getContext(), TeacherListActivity.class);
                                intent.putExtra("indexPid", indexPid);
                                startActivity(intent);
                            } else if (types == 4) {
                                String name = tabWebMsgBeanData.getFun().getName();
                                if (name.equals("法律法规")) {
                                    Intent intent = new Intent(getContext(), LiteratureListActivity.class);
                                    startActivity(intent);
                                }

                            }

                        }
                    }


                });


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHomeTab.setLayoutManager(linearLayoutManager);
                rvHomeTab.setAdapter(tabListAdapter);
            }


        } else if (object instanceof IndexNoticeBean) {
            IndexNoticeBean indexNoticeBean = (IndexNoticeBean) object;
            if (indexNoticeBean.getCode() == 0 && indexNoticeBean != null && indexNoticeBean.getData() != null && indexNoticeBean.getData().size() > 0) {

                List<IndexNoticeBean.DataBean> mData = indexNoticeBean.getData();
                // Rotates notices every 5000 ms. mData is captured by the click listener, so a
                // click position indexes the same list that was bound.
                nsIndexNotice.setInAnimation(R.anim.animation_down_up_in_animation)
                        .setOutAnimation(R.anim.animation_down_up_out_animation)
                        .bindData(mData)
                        .startSwitch(5000);

                nsIndexNotice.setClick(new NoticesSwitcher.ClickInterFace() {
                    @Override
                    public void onClickView(int position) {

                        String noticTitle = mData.get(position).getTitle();

                        String url = mData.get(position).getUrl();
                        // Opens the web view, with type extra 3, only when the notice has a
                        // non-empty url; otherwise the click does nothing.
                        if (url != null && url.length() > 0) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("title", noticTitle);
                            intent.putExtra("url", url);
                            intent.putExtra("type", 3);

                            startActivity(intent);
                        }


                    }
                });

            } else {

                // A failed or empty notice reply stops the switcher.
                nsIndexNotice.clearSwitch();
            }


        } else if (object instanceof IndexTeacherList) {

            IndexTeacherList teacherList = (IndexTeacherList) object;
            // A successful, non-empty teacher list shows the banner and hides the no-teacher text;
            // any other reply does the opposite.
            if (teacherList.getCode() == 0 && teacherList.getData() != null && teacherList.getData().size() > 0) {
                //首页老师轮播图
                customViewBanner.setVisibility(View.VISIBLE);
                tvTeacherNodata.setVisibility(View.GONE);

                teacherBanner(teacherList.getData());
            } else {
                customViewBanner.setVisibility(View.GONE);
                tvTeacherNodata.setVisibility(View.VISIBLE);

            }
        } else if (object instanceof ClassList) {
            // This local variable shadows the field, so the assignment below uses this.classList
            // to keep the full reply.
            ClassList classList = (ClassList) object;
            if (classList.getCode() == 0) {
                List<ClassList.DataItemBean> data = classList.getData();

                if (data != null && data.size() > 0) {
                    this.classList = data;
                    List<ClassList.DataItemBean> shownClasses = new ArrayList<>();
                    // Shows at most three classes on the home screen. For example, five classes
                    // show the first three, and all five stay stored.
                    if (data.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            shownClasses.add(data.get(i));
                        }
                    } else {

                        shownClasses.addAll(data);
                    }

                    rvHomeClass.setVisibility(View.VISIBLE);
                    tvHomeClassNodata.setVisibility(View.GONE);

                    ClassListAdapter classListAdapter = new ClassListAdapter(shownClasses, getContext());
                    classListAdapter.setEvent(new ClassListAdapter.EventT() {
                        @Override
                        public void joinClass(ClassList.DataItemBean bean, int position) {

                            Intent intent = new Intent(getContext(), ClassInfoActivity.class);
                            // The tapped class item is passed whole as the data extra.
                            intent.putExtra("data", bean);
                            startActivity(intent);


                        }

                    });
                    rvHomeClass.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The layout manager is set on every reply, but a divider is added only when
                    // none exists, so repeated replies don't stack dividers.
                    if (rvHomeClass.getItemDecorationCount() == 0) {
                        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getContext(), OrientationHelper.VERTICAL);
                        rvHomeClass.addItemDecoration(decoration);
                    }
                    rvHomeClass.setAdapter(classListAdapter);

                } else {
                    Log.e("班型", "onScuess: bbbbbbb");

                    // A reply with no classes or an error code hides the class list and shows the
                    // no-data text.
                    noClassData();
                }
            } else {

                Log.e("班型", "onScuess: ddddddddd");
                noClassData();
            }
        } else if (object instanceof FrameBean) {
            FrameBean bean = (FrameBean) object;
            int err = bean.getErr();
            Log.e("tag", "onScuess: " + err);
            // Opens the evaluation dialog only when err is 0 and the reply's data flag is true.
            if (err == 0) {
                if (bean.isData()) {
                    showEvaluateDialog();
                }
            }
        } else if (object instanceof TeacherBean) {
            TeacherBean bean = (TeacherBean) object;
            int code = bean.getCode();
            if (code == 0) {
                TeacherBean.ListBean data = bean.getData();
                if (data != null) {
                    // Stores the teacher's user id and name for the dialog greeting and for
                    // postComment.
                    teac_id = data.getUserid();
                    teac_name = data.getName();

                }
            }
        } else if (object instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) object;
            String msg = bean.getMsg();
            // The reply to postComment: after the later button (isLater 1) nothing is shown;
            // otherwise the server message is shown as a toast.
            if (isLater == 1) {

            } else {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

            }
        } else if (object instanceof IndexMessageBean) {

            IndexMessageBean indexMessageBean = (IndexMessageBean) object;
            // A positive unread count switches to the red message icon; zero or less restores the
            // plain icon.
            if (indexMessageBean.getData() > 0) {
                information.setImageResource(R.mipmap.iv_my_message_red);
            } else {
                information.setImageResource(R.mipmap.iv_my_message);

            }

        }


    }

    /**
     * Shorthand that passes 0 as interestPid.
     */
    private void initProData(ProjectNewBean.DataBean dataBean, int mode) {
        initProData(dataBean, mode, 0);
    }

    /**
     * mode is 1 for an interest-list match and 2 or 3 otherwise; only mode == 1 is checked, and it
     * decides how the stored subject type is chosen.
     */
    private void initProData(ProjectNewBean.DataBean dataBean, int mode, int interestPid) {

        ProjectNewBean.TprojListBean project = dataBean.getPro_list();

        // indexPid and indexPname must be set before initIndexViewData, which sends requests only
        // for a non-zero indexPid.
        indexPid = project.getPid();

        indexPname = project.getPname();
        initIndexViewData();

        tvProjectName.setText(project.getPname());

        String exam_at = project.getExam_at();

        setDay(indexPid);

        // Stores the pro_list pid and name first; when id_list is present, the same two keys are
        // overwritten with the id_list id and name.
        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectId, project.getPid());

        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectName, project.getPname());
        ProjectNewBean.OldProjListBean id_list = dataBean.getId_list();
        if (id_list != null) {
            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectId, id_list.getId());

            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.projectName, id_list.getName());
            if (mode == 1) {

                // In interest mode, the subject type is reset to the first entry of id_list's
                // list.
                if (id_list != null && id_list.getList() != null && id_list.getList().size() > 0) {
                    Log.i("indexFragment", "匹配上感兴趣pid");
                    String dataName = id_list.getList().get(0).getName();

                    int id = id_list.getList().get(0).getId();
                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeId, id);

                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeName, "" + dataName);
                }
            } else {
                if (id_list != null && id_list.getList() != null && id_list.getList().size() > 0) {

                    // In other modes, a stored subject type id is kept if it appears in the list;
                    // otherwise the first entry is stored. For example, stored 40 with ids [31,
                    // 40] keeps 40, while stored 99 stores 31.
                    int savedSubjectTypeId = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.subjectTypeId);
                    if (savedSubjectTypeId != 0) {
                        boolean isMatch = false;
                        for (int i = 0; i < id_list.getList().size(); i++) {
                            ProjectNewBean.OldProjListItemBean projListItemBean = id_list.getList().get(i);
                            int id = projListItemBean.getId();
                            if (id == savedSubjectTypeId) {
                                Log.i("indexFragment", "匹配存的pid");
                                isMatch = true;
                                String dataName = projListItemBean.getName();

                                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeId, id);

                                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeName, "" + dataName);
                                break;
                            }

                        }
                        if (!isMatch) {//默认第一个
                            Log.i("indexFragment", "没有匹配存的pid1");

                            String dataName = id_list.getList().get(0).getName();
                            int id = id_list.getList().get(0).getId();
                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeId, id);

                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeName, "" + dataName);
                        }
                    } else {

                        Log.i("indexFragment", "没有匹配存的pid2");
                        String dataName = id_list.getList().get(0).getName();
                        int id = id_list.getList().get(0).getId();
                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeId, id);

                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.subjectTypeName, "" + dataName);
                    }


                }
            }
        }

    }

    private void initIndexViewData() {
        // Does nothing while indexPid is 0. The four requests share one params map holding only
        // pid, and each reply lands in its own onScuess branch.
        if (indexPid != 0) {
            if (classList != null) {
                // Empties the stored classes, so the more button passes an empty list until the
                // new ClassList reply arrives.
                classList.clear();
            }

            Map<String, Object> params = new HashMap<>();

            params.put("pid", indexPid);

            indexPresenter.tabList(returnToken(), params);
            indexPresenter.noticesList(returnToken(), params);

            indexPresenter.teacherList(returnToken(), params);

            indexPresenter.classList(returnToken(), params);
        }
    }

    /**
     * Hides the class list and shows the no-data text; used for both an empty list and an error
     * code.
     */
    public void noClassData() {
        rvHomeClass.setVisibility(View.GONE);
        tvHomeClassNodata.setVisibility(View.VISIBLE);
        tvHomeClassNodata.setText("暂无数据");

    }


    @Override
    public void onFaile(String msg) {
        // Returns early when textOne is null, so a failure that arrives while the views are not
        // bound touches nothing.
        if (textOne == null) {
            return;
        } else {
            // Chooses the no-network or load-failed text and icon depending on whether the device
            // reports a network. In both cases the retry panel replaces the content layout.
            boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
            if (!networkAvailable) { //没有网络
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            tv_index_retry.setVisibility(View.VISIBLE);

            netLin.setVisibility(View.VISIBLE);
            llIndexHome.setVisibility(View.GONE);
        }
    }

    /**
     * Same panel as onFaile's load-failed case, without the network check, and it also dismisses
     * the loading indicator.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));

        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        tv_index_retry.setVisibility(View.VISIBLE);

        netLin.setVisibility(View.VISIBLE);
        llIndexHome.setVisibility(View.GONE);
    }


    /**
     * Requests the exam countdown for the given project; the reply is a ProjectCountDownBean
     * handled in onScuess.
     */
    private void setDay(int indexPid) {

        Map<String, Object> params = new HashMap<>();

        params.put("pid", indexPid);

        indexPresenter.getProjectCoutDown(returnToken(), params);
    }

    /**
     * Builds a non-cancelable dialog for rating the teacher. Any exception while building or
     * showing it is caught and ignored, so the dialog simply does not appear.
     */
    public void showEvaluateDialog() {
        try {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_evaluate, null);


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(v);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            TextView later_mo = v.findViewById(R.id.later_mo);

            TextView go_evalute = v.findViewById(R.id.go_evalute);

            TextView text_num = v.findViewById(R.id.text_num);
            TextView text_uname = v.findViewById(R.id.text_uname);


            RecyclerView type_re = v.findViewById(R.id.type_re);

            EditText ed_evaluate = v.findViewById(R.id.ed_evaluate);
            text_uname.setText("学员您好,请对您的学管师" + teac_name + "进行评价:");
            // Five satisfaction labels shown in a three-column grid; the chosen position becomes
            // the score.
            List<String> strings = new ArrayList<>();
            strings.add("非常满意");
            strings.add("满意");
            strings.add("一般");
            strings.add("不满意");
            strings.add("非常不满意");
            EvaluateTypeAdapter evaluateTypeAdapter = new EvaluateTypeAdapter(getActivity(), strings);
            type_re.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            type_re.setAdapter(evaluateTypeAdapter);


            ed_evaluate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Updates the counter on every edit. For example, 37 characters shows
                    // "37/200".
                    String content = ed_evaluate.getText().toString();
                    int length = content.length();
                    text_num.setText(length + "/200");
                }
            });

            evaluateTypeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemListener() {
                @Override
                public void onClick(View view, int pos, String item) {
                    evaluateTypeAdapter.setDefSelect(pos);
                    String s = strings.get(pos);
                    // Maps position to score as 5 - pos: the first label gives 5 and the fifth
                    // gives 1.
                    score_type = 5 - pos;

                }
            });

            go_evalute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Submitting requires a picked rating. Submitting sets isLater to 2, so the
                    // server reply is shown as a toast.
                    if (score_type == 0) {
                        Toast.makeText(getActivity(), "请选择满意度", Toast.LENGTH_SHORT).show();

                    } else {
                        isLater = 2;
                        comment = ed_evaluate.getText().toString();
                        postComment();
                        dialog.dismiss();

                    }

                }
            });

            later_mo.setOnClickListener(v1 -> {

                // The later button sends a neutral score of 3 with whatever text was typed.
                // isLater 1 suppresses the reply toast.
                score_type = 3;

                isLater = 1;


                comment = ed_evaluate.getText().toString();

                postComment();

                dialog.dismiss();


            });


            dialog.show();
            Window dialogWindow = dialog.getWindow();

            // The transparent background is set only after show(). requireNonNull throws if there
            // is no window, and that exception is caught by the surrounding try.
            Objects.requireNonNull(dialogWindow).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the evaluation built from the fields filled by the TeacherBean reply and the dialog;
     * the GlobalBean reply is handled in onScuess according to isLater.
     */
    public void postComment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teach_id", teac_id);
        params.put("teach_name", teac_name);

        params.put("comm_type", comm_type);

        params.put("score_type", score_type);

        params.put("comment", comment);
        indexPresenter.postComment(returnToken(), params);
    }

    public void teacherBanner(final List<IndexTeacherList.DataItemBean> dataBeanList) {

        // The banner autoplays every 3000 ms. A click opens the teacher list for the current
        // indexPid, whatever item was tapped.
        if (dataBeanList.size() > 0) {
            customViewBanner.setList(dataBeanList);
            customViewBanner.setViewPagerIsScroll(true);
            customViewBanner.isAutoPlay(true);
            customViewBanner.setDelayTime(3000);
            customViewBanner.start();
            customViewBanner.setOnBannerListener(new OnBannerListener() {

                @Override
                public void OnBannerClick(int position) {
                    //点击跳转到老师列表
                    IndexTeacherList.DataItemBean dataItemBean = dataBeanList.get(position);

                    Intent intent = new Intent(getContext(), TeacherListActivity.class);
                    intent.putExtra("indexPid", indexPid);
                    startActivity(intent);
                }
            });

            // Posted so the width is read after layout; the height is set to width / 3.7, so a
            // width of 1080 px gives 291 px.
            customViewBanner.post(new Runnable() {
                @Override
                public void run() {
                    int width = customViewBanner.getWidth();

                    ViewGroup.LayoutParams layoutParams = customViewBanner.getLayoutParams();
                    layoutParams.height = (int) (width / 3.7);

                    customViewBanner.setLayoutParams(layoutParams);

                }

            });
        } else {
            // With an empty list, the banner is cleared and autoplay stops.
            customViewBanner.setList(new ArrayList());
            customViewBanner.stopAutoPlay();

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started; onStop pauses it.
        customViewBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        customViewBanner.stopAutoPlay();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public int getFragmentLayoutId() {
        // Layout inflated for this fragment; every @BindView id above must exist in it.
        return R.layout.fragment_index;
    }
}
