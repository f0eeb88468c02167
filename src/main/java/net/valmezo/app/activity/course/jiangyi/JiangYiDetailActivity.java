/*
 * Shows one handout's list of entries and drives a manage mode for selecting and deleting them.
 * initView reads a serialized JiangYiBean and an isLocal flag from the launching Intent. If there
 * are entries it builds a JiangYiDetailAdapters over them; if not, it switches to the no-data
 * panel. onViewClicked then toggles manage mode, select-all and deletion, keeping the toolbar
 * label, select-all label, checkbox and counter in step with the adapter's setGuan, selectAll,
 * unSelectAll and deletingData calls. The adapter field stays null when there are no entries, and
 * every click path except back depends on that.
 */
package net.valmezo.app.activity.course.jiangyi;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.jiangyi.JiangYiDetailAdapters;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.course.JiangYiBean;

/**
 * 讲义的详情
 */
public class JiangYiDetailActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rv_jiangyi)
    RecyclerView recycle;
    @BindView(R.id.cb_jiangyi_is_select)
    CheckBox isSelect;
    @BindView(R.id.tv_jiangyi_all)
    TextView all;
    @BindView(R.id.li_jiangyi_all)
    LinearLayout linAll;
    @BindView(R.id.tv_jiangyi_delete)
    TextView delete;
    @BindView(R.id.tv_jiangyi_num)
    TextView num;
    @BindView(R.id.rl_jiangyi_delete)
    RelativeLayout reDelete;
    @BindView(R.id.ll_jiangyi_delete)
    LinearLayout linDelete;
    private JiangYiDetailAdapters jiangYiDetailAdapters;
    /**
     * Entries taken from the bean; if this is null or empty, no adapter is created.
     */
    private List<JiangYiBean.DetailBean> detailBeans;
    private String name;
    private boolean isLocal;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout ll_no_data_main;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The caller must put a JiangYiBean under "list"; getName is called on it with no null
        // check.
        JiangYiBean jiangYiBean = (JiangYiBean) intent.getSerializableExtra("list");
        isLocal = intent.getBooleanExtra("isLocal", false);
        name = jiangYiBean.getName();
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        detailBeans = jiangYiBean.getDetailBeans();
        if (detailBeans != null && detailBeans.size() > 0) {
            // The adapter receives the same checkbox, select-all label, counter, toolbar label and
            // delete bar that onViewClicked changes, plus the handout name and the isLocal flag.
            jiangYiDetailAdapters = new JiangYiDetailAdapters(this, detailBeans, isSelect, all, num, name, toolbarRightTest, reDelete, isLocal);
            recycle.setLayoutManager(new LinearLayoutManager(this));
            recycle.setAdapter(jiangYiDetailAdapters);
        } else {
            // With no entries the list and delete bar are hidden and the no-data panel is shown
            // with its message; jiangYiDetailAdapters stays null.
            recycle.setVisibility(View.GONE);
            reDelete.setVisibility(View.GONE);
            ll_no_data_main.setVisibility(View.VISIBLE);
            tv_no_data.setText("暂无讲义哦");
        }
    }

    @Override
    public int getActivityLayoutId() {
        // Switches the window to full screen as a side step before returning the layout ID.
        setFullScreen(true);
        return R.layout.activity_jiang_yi_detail;
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.ll_jiangyi_delete, R.id.tv_jiangyi_delete, R.id.li_jiangyi_all})
    public void onViewClicked(View view) {
        //没有讲义时只响应返回
        if (jiangYiDetailAdapters == null && view.getId() != R.id.im_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Manage mode is tracked only by the toolbar text: "管理" means normal mode and any
                // other text means manage mode is on, so changing the label means changing this
                // comparison too.
                if (toolbarRightTest.getText().equals("管理")) {
                    toolbarRightTest.setText("取消");
                    reDelete.setVisibility(View.VISIBLE);
                    if (jiangYiDetailAdapters != null) {
                        jiangYiDetailAdapters.setGuan(true);
                    }
                } else {
                    // Leaving manage mode clears the selection UI in full. The select-all label
                    // goes back, the checkbox is unchecked with its unchecked image, the counter
                    // is zeroed and the delete bar hidden. The adapter then leaves manage mode and
                    // drops every selection.
                    all.setText("全选");
                    isSelect.setChecked(false);
                    isSelect.setBackground(getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    toolbarRightTest.setText("管理");
                    num.setText("共0个");
                    reDelete.setVisibility(View.GONE);
                    jiangYiDetailAdapters.setGuan(false);
                    jiangYiDetailAdapters.unSelectAll();
                }
                break;
            case R.id.ll_jiangyi_delete:
            case R.id.tv_jiangyi_delete:
                //删除课程讲义
                jiangYiDetailAdapters.deletingData();
                // Once the adapter has deleted the selected entries, the counter, delete bar,
                // checkbox and toolbar label are reset so the page is back in normal mode.
                num.setText("共0个");
                reDelete.setVisibility(View.GONE);
                jiangYiDetailAdapters.setGuan(false);
                isSelect.setChecked(false);
                isSelect.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                toolbarRightTest.setText("管理");
                break;
            case R.id.li_jiangyi_all:
                // Select-all state is also read from label text. "全选" means nothing is
                // bulk-selected yet, so the click checks the box, flips the label and selects
                // everything. Otherwise it unchecks, zeroes the counter and clears the selection.
                if (all.getText().equals("全选")) {
                    isSelect.setChecked(true);
                    isSelect.setBackground(getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                    all.setText("取消");
                    jiangYiDetailAdapters.selectAll();
                } else {
                    isSelect.setChecked(false);
                    num.setText("共0个");
                    isSelect.setBackground(getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    all.setText("全选");
                    jiangYiDetailAdapters.unSelectAll();
                }
                break;
            default:
                break;
        }
    }
}
