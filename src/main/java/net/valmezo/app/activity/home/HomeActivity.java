/*
 * Hosts the five-page home screen (TabDb: home, question bank, study, Q&A, mine): a ViewPager2
 * whose pages come from TabDb, driven by a bottom TabLayout whose tabs use a custom icon-and-label
 * view. Selecting a tab restyles every tab and jumps the pager to that page; swiping is disabled,
 * so tabs are the only way to change page. On start, and on each new intent, an int extra "tab"
 * (1-based, 1..5) can pick the starting tab. It also asks one presenter for an app-update check
 * and another for settings, and both results come back through onScuess. The back key asks for
 * confirmation before the activity finishes.
 */
package net.valmezo.app.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.viewpager.HomeFragmentAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.UpdateBean;
import net.valmezo.app.bean.home.SettingInfoBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.APPUpdatePresenter;
import net.valmezo.app.presenter.my.HomeActivityPresenter;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.UpdateAppUtill;

public class HomeActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.vp_home)
    ViewPager2 vpHome;
    @BindView(R.id.tb_home)
    TabLayout tbHome;
    /**
     * Filled by initTab in TabDb order, so index i here matches tab i and the icon and label
     * arrays at index i.
     */
    private List<Fragment> fragmentList;
    private List<String> tabNameList;

    private HomeActivityPresenter contractPresenter;

    /**
     * Index of the most recently selected tab, written by the tab listener.
     */
    private int currentPostion = 0;

    /**
     * The single-screen flag is set here, before the layout id is returned.
     */
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Must run before the adapter is built, because it is what fills fragmentList.
        initTab();
        HomeFragmentAdapter homeFragmentAdapter = new HomeFragmentAdapter(fragmentList, this);
        vpHome.setAdapter(homeFragmentAdapter);
        // The limit equals the page count, so every page stays created and is not rebuilt when the
        // user switches tabs.
        vpHome.setOffscreenPageLimit(fragmentList.size());
        // attach() rebuilds the tab list from the adapter and calls onConfigureTab for each
        // position, so each tab gets a fresh custom view from getTabView.
        TabLayoutMediator mediator = new TabLayoutMediator(tbHome, vpHome, false,false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(position));
            }
        });
        mediator.attach();
        // Swiping is off, so pages change only through tab selection.
        vpHome.setUserInputEnabled(false);
        // Removes any listener that was already registered, including the mediator's, so page
        // switching goes only through the listener below, which also restyles the tabs.
        tbHome.clearOnTabSelectedListeners();
        tbHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles all tabs first, then moves the pager without animation.
                updateTabs();
                currentPostion = tbHome.getSelectedTabPosition();
                vpHome.setCurrentItem(tbHome.getSelectedTabPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Publishes this activity through static fields, so other code can reach the home screen
        // through them.
        Constants.Activity = this;
        ConfigUtil.activity = this;
    }

    /**
     * Tabs are added here with their text and custom views; these are replaced by the mediator's
     * own tabs when it attaches.
     */
    private void initTab() {
        String[] tabsTxt = TabDb.getTabsTxt();
        fragmentList = new ArrayList<>();
        tabNameList = new ArrayList<>();
        for(int i =0;i<tabsTxt.length;i++){
            fragmentList.add(TabDb.getFragments()[i]);
            tabNameList.add(tabsTxt[i]);
            tbHome.addTab(
                    tbHome.newTab().
                            setText(tabsTxt[i]).
                            setCustomView(getTabView(i)));
        }
    }

    /**
     * Builds one tab view from footer_tabs. Only position 0 starts in the selected style, which
     * matches tab 0 being the default selection; updateTabs corrects the styling after any change.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        TextView tv= view.findViewById(R.id.footer_tv);
        tv.setText(TabDb.getTabsTxt()[position]);
        if (position==0){
            ((TextView)view.findViewById(R.id.footer_tv)).setTextColor(Color.BLACK);
            ((ImageView)view.findViewById(R.id.footer_iv)).setImageResource(TabDb.getTabsImgLight() [position]);
        }else {
            ((TextView)view.findViewById(R.id.footer_tv)).setTextColor(Color.GRAY);
            ((ImageView)view.findViewById(R.id.footer_iv)).setImageResource(TabDb.getTabsImg() [position]);
        }

        return view;
    }

    /**
     * For each tab, the selected one gets black text and the "light" icon, and every other tab
     * gets grey text and the normal icon. For example, selecting index 1 makes tab 0 grey with
     * tab_shouye_nor.
     */
    private void updateTabs() {
        if (tbHome != null) {
            int tabCount = tbHome.getTabCount();
            for (int a = 0; a < tabCount; a++) {
                View customView = tbHome.getTabAt(a).getCustomView();
                ImageView tabIcon = customView.findViewById(R.id.footer_iv);
                if (a == tbHome.getSelectedTabPosition()) {
                    ((TextView)customView.findViewById(R.id.footer_tv)).setTextColor(Color.BLACK);
                    tabIcon.setImageResource(TabDb.getTabsImgLight()[a]);
                } else {
                    ((TextView)customView.findViewById(R.id.footer_tv)).setTextColor(Color.GRAY);
                    tabIcon.setImageResource(TabDb.getTabsImg()[a]);
                }
            }
        }
    }


    protected void initData() {
        contractPresenter = new HomeActivityPresenter(this);
        // The tag is 1-based: tag N selects tab N-1. A missing extra (0) or any other value leaves
        // the current selection alone.
        int tag = getIntent().getIntExtra("tab", 0);
        if (tag==1){
            tbHome.selectTab(tbHome.getTabAt(0));
        }
        else if (tag==2){
            tbHome.selectTab(tbHome.getTabAt(1));
        }
        else if (tag==3){
            tbHome.selectTab(tbHome.getTabAt(2));
        }
        else if (tag==4){
            tbHome.selectTab(tbHome.getTabAt(3));
        }
        else if (tag==5){
            tbHome.selectTab(tbHome.getTabAt(4));
        }
        // Starts the update check and the settings request; neither waits for the other, and their
        // results arrive in either order through onScuess.
        APPUpdatePresenter updatePresenter = new APPUpdatePresenter(this);
        updatePresenter.update();
        contractPresenter.getSetting(returnToken(HomeActivity.this));

    }


    @Override
    public void onScuess(Object object) {
        // Both presenters report here, so the result type decides the handling. Any other type is
        // ignored.
        if(object instanceof UpdateBean){
            UpdateBean versionEntity = (UpdateBean) object;
            new UpdateAppUtill().isUpodate(this,versionEntity);
        }
        else if(object instanceof SettingInfoBean){
            SettingInfoBean settingInfoBean = (SettingInfoBean) object;
            List<SettingInfoBean.Datas> datas = settingInfoBean.getData();
            // Settings are used only when the response code is 0 and data is non-null.
            if(settingInfoBean.getCode()== 0){
                if (datas != null) {
                    for(int i = 0;i < settingInfoBean.getData().size();i++){
                        SettingInfoBean.Datas data = settingInfoBean.getData().get(i);
                        // An entry counts only if both the id and the comment text match. Id 1 is
                        // the customer-service phone and id 2 is the complaint phone. Each is
                        // stored only when its status is 1, both in SharedPreferences and in a
                        // static constant; otherwise the earlier value is kept.
                        if(data.getId()==1 && data.getComment().equals("客服电话")){
                            if(data.getStatus() == 1){
                                SharedPreferencesUtil.getInstance(this).putSP(Constants.fourphone, data.getValue());
                                Constants.PHONE= data.getValue();
                            }
                        }else if(data.getId()==2 && data.getComment().equals("投诉电话")){
                            if(data.getStatus() == 1){
                                SharedPreferencesUtil.getInstance(this).putSP(Constants.tsphone, data.getValue());
                                Constants.PHONETS= data.getValue();
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onFaile(String string) { }


    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same 1-based mapping as initData when an intent is delivered to the existing
        // instance.
        int tag = intent.getIntExtra("tab", 0);
        if (tag==1){
            tbHome.selectTab(tbHome.getTabAt(0));
        }
        else if (tag==2){
            tbHome.selectTab(tbHome.getTabAt(1));
        }
        else if (tag==3){
            tbHome.selectTab(tbHome.getTabAt(2));
        }
        else if (tag==4){
            tbHome.selectTab(tbHome.getTabAt(3));
        }
        else if (tag==5){
            tbHome.selectTab(tbHome.getTabAt(4));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingPopup();
        if (Constants.Activity == this) {
            Constants.Activity = null;
        }
        if (ConfigUtil.activity == this) {
            ConfigUtil.activity = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted: the activity finishes only if the user taps the positive
        // button, and the negative button just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog exitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        finish();
                    })
                    .setNegativeButton(R.string.quxiao, null)
                    .create();
            // The button colours are set in the show listener because the dialog's buttons are not
            // available until the dialog is shown.
            exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    exitDialog.getButton(exitDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    exitDialog.getButton(exitDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            exitDialog.show();
            // Returning true consumes the event, so the default back handling does not also close
            // the activity.
            return true;
        }
        Log.e("tag", "onKeyDown: ");
        return super.onKeyDown(keyCode, event);
    }

}
