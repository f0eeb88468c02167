/*
 * Loads the question categories for one project, then builds one swipeable page per category, plus
 * a leading page with s_id 0. Each page is a QuestionTabFragment that fetches its own list.
 * initData asks QuestionPresenter for the categories, and the presenter answers through onScuess
 * with a QuestionTablistBean or through onFaile with a message. Each outcome shows one of three
 * sibling views and hides the other two: llQuestionData holds the tabs and pager, netLin holds the
 * error and a retry that reruns initData, and rlNoData holds the empty state.
 */
package net.valmezo.app.fragment.question;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.home.QuestionTablistBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.home.QuestionPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

public class QuestionFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.tab_question)
    TabLayout tabLayout;
    @BindView(R.id.vp_question_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.ll_question_data)
    LinearLayout llQuestionData;
    /**
     * Read from shared preferences in initData and passed to every tab page as its p_id.
     */
    private int indexPid;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;


    /**
     * The empty-state text and image are set once here, so noData only has to toggle visibility.
     */
    @Override
    protected void initView(View view) {
        tvNoData.setText("暂时还没有相关问答～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_record);
    }

    @Override
    protected void initData() {
        // Every call, including a retry from the error view, builds a new presenter and parameter
        // map.
        QuestionPresenter questionPresenter = new QuestionPresenter(this);
        HashMap<String, Object> params = new HashMap<>();
        indexPid = SharedPreferencesUtil.getInstance(getContext()).getIntSP(Constants.projectId);
        // The categories of the current project, as the pages use it.
        params.put("p_id", String.valueOf(indexPid));
        questionPresenter.getQuestionTab(returnToken(), params);
    }

    private int page = 1;

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        if (response instanceof QuestionTablistBean) {
            QuestionTablistBean responses = (QuestionTablistBean) response;
            int code = responses.getCode();
            String msg = responses.getMsg();
            // Code 0 is success. Any other code goes to onFaile with the server message, so it
            // shows the same error view as a transport failure.
            if (code == 0) {
                List<QuestionTablistBean.DataBean> dataTab = responses.getData();
                // A successful reply with a null or empty list shows the empty view instead of a
                // pager holding only the leading tab.
                if (dataTab==null || dataTab.size()<=0){
                    Log.e("tag", "onScuess: rrrr" );
                    noData();
                }else {
                    llQuestionData.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    List<Fragment> fragmentList = new ArrayList<>();
                    // The leading entry is inserted into the returned list itself, so dataTab
                    // indices line up with fragmentList and the tab titles. Example: categories
                    // with s_id 5 and 7 become [0, 5, 7], giving three pages.
                    // QuestionTabFragment.getData omits s_id for the page with 0.
                    QuestionTablistBean.DataBean dataBean = new QuestionTablistBean.DataBean();
                    dataBean.setS_id(0);
                    dataBean.setS_name("全部");
                    dataTab.add(0, dataBean);
                    for (int i = 0; i < dataTab.size(); i++) {
                        fragmentList.add(new QuestionTabFragment().newInstance(indexPid, dataTab.get(i).getS_id()));
                    }
                    // -1 is ViewPager2's default offscreen limit.
                    viewPager2.setOffscreenPageLimit(-1);
                    // The adapter hands out the prebuilt fragments by position rather than
                    // creating new ones. It is tied to this fragment's child fragment manager and
                    // to this fragment's lifecycle.
                    viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                        @NonNull
                        @Override
                        public Fragment createFragment(int position) {
                            return fragmentList.get(position);
                        }

                        @Override
                        public int getItemCount() {
                            return fragmentList.size();
                        }
                    });
                    // With autoRefresh false, titles are set once at attach and are not rebuilt if
                    // the adapter changes.
                    new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            tab.setText(dataTab.get(position).getS_name());
                        }
                    }).attach();
                    // A background thread waits 10 ms, then selects the first tab and page on the
                    // UI thread, so the selection runs after this setup call has returned.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabLayout.getTabAt(0).select();
                                        viewPager2.setCurrentItem(0);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else {
                onFaile(msg);
            }
        }
    }

    @Override
    public void onFaile(String message) {
        Log.e("tag", "onFaile:bbb "+message );
        dismissLoading();
        // textOne is null once the bindings are cleared, so a failure that arrives after the view
        // is gone only dismisses the loading indicator.
        if (textOne == null) {
            return;
        }
        loadCourseFail(NetUtil.isNetworkAvailable(getContext()));
    }

    /**
     * 展示加载失败
     */
    public void loadCourseFail(boolean networkAvailable) {
        llQuestionData.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        // Retry reruns initData, which requests the category list again from the start.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // false means no network: the no-network image and wording are used. true means the
        // network is up but the request or reply failed.
        if (!networkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
    }

    /**
     * 展示空页面
     */
    public void noData() {
        // Shows only the empty view, whose content initView already set.
        llQuestionData.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_question;
    }
}
