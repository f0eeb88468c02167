/*
 * Shows the practice-record screen: a tab strip picks a record type code, and for the chosen
 * subject the screen asks DoRecodePresenter for summary statistics and for a paged list of
 * records, whose results come back through onScuess or onFaile. initData restores the saved
 * project and subject from shared preferences and calls dataSetlist, which fixes sid and sname,
 * builds the adapter and sends the first two requests. Every later request reuses the shared
 * fields sid, type and page. Record pages are appended to the list shared with the adapter, so
 * page and list must be reset together before loading a fresh first page. Tapping the subject
 * label opens a picker whose result goes back into dataSetlist.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.change.QuestionSubjectActivity;
import net.valmezo.app.activity.subject.DoExActivity;
import net.valmezo.app.adapter.mine.RecodeAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.bean.topic.RecodeBean;
import net.valmezo.app.bean.topic.StatisticsBean;
import net.valmezo.app.presenter.question.DoRecodePresenter;
import net.valmezo.app.util.ErrorCodeUtill;
import net.valmezo.app.util.GsonUtil;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.CircleProgressBar;
import net.valmezo.app.view.SmartRefresh1Layout;

public class TopicRecodeActivity extends BaseActivity {
    @BindView(R.id.cpb_topic_recode_circle)
    CircleProgressBar progressViewCircle;
    @BindView(R.id.li_topic_recode_data_card)
    LinearLayout dataCardLine;
    @BindView(R.id.li_topic_recode_data_card_philosophy)
    LinearLayout dataCardPhilosophy;
    @BindView(R.id.tv_topic_recode_text_1)
    TextView textDo;
    @BindView(R.id.li_topic_recode_data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.tv_topic_recode_text_2)
    TextView textErr;
    @BindView(R.id.li_topic_recode_data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.tv_topic_recode_text_3)
    TextView textAll;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tab_topic_recode)
    TabLayout tab_topic_recode;
    @BindView(R.id.srl_topic_recode)
    SmartRefresh1Layout smartRefresh1Layout;
    @BindView(R.id.prr_topic_recode)
    RecyclerView recyclerView;
    @BindView(R.id.cf_topic_recode)
    ClassicsFooter footer;
    @BindView(R.id.iv_topic_recode_retry_no)
    ImageView ivDoRecodeRetry;
    @BindView(R.id.tv_topic_recode_no)
    TextView tvDoRecodeNo;
    @BindView(R.id.li_topic_recode_nodata)
    LinearLayout linKong;
    @BindView(R.id.tv_topic_recode)
    TextView tvDoRecode;
    private RecodeAdapter ZXRecodeAdapter;
    private DoRecodePresenter basePresenter;
    /**
     * 1-based page number sent to the server; onLoadMore increments it, and tab changes, subject
     * changes and the retry tap reset it to 1.
     */
    private int page = 1;
    /**
     * Type code sent with both requests; "0" is the starting value, and loadStatistics expands it into
     * the full set of specific codes.
     */
    private String type = "0";
    /**
     * Tab labels in display order; onTabSelected translates their positions into type codes, so
     * reordering this array needs the same change there.
     */
    String[] items = {"全部", "章节练习", "历年真题", "模拟试题", "月考", "高频错题", "高频考点"};
    /**
     * Record rows owned here and handed to the adapter; each page is appended, so clearData must
     * run before reloading from page 1.
     */
    List<RecodeBean.DataBean.TTnlogListBean> list;
    private List<RecodeBean.DataBean.TTnlogListBean> t_tnlog_list;
    private List<ProjectBean.DataBean.TprojListBean> tproj_list;
    private String sname;
    /**
     * Subject id as a string, set only in dataSetlist and sent with both requests.
     */
    private String sid;

    /**
     * Sets the toolbar title and the empty-state image and text; onFaile and loadFail later
     * overwrite that text.
     */
    @Override
    protected void initView() {
        toolbarTitle.setText("刷题记录");
        ivDoRecodeRetry.setBackground(ContextCompat.getDrawable(this, R.mipmap.iv_no_course_record));
        tvDoRecodeNo.setText("还没有做题记录哦～");
    }

    @Override
    protected void initData() {
        basePresenter = new DoRecodePresenter(this);
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab triggers no load; the first load comes from dataSetlist instead.
        for (int i = 0; i < items.length; i++) {
            tab_topic_recode.addTab(tab_topic_recode.newTab().setText(items[i]));
        }
        tab_topic_recode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to a type code, and the order is not sequential: position 1
                // gives "2" while position 2 gives "1". Tapping the fourth tab (position 3), for
                // example, sets type "3" for both requests.
                if (tab.getPosition() == 0) {//全部
                    type = "0";
                } else if (tab.getPosition() == 1) {//章节练习
                    type = "2";
                } else if (tab.getPosition() == 2) {//历年真题
                    type = "1";
                } else if (tab.getPosition() == 3) {//模拟试题
                    type = "3";
                } else if (tab.getPosition() == 4) {//月考
                    type = "6";
                } else if (tab.getPosition() == 5) {//高频错题
                    type = "7";
                } else if (tab.getPosition() == 6) {//高频考点
                    type = "8";
                }
                // Page and rows are reset before asking for page 1; otherwise the new type's
                // records would be appended after the previous type's rows.
                if (sid == null) return;
                page = 1;
                clearData();
                smartRefresh1Layout.setNoMoreData(false);
                loadStatistics(type);
                getData(page, type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        list = new ArrayList<>();
        // The subject list of the project whose id equals the saved project id goes to
        // dataSetlist. If the JSON is empty or no project matches, dataSetlist is not called, so
        // sid stays unset and no request is sent.
        String projectJson = SharedPreferencesUtil.getInstance(this).getSP(Constants.TOPICPROJECTJSON);
        int projectId = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.projectId);
        if (!TextUtils.isEmpty(projectJson)) {
            ProjectBean.DataBean mBean = GsonUtil.toObj(projectJson, ProjectBean.DataBean.class);
            tproj_list = mBean.getTproj_list();
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                if (id == projectId) {
                    dataSetlist(tproj_list.get(i).getSubject_list());
                    break;
                }
            }
        }
        // Only pull-up loading is used; pull-down refresh is turned off.
        smartRefresh1Layout.setEnableLoadMore(true);
        smartRefresh1Layout.setEnableRefresh(false);
        // This assigns a static field of ClassicsFooter, so the text applies to every
        // ClassicsFooter in the process, not just this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多记录了～";
        smartRefresh1Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull-up fetches the next page for the current type, and onScuess appends
                // the result.
                page++;
                getData(page, type);
            }
        });
    }

    /**
     * Chooses the active subject and restarts loading for it. The saved subject id is compared
     * with each entry's s_id; with a saved id 12 and entries 10 and 12, entry 12 is chosen. The
     * method then rebuilds the layout manager and adapter around the shared list, resets page to 1
     * and requests statistics and the first page for the current type. A null or empty list leaves
     * everything unchanged.
     */
    private void dataSetlist(List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list) {
        int subjectId = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.subjectTypeId);
        if (subject_list != null) {
            if (subject_list.size() > 0) {
                int num = 0;
                if (subjectId != 0) {
                    // The loop does not break, so when several entries share the saved s_id, the
                    // last one wins.
                    for (int i = 0; i < subject_list.size(); i++) {
                        ProjectBean.DataBean.TprojListBean.SubjectListBean subject = subject_list.get(i);
                        int s_id = subject.getS_id();
                        if (subjectId == s_id) {
                            num++;
                            sid = subject.getS_id() + "";
                            sname = subject.getS_name();
                            tvDoRecode.setText(sname);
                        }
                    }
                }
                // fall back to the first subject when the saved one is not in the list
                if (num == 0) {
                    sid = subject_list.get(0).getS_id() + "";
                    sname = subject_list.get(0).getS_name();
                    tvDoRecode.setText(sname);
                }
                list.clear();
                // Vertical scrolling is turned off in the RecyclerView itself.
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(manager);
                // A new adapter is built on every subject change and receives the current sname
                // when it is constructed.
                ZXRecodeAdapter = new RecodeAdapter(this, list, sname);
                recyclerView.setAdapter(ZXRecodeAdapter);
                page = 1;
                smartRefresh1Layout.setNoMoreData(false);
                loadStatistics(type);
                getData(page, type);
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_topic_recode;
    }

    /**
     * Builds the statistics query with sid as an Integer and type_ids as an int array. Type "0"
     * expands to {1, 2, 3, 6, 7, 8}, the same codes the other six tabs use. Any other type becomes
     * a one-element array, so "7" gives {7}. Because of Integer.parseInt, type must be numeric.
     */
    public void loadStatistics(String type) {
        Map<String, Object> query = new HashMap<>();
        query.put("sid", Integer.valueOf(sid));
        if (type.equals("0")) {
            query.put("type_ids", new int[]{1, 2, 3, 6, 7, 8});
        } else {
            query.put("type_ids", new int[]{Integer.parseInt(type)});
        }
        basePresenter.getStatistics(returnToken(this), query);
    }


    /**
     * Requests one page of records with a fixed page size of 15. onScuess uses the same 15 to
     * detect the last page, so change both together. Here sid and type are sent as strings, unlike
     * in loadStatistics.
     */
    public void getData(int pageNo, String type) {
        HashMap<String, Object> queryTopicList = new HashMap<>();
        queryTopicList.put("pnum", "15");
        queryTopicList.put("page", pageNo);
        queryTopicList.put("sid", sid);
        queryTopicList.put("type_id", type);
        basePresenter.getData(returnToken(this), queryTopicList);
    }

    /**
     * Back closes the screen, the subject label opens the picker, and the retry image requests
     * page 1 of the current type.
     */
    @OnClick({R.id.im_back, R.id.iv_topic_recode_retry_no, R.id.tv_topic_recode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_topic_recode:
                openSubjectPicker();
                break;
            case R.id.iv_topic_recode_retry_no://重新加载
                page = 1;
                clearData();
                smartRefresh1Layout.setNoMoreData(false);
                getData(1, type);
                break;
        }
    }

    /**
     * Finds the project whose id equals the saved project id and opens QuestionSubjectActivity
     * with request code 1000. It passes that one project as a serializable list, plus the total
     * project count. Nothing opens if tproj_list is null, the saved id is 0 or no project matches.
     * The reply is handled in onActivityResult.
     */
    private void openSubjectPicker() {
        List<ProjectBean.DataBean.TprojListBean> content = new ArrayList<>();
        int projectId = SharedPreferencesUtil.getInstance(this).getIntSP(Constants.projectId);
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                if (projectId != 0 && projectId == id) {
                    content.add(tproj_list.get(i));
                    Intent intent = new Intent(this, QuestionSubjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) content);
                    startActivityForResult(intent, 1000);
                    return;
                }
            }
        }
    }

    /**
     * Only empties the shared list; the adapter sees the change when the next page calls setData.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Handles both presenter result types. A record result on err 0 shows the list and appends the
     * page, or shows the empty view when total is 0. Any other err goes to loadFail. A statistics
     * result fills the three counters and the progress ring. On a statistics error, err -5 calls
     * startLogin and any other error shows a toast.
     */
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof RecodeBean) {
            // The load-more animation is finished for every record result, including errors, so
            // the footer never stays spinning.
            smartRefresh1Layout.finishLoadMore();
            RecodeBean recodeBean = (RecodeBean) o;
            if (recodeBean.getErr() == 0) {
                RecodeBean.DataBean data = recodeBean.getData();
                if (data != null) {
                    int total = data.getTotal();
                    // unbind sets the bound views to null; this returns early when a result
                    // arrives after that.
                    if (linKong == null) return;
                    if (total > 0) {
                        smartRefresh1Layout.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        t_tnlog_list = data.getT_tnlog_list();
                        // A page shorter than 15 marks the end. With total 20, page 1 brings 15
                        // rows and page 2 brings 5, so 5 < 15 disables further loading. When the
                        // last page holds exactly 15 rows, the end is marked only after the next,
                        // shorter page arrives.
                        if (t_tnlog_list != null && t_tnlog_list.size() < 15) {
                            smartRefresh1Layout.setNoMoreData(true);
                        }
                        list.addAll(data.getT_tnlog_list());
                        ZXRecodeAdapter.setData(list);
                        // The listener is set again on every page; it reads the shared list at
                        // click time, so position indexes across all pages loaded so far.
                        ZXRecodeAdapter.setOnItemClickListener(new RecodeAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                if (OtherUtils.isClickAllowed()) {
                                    if (list.size() > 0) {
                                        int typeId = list.get(position).getType_id();
                                        int id = list.get(position).getId();
                                        // Opens DoExActivity for the clicked record with its
                                        // type_id, its id as both tq_id and n_id, the current sid
                                        // and the saved project id; the other extras are fixed
                                        // values.
                                        Intent intent = new Intent(TopicRecodeActivity.this, DoExActivity.class);
                                        intent.putExtra("type", typeId);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("tq_id", id);
                                        intent.putExtra("n_id", id);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        intent.putExtra("s_id", sid);
                                        intent.putExtra("p_id", SharedPreferencesUtil.getInstance(TopicRecodeActivity.this).getIntSP(Constants.projectId));
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        smartRefresh1Layout.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                loadFail();
            }
        } else if (o instanceof StatisticsBean) {
            StatisticsBean statisticsBean = (StatisticsBean) o;
            int err = statisticsBean.getErr();
            if (err == 0) {
                StatisticsBean.DataBean data = statisticsBean.getData();
                if (data != null) {
                    int allCount = data.getAll();
                    int doneCount = data.getDoX();
                    int errorCount = data.getErr();
                    textDo.setText(doneCount + "");
                    textAll.setText(allCount + "");
                    textErr.setText(errorCount + "");
                    if (doneCount == 0) {
                        setCircleProgress(0);
                    } else {
                        // Progress is the done count as a percentage of all, rounded up. For 7
                        // done out of 30, 7 / 30 * 100 = 23.33, which becomes 24.
                        setCircleProgress((int) Math.ceil((double) doneCount / (double) allCount * 100));
                    }
                }
            } else if (err == ErrorCodeUtill.LOGIN_EXPIRED) {
                // The error code is passed to startLogin as a string.
                startLogin(String.valueOf(err));
            } else {
                Toast.makeText(TopicRecodeActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Ignores calls after the progress view has been unbound.
     */
    public void setCircleProgress(int progress) {
        if (progressViewCircle == null) return;
        progressViewCircle.setProgress(progress);
    }

    /**
     * Accepts only request 1000 with result code 200. It takes the first project from the "result"
     * extra and reloads through dataSetlist, which again picks the subject by the saved subject
     * id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == 200) {
                List<ProjectBean.DataBean.TprojListBean> result = (List<ProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
                if (result != null && result.size() > 0) {
                    ProjectBean.DataBean.TprojListBean listBean = result.get(0);
                    if (listBean != null) {
                        dataSetlist(listBean.getSubject_list());
                    }
                }
            }
        }
    }

    /**
     * Hides the list and shows the empty view. The message depends on whether the network is
     * available, and tapping the image retries through onViewClicked.
     */
    public void onFaile(String error) {
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        smartRefresh1Layout.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        if (!networkAvailable) {
            tvDoRecodeNo.setText("您的网络好像出现了点问题点击图片重试");
        } else {
            tvDoRecodeNo.setText("数据加载失败点击图片重试");
        }
    }

    /**
     * Used when the record request returns a non-zero err; it shows the same empty view with the
     * load-failure text.
     */
    public void loadFail() {
        dismissLoading();
        smartRefresh1Layout.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        tvDoRecodeNo.setText("数据加载失败点击图片重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator still showing when the screen goes away.
        dismissLoading();
    }
}
