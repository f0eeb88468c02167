/*
 * Shows a user's saved course videos for one project. Users can filter them by subject type and by
 * subject, delete some in an edit mode, or open one in the player. Each resume or pull-to-refresh
 * sends a CourseCollPresenter list request keyed by project_id, and every reply arrives in
 * onScuess, which branches on the response class. A list reply fills allData and shows the first
 * type's first subject; both filter popups later rebuild the adapter from allData. An item click
 * stores dataBean and requests that subject's list, whose reply becomes videoDatas before setData
 * starts playback.
 */
package net.valmezo.app.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.adapter.course.course.CourseCollectListAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.FilterDataBean;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.bean.login.LowBean;
import net.valmezo.app.bean.my.CollListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseListPresenter;
import net.valmezo.app.presenter.course.SpeedPlayPresenter;
import net.valmezo.app.presenter.my.CourseCollPresenter;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.LocalLiveToHuodeVideoUtill;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.Util;
import net.valmezo.app.view.datafilter.DataFilterPopupWindow;

/**
 * Acts as the view for several presenters at once, so onScuess and onFaile receive results from
 * list, delete and item-click requests alike.
 */
public class CourseCollectActiity extends BaseActivity implements Contract.BaseView {

    /**
     * The refresh footer; load-more is switched on but immediately marked as having no more data
     * in initData.
     */
    @BindView(R.id.foot_collect_course)
    ClassicsFooter footer;

    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @BindView(R.id.rv_collect_course)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @BindView(R.id.refreshLayout_collect_course)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_bottom_collect_course_del)
    TextView tvBottomDel;

    @BindView(R.id.tv_bottom_collect_course_all)
    TextView tvBottomAll;

    @BindView(R.id.rl_bottom_collect_course)
    RelativeLayout rlBottomAll;

    @BindView(R.id.tv_course_collect_screen_type)
    TextView tvScreenType;

    @BindView(R.id.tv_course_collect_screen_year)
    TextView tvScreenSubject;

    /**
     * The no-data panel's image and texts are set once in initView and overwritten by noData when
     * a list comes back empty.
     */
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_course_collect_filter)
    LinearLayout llFilter;

    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;

    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;

    // 网络错误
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

    /**
     * Built on a type-filter tap whenever it is not showing, so its option list is the current
     * allData.
     */
    private DataFilterPopupWindow filterPopupWindow1;
    /**
     * Replaced by a fresh adapter on every initAdapter call; null until the first non-empty list
     * reply, so the click handlers check it.
     */
    private CourseCollectListAdapter collectCourseListAdapter;
    /**
     * Read from the launching Intent, defaulting to 0 when absent, and sent as project_id with
     * every list request.
     */
    private int projectId;
    private String projectName;
    /**
     * The full reply of the last successful list request; both filter callbacks search it rather
     * than the popup's own list.
     */
    private List<CollListBean.DataBean> allData;
    /**
     * The course last clicked in the list; setData reads it, so it must be set before a
     * CourseTabBean reply arrives.
     */
    private CollListBean.CourseBean dataBean;
    /**
     * Remembers the type-filter selection between openings of filterPopupWindow1.
     */
    private Map<String, List<String>> filterSelectMap1 = new HashMap<>();
    /**
     * Playable list built from the clicked subject's course list and handed to the player with the
     * clicked item.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    @Override
    public int getActivityLayoutId() {
        // Asks for full-screen mode as a side effect of supplying the layout id.
        setFullScreen(true);
        return R.layout.activity_collect_course;
    }

    @Override
    protected void initView() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        // The toolbar label doubles as the edit-mode flag: "编辑" (Edit) means not editing, "取消"
        // (Cancel) means editing.
        toolbarRightTest.setText("编辑");

        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_coll);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers both the first display and the return from the player
        // or any other screen.
        getData();
    }

    @Override
    protected void initData() {
        projectId = getIntent().getIntExtra("projectId", 0);
        projectName = getIntent().getStringExtra("projectName");


        smartRefreshLayout.setEnableLoadMore(true);
        // Marking no more data right after enabling load-more leaves the footer in its end state,
        // so pulling up never starts a load.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        // This is a static field, so blanking it changes the no-more-data text for every
        // ClassicsFooter in the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ignores a pull that lands while the activity is closing.
                if (isFinishing()) {
                    return;
                }
                getData();
                // The spinner is closed on a fixed 2000 ms timer, not when the reply arrives, so a
                // slow reply can land after the spinner has gone.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The layout field can be null by the time the timer fires if the activity
                        // was torn down meanwhile.
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

        });

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.tv_bottom_collect_course_del,
            R.id.tv_bottom_collect_course_all,R.id.retry,R.id.tv_no_data_already})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.retry:
                // Shows the loading indicator first; onScuess or onFaile dismisses it.
                showLoading();
                getData();
                break;

            case R.id.tv_no_data_already:
                Intent intent = new Intent(this, HomeActivity.class);
                // Opens HomeActivity on its tab 3 and closes this screen, so back does not return
                // to the empty list.
                intent.putExtra("tab", 3);
                startActivity(intent);
                finish();
                break;

            case R.id.toolbar_right_test:
                // Entering edit mode reveals the bottom bar and switches the adapter into its
                // selectable state; leaving it goes through closeAllSelect.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    rlBottomAll.setVisibility(View.VISIBLE);
                    if (collectCourseListAdapter != null) {
                        collectCourseListAdapter.setGuan(true);
                    }
                } else {
                    closeAllSelect();
                }
                break;

            case R.id.tv_bottom_collect_course_del:
                if (collectCourseListAdapter != null) {
                    collectCourseListAdapter.deletingData();
                }
                break;

            case R.id.tv_bottom_collect_course_all:
                // The button's own text tracks select-all state. Selecting all enables delete and
                // shows the count from getchecked, e.g. 3 items give "删除(3)". Undoing it disables
                // delete and resets its label.
                if (tvBottomAll.getText().equals("全选")) {
                    if (collectCourseListAdapter != null) {
                        collectCourseListAdapter.selectAll();
                        int getchecked = collectCourseListAdapter.getchecked();
                        tvBottomDel.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        tvBottomDel.setText("删除" + "(" + getchecked + ")");
                        tvBottomDel.setEnabled(true);
                    }
                    tvBottomAll.setText("取消全选");
                } else {
                    tvBottomAll.setText("全选");
                    if (collectCourseListAdapter != null) {
                        collectCourseListAdapter.unSelectAll();
                        tvBottomDel.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        tvBottomDel.setText("删除");
                        tvBottomDel.setEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * Leaves edit mode: restores the "编辑" label, clears every selection and hides the bottom bar.
     * The bar is hidden even when no adapter exists.
     */
    private void closeAllSelect() {
        toolbarRightTest.setText("编辑");
        if (collectCourseListAdapter != null) {
            collectCourseListAdapter.setGuan(false);
            tvBottomDel.setText("删除");
            collectCourseListAdapter.unSelectAll();
        }
        rlBottomAll.setVisibility(View.GONE);
    }

    /**
     * A new presenter is built for each request; the reply comes back through onScuess as a
     * CollListBean or through onFaile.
     */
    public void getData() {
        CourseCollPresenter presenter = new CourseCollPresenter(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("project_id", projectId);
        presenter.co_list(returnToken(this), map);
    }


    /**
     * Leaves edit mode first, then sends the ids as one comma-joined value.
     */
    public void deleteColl(ArrayList<Integer> list) {
        closeAllSelect();
        SpeedPlayPresenter speedPlayPresenter = new SpeedPlayPresenter(this);
        HashMap<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // The first id goes in bare and each later one after a comma, so [3, 7, 9] becomes
        // "3,7,9"; an empty list leaves the builder empty.
        for (int i = 0; i < list.size(); i++) {
            if (builder.length() == 0) {
                builder.append(list.get(i));
            } else {
                builder.append("," + String.valueOf(list.get(i)));
            }
        }
        // The StringBuilder itself, not a String copy, is stored under play_ids.
        map.put("play_ids", builder);
        speedPlayPresenter.deleteColl(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        // Every successful reply, of whatever type, closes the loading indicator.
        dismissLoading();
        if (data instanceof CollListBean) {
            CollListBean bean = (CollListBean) data;
            final int code = bean.getCode();
            String msg = bean.getMsg();
            // The retry button's text is reset here.
            retry.setText("去听课");

            // A non-zero code only shows the server message as a toast; the current list and
            // panels stay as they are.
            if (code == 0) {
                allData = bean.getData();
                if (allData != null && allData.size() > 0) {
                    // Only the first subject type is shown at first; other types are reached
                    // through the type popup.
                    CollListBean.DataBean beanAll = allData.get(0);
                    tvScreenType.setText(beanAll.getC_subject_name());

                    if (beanAll != null) {
                        // An empty subject list for the first type counts as no data, even when
                        // other types have subjects.
                        final List<CollListBean.SubjectBeans> subjectList = beanAll.getSubject_list();
                        if (subjectList.size() > 0) {
                            tvScreenType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    showProjectMore(tvScreenType, allData);
                                }
                            });
                            if (subjectList != null && subjectList.size() > 0) {
                                // The first subject of the first type becomes the initial
                                // selection shown under the year filter label.
                                CollListBean.SubjectBeans currentSubject = subjectList.get(0);
                                tvScreenSubject.setText(currentSubject.getSubject_name());

                                List<CollListBean.CourseBean> currentCourseBeans = new ArrayList<>();
                                if (currentSubject.getVideo_list() != null && currentSubject.getVideo_list().size() > 0) {
                                    // Each course bean is stamped with its subject, year, type and
                                    // project, because setData later reads them from the clicked
                                    // bean alone.
                                    for (int i = 0; i < currentSubject.getVideo_list().size(); i++) {
                                        CollListBean.CourseBean courseBean = currentSubject.getVideo_list().get(i);
                                        courseBean.setYear(currentSubject.getYear());
                                        courseBean.setSubjectId(currentSubject.getSubject_id());
                                        courseBean.setSubjectName(currentSubject.getSubject_name());
                                        courseBean.setSubjectTypeId(beanAll.getC_subject_id());
                                        courseBean.setSubjectTypeName(beanAll.getC_subject_name());
                                        courseBean.setProjectId(projectId);
                                        courseBean.setProjectName(projectName);
                                        currentCourseBeans.add(courseBean);
                                    }
                                }

                                // The subject popup is bound to this type's subjects; choosing
                                // another type in the type popup rebinds it.
                                tvScreenSubject.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showSubjectMore(subjectList);
                                    }
                                });
                                initAdapter(currentCourseBeans);

                                // Hides the error and empty panels and shows the filter bar and
                                // list.
                                netLin.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                                llFilter.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);

                            } else {
                                noData();
                            }
                        } else {
                            noData();
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(CourseCollectActiity.this, msg);
            }
        } else if (data instanceof LowBean) {
            LowBean infoBean = (LowBean) data;
            if (infoBean.getCode() == 0) {
                getData();
            } else {
                ToastUtil.showText(CourseCollectActiity.this, infoBean.getMsg());
            }

        } else if (data instanceof CourseTabBean) {
            CourseTabBean tabBean = (CourseTabBean) data;
            int err = tabBean.getErr();
            String msg = tabBean.getMsg();

            if (err == 0) {
                CourseTabBean.DataBean tabBeanData = tabBean.getData();
                List<CourseTabBean.DataBean.ListBean> list = tabBeanData.getList();

                if (list != null && list.size() > 0) {

                    videoDatas = LocalLiveToHuodeVideoUtill.startLocal(list);
                    setData();
                }
            } else {
                ToastUtil.showText(CourseCollectActiity.this, msg);
            }
        }
    }

    /**
     * The list passed in is captured by the click listener, so a click position always indexes the
     * list this adapter was built from. The toolbar and bottom-bar views are handed to the adapter
     * along with the list.
     */
    private void initAdapter(final List<CollListBean.CourseBean> list) {
        collectCourseListAdapter = new CourseCollectListAdapter(this, list, toolbarRightTest, tvBottomAll, tvBottomDel, rlBottomAll);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(collectCourseListAdapter);

        collectCourseListAdapter.setOnItemClickListener(new CourseCollectListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Storing the bean here is what setData later reads, once the reply to the request
                // below comes back.
                dataBean = list.get(position);
                int sub_id = list.get(position).getSubject_id();
                int is_live = list.get(position).getIs_live();

                HashMap<String, Object> map = new HashMap<>();
                map.put("subject_id", sub_id);
                // The bean's is_live value is sent as the type parameter.
                map.put("type", is_live);
                Log.e("tag", "OnItemClick: " + is_live);
                CourseListPresenter courseListPresenter = new CourseListPresenter(CourseCollectActiity.this);
                courseListPresenter.startsLocal(returnToken(CourseCollectActiity.this), map);
            }
        });

    }

    /**
     * Gathers the fields stamped on the clicked bean during list building and passes them with
     * videoDatas to JumpVideoUtill. It reads dataBean without a check, so it must follow an item
     * click.
     */
    public void setData() {
        String url = dataBean.getUrl();
        int subject_id = dataBean.getSubject_id();
        String subject_name = dataBean.getSubject_name();
        String projectName = dataBean.getProjectName();
        int projectId = dataBean.getProjectId();
        int is_live = dataBean.getIs_live();
        int year = dataBean.getYear();

        int now_time = dataBean.getNow_time();
        String live_room_id = "";
        // The call passes 0, "1", an empty room id and true as fixed values alongside the bean's
        // fields.
        JumpVideoUtill.jumpLocalVideo(this, url, dataBean.getPlay_id(), dataBean.getName(), dataBean.getSubject_type_id(),
                dataBean.getSubject_type_name(), subject_id, subject_name, projectId, projectName, 0, "1", now_time, live_room_id,
                is_live, year,true,videoDatas);
    }

    private void showProjectMore(TextView stateTitle, final List<CollListBean.DataBean> stateList) {
        // 项目弹框
        if (filterPopupWindow1 == null || !filterPopupWindow1.isShowing()) {
            // The type popup is rebuilt from the current list on each opening and restores the
            // last choice from filterSelectMap1.
            filterPopupWindow1 = new DataFilterPopupWindow<>(this, "courese_subject_type", stateList, new DataFilterPopupWindow.PopInterFace() {
                @Override
                public void close() {
                    Util.setBackgroundAlpha(CourseCollectActiity.this, 1.0f);
                }

                @Override
                public void commit(List<FilterDataBean.FilterDataModelList> data, Map<String, List<String>> map) {
                    // Saves the selection map so the next opening can show it as chosen.
                    filterSelectMap1 = map;
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            FilterDataBean.FilterDataModelList filterDataModelListNew = data.get(i);
                            String getListId = filterDataModelListNew.getList_id();
                            String getListName = filterDataModelListNew.getList_name();
                            // With several items in data, the label ends up showing the last one.
                            tvScreenType.setText(getListName);

                            for (int j = 0; j < allData.size(); j++) {
                                CollListBean.DataBean dataBean = allData.get(j);
                                // Type ids are compared as strings, so an id of 12 matches a list
                                // id of "12". The first matching type wins, because of the break
                                // below.
                                if (("" + dataBean.getC_subject_id()).equals(getListId)) {
                                    List<CollListBean.CourseBean> currentCourseBeans = new ArrayList<>();

                                    if (dataBean.getSubject_list() != null && dataBean.getSubject_list().size() > 0) {
                                        final List<CollListBean.SubjectBeans> currentSubjectBeans = dataBean.getSubject_list();

                                        if (currentSubjectBeans != null && currentSubjectBeans.size() > 0) {
                                            // Switching type always resets the subject filter to
                                            // that type's first subject.
                                            CollListBean.SubjectBeans currentSubject = currentSubjectBeans.get(0);
                                            tvScreenSubject.setText(currentSubject.getSubject_name());

                                            if (currentSubject.getVideo_list() != null && currentSubject.getVideo_list().size() > 0) {
                                                for (int k = 0; k < currentSubject.getVideo_list().size(); k++) {
                                                    CollListBean.CourseBean courseBean = currentSubject.getVideo_list().get(k);
                                                    courseBean.setSubjectId(currentSubject.getSubject_id());
                                                    courseBean.setSubjectName(currentSubject.getSubject_name());
                                                    courseBean.setYear(currentSubject.getYear());
                                                    courseBean.setSubjectTypeId(dataBean.getC_subject_id());
                                                    courseBean.setSubjectTypeName(dataBean.getC_subject_name());
                                                    courseBean.setProjectId(projectId);
                                                    courseBean.setProjectName(projectName);
                                                    currentCourseBeans.add(courseBean);
                                                }
                                            }
                                        }
                                        // The subject popup is rebound to the new type's subjects
                                        // so its options match the selected type.
                                        tvScreenSubject.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                showSubjectMore(currentSubjectBeans);
                                            }
                                        });
                                        // A matching type with no subjects skips this block, so
                                        // the list and the subject label keep their previous
                                        // state.
                                        initAdapter(currentCourseBeans);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }
            });
        }
        // A saved selection is applied only when the popup has options to mark.
        if (stateList != null && stateList.size() > 0) {
            filterPopupWindow1.setSeletDataLocal(filterSelectMap1);
        }
        // Tapping the label toggles the popup: it opens and dims the window to 0.6 alpha, or
        // closes and restores full opacity.
        if (!filterPopupWindow1.isShowing()) {
            filterPopupWindow1.showAtLocation(stateTitle, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            Util.setBackgroundAlpha(CourseCollectActiity.this, 0.6f);
        } else {
            filterPopupWindow1.dismiss();
            Util.setBackgroundAlpha(CourseCollectActiity.this, 1.0f);
        }

    }

    /**
     * Unlike the type popup, a new subject popup is built on each tap, so no earlier choice is
     * kept.
     */
    private void showSubjectMore(final List<CollListBean.SubjectBeans> stateList) {
        DataFilterPopupWindow filterPopupWindow = new DataFilterPopupWindow<>(this, "courese_subject", stateList, new DataFilterPopupWindow.PopInterFace() {
            @Override
            public void close() {
                Util.setBackgroundAlpha(CourseCollectActiity.this, 1.0f);
            }

            @Override
            public void commit(List<FilterDataBean.FilterDataModelList> data, Map<String, List<String>> map) {
                if (data != null) {

                    // Declared outside the selection loop, so beans from every selected subject
                    // pile into one list.
                    List<CollListBean.CourseBean> currentCourseBeans = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        FilterDataBean.FilterDataModelList filterDataModelListNew = data.get(i);
                        filterDataModelListNew.getList_name();
                        String getListId = filterDataModelListNew.getList_id();

                        // Every type in allData is searched, not only the type shown, and a match
                        // ends only that type's inner search.
                        for (int j = 0; j < allData.size(); j++) {
                            CollListBean.DataBean dataBean = allData.get(j);

                            for (int k = 0; k < dataBean.getSubject_list().size(); k++) {

                                CollListBean.SubjectBeans currentSubject = dataBean.getSubject_list().get(k);

                                if (getListId.equals("" + currentSubject.getSubject_id())) {
                                    tvScreenSubject.setText(currentSubject.getSubject_name());

                                    if (currentSubject.getVideo_list() != null && currentSubject.getVideo_list().size() > 0) {
                                        for (int l = 0; l < currentSubject.getVideo_list().size(); l++) {
                                            CollListBean.CourseBean courseBean = currentSubject.getVideo_list().get(l);
                                            courseBean.setSubjectId(currentSubject.getSubject_id());
                                            courseBean.setSubjectName(currentSubject.getSubject_name());
                                            courseBean.setYear(currentSubject.getYear());
                                            courseBean.setSubjectTypeId(dataBean.getC_subject_id());
                                            courseBean.setSubjectTypeName(dataBean.getC_subject_name());
                                            courseBean.setProjectId(projectId);
                                            courseBean.setProjectName(projectName);
                                            currentCourseBeans.add(courseBean);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Called once per selected item with the growing list, so the last call
                        // shows the beans of all selected subjects together.
                        initAdapter(currentCourseBeans);
                    }
                }
            }
        });
        // Dims the window while the popup is open; the close callback restores full opacity.
        filterPopupWindow.showAtLocation(tvScreenSubject, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        Util.setBackgroundAlpha(CourseCollectActiity.this, 0.6f);
    }

    /**
     * 请求失败
     */
    @Override
    public void onFaile(String msg) {
        // Any failed request, including delete and item-click requests, replaces the list with the
        // error panel.
        dismissLoading();
        errorData();
    }

    /*
     * 错误页面出现
     */
    public void errorData(){
        // Returns early when the views are no longer bound, as after the screen is torn down,
        // since every line below touches them.
        if(textOne==null){
            return;
        }
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);

        // Picks the message by current connectivity: one text and image when offline, another when
        // the network works but the request failed.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Retry is always shown here; tapping it shows the loader and sends the list request
        // again.
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * 没有数据
     */
    public void noData() {
        // Shows the empty panel and hides the list, filter bar and error panel. Its text replaces
        // the one set in initView, while its button still leads to HomeActivity's tab 3.
        rlNoData.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        tvNoData.setText("还没有收藏课程哦～");
        tvNoDataAlready.setText("去听课");
        tvNoDataAlready.setVisibility(View.VISIBLE);
    }

}
