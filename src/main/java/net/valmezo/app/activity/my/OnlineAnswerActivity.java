/*
 * Shows a two-page question screen: one page for asking a question and one listing the user's
 * questions, in a pager with two tab labels above it. Tapping a label and changing the page both
 * call the same pair of helpers. Those helpers recolor the labels and swap which underline is
 * visible, so the tab state follows the current page either way. A red badge on the second tab is
 * driven by setRed and is hidden whenever the second page is selected.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.PagerAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.fragment.my.question.AskQuesFragment;
import net.valmezo.app.fragment.my.question.QuesListFragment;
import net.valmezo.app.view.NoScrollViewPager;

public class OnlineAnswerActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.vp_online_answer)
    NoScrollViewPager questionPager;
    @BindView(R.id.tv_online_answer_downloading)
    TextView tvDownloading;
    @BindView(R.id.view_online_answer_downloading)
    View lineDownloading;
    @BindView(R.id.tv_online_answer_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.view_online_answer_downloaded)
    View lineDownloaded;
    @BindView(R.id.ll_online_answer)
    LinearLayout lin;

    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.view_online_answer_red)
    TextView red;

    /**
     * Passed to the adapter as page titles, in the same order as the fragment list.
     */
    public static String[] TAB_TITLE = new String[]{"我要提问", "我的问题"};

    @Override
    protected void initView() {

        toolbarTitles.setText("在线答疑");

        // Captured by the second label's click listener, which clears its text when the user
        // leaves for the list.
        AskQuesFragment  ZXAskQuesFragment=new AskQuesFragment();
        QuesListFragment quesListFragment=new QuesListFragment();

        List<Fragment> list=new ArrayList<>();
        list.add(ZXAskQuesFragment);
        list.add(quesListFragment);


        PagerAdapter pagerAdapter=new PagerAdapter(getSupportFragmentManager(),list,TAB_TITLE);

        questionPager.setAdapter(pagerAdapter);


        // onPageSelected fires for swipes and also for setCurrentItem calls from the label
        // listeners, so both paths end here.
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                if(i==0){
                    selectAskTab();
                }else if(i==1){
                    selectMyQuestionsTab();
                    // Viewing the list hides the badge, whatever count was last passed to setRed.
                    red.setVisibility(View.GONE);
                }

            }



            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        tvDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAskTab();
                questionPager.setCurrentItem(0);
            }
        });

        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyQuestionsTab();
                if(ZXAskQuesFragment !=null){
                    // Clears the ask page's text before switching to the list page.
                    ZXAskQuesFragment.cleartext();
                }
                questionPager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void initData() {
        // The badge starts hidden until setRed receives a positive count.
        red.setVisibility(View.GONE);
    }

    /**
     * Any count above 0 shows the badge; 0 or a negative count hides it. The count itself is never
     * displayed.
     */
    public void setRed(int num){
        if(num>0){
            red.setVisibility(View.VISIBLE);
        }else{
            red.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the second label in the accent color and moves the underline under it. INVISIBLE
     * keeps the other underline's space, so the labels don't shift.
     */
    private void selectMyQuestionsTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(getResources().getColor(R.color.color537BFE));
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);
    }

    private void selectAskTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.color537BFE));
        tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
        lineDownloading.setVisibility(View.VISIBLE);
        lineDownloaded.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.im_back) {
            finish();
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_online_answer;
    }
}
