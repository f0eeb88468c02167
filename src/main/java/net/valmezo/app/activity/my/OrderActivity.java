/*
 * Shows the user's orders as two swipeable pages, one OrderFragment per entry of tablist, each
 * created with the matching tabTypes code. Two custom header tabs mirror the ViewPager. Swiping
 * fires onPageSelected, which recolours the headers. Tapping a header recolours it and moves the
 * pager, so both paths end in the same visual state. Once initView has built the pager, it is also
 * published in Constants.ORDERPAGER so other code can reach it.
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
import net.valmezo.app.base.Constants;
import net.valmezo.app.fragment.my.OrderFragment;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.vp_order)
    ViewPager orderPager;
    /**
     * Titles handed to PagerAdapter. Its length sets how many pages initView builds, so tabTypes
     * must have at least as many entries.
     */
    public static String[] tablist = {"待付款", "已付款"};
    /**
     * Type codes passed to each OrderFragment by index: page 0 gets "0" and page 1 gets "1".
     */
    String[] tabTypes={"0","1"};
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.tv_order_no_pay)
    TextView noPay;
    @BindView(R.id.view_order_no_pay)
    View noPayView;
    @BindView(R.id.rl_order_no)
    RelativeLayout reNo;
    @BindView(R.id.tv_order_pay)
    TextView pay;
    @BindView(R.id.view_order_pay)
    View payView;
    @BindView(R.id.ll_order_pay)
    LinearLayout linPay;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("我的订单");
        List<Fragment> list= new ArrayList<>();
        for (int i = 0; i <tablist.length; i++) {
            // Every page gets an empty string as the second argument; only the type code differs
            // between them.
            list.add(OrderFragment.newInstance(tabTypes[i],""));
        }
        PagerAdapter adapter=new PagerAdapter(getSupportFragmentManager(),list,tablist);
        orderPager.setAdapter(adapter);
        // The listener is attached only after this call, so selecting page 0 here does not run
        // onPageSelected, and the headers keep the look set in the layout.
        orderPager.setCurrentItem(0);
        orderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 maps to selectUnpaidTab and page 1 to selectPaidTab. Any other index leaves the
                // headers unchanged.
                if (i==0){
                    selectUnpaidTab();
                }else if (i==1){
                    selectPaidTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Stores this activity's pager in a static so code elsewhere can switch pages. It holds a
        // value only after initView has run and until onDestroy clears it.
        Constants.ORDERPAGER=orderPager ;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        if (Constants.ORDERPAGER == orderPager) {
            Constants.ORDERPAGER = null;
        }
        super.onDestroy();
    }
    // Highlights the unpaid tab (page 0)
    private void selectUnpaidTab(){
        noPay.setTextColor(getResources().getColor(R.color.dataSelect));
        pay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.INVISIBLE);
        noPayView.setVisibility(View.VISIBLE);
    }
    // Highlights the paid tab (page 1)
    private void selectPaidTab(){
        pay.setTextColor(getResources().getColor(R.color.dataSelect));
        noPay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.VISIBLE);
        noPayView.setVisibility(View.INVISIBLE);
    }

    /**
     * A header tap applies the highlight first and then moves the pager. When the page actually
     * changes, onPageSelected reapplies the same highlight, so the end state matches a swipe.
     */
    @OnClick({R.id.im_back, R.id.rl_order_no, R.id.ll_order_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:finish();
                break;
            case R.id.rl_order_no:
                selectUnpaidTab();
                orderPager.setCurrentItem(0);
                break;
            case R.id.ll_order_pay:
                selectPaidTab();
                orderPager.setCurrentItem(1);
                break;
        }
    }

}
