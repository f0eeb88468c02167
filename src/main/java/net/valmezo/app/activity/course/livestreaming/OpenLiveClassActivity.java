/*
 * Shows the open-class screen, where two text tabs switch between an OpenClassFragment and a
 * LookBackFragment inside the rank_main container. The same two fragment instances are created
 * with the activity and passed to ActivityUtils.addOrShowFragmentToActivity on every switch.
 * initData shows the open-class fragment first. onViewClicked, which
 * OpenLiveClassActivity_ViewBinding wires up, moves the underline and text highlight to the tapped
 * tab and shows that tab's fragment.
 */
package net.valmezo.app.activity.course.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.fragment.live.open.LookBackFragment;
import net.valmezo.app.fragment.live.open.OpenClassFragment;
import net.valmezo.app.util.ActivityUtils;

/**
 * 公开课界面
 */

public class OpenLiveClassActivity extends BaseActivity {
    @BindView(R.id.view_LineXiaoZu)
    View view_LineXiaoZu;
    @BindView(R.id.view_LineZhaoSheng)
    View view_LineZhaoSheng;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;//招生
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;//小组
    @BindView(R.id.rank_main)
    FrameLayout rankMain;


  /**
   * Built once when the activity is constructed, so each tab click reuses the same instance.
   */
  OpenClassFragment ZXOpenClassFragment = new OpenClassFragment();
  LookBackFragment ZXLookBackFragment = new LookBackFragment();

  @Override
  protected void initView() {
    toolbarTitles.setText("公开课");
  }

  @Override
  protected void initData() {


    // Starts on the OpenClassFragment, the same fragment that the tv_zhaosheng tab selects.
    ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), ZXOpenClassFragment, R.id.rank_main);
  }

  @Override
  public int getActivityLayoutId() {
    return R.layout.activity_live_open_class;
  }

  /**
   * 点击事件
   */


    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu, R.id.im_back})
    public void onViewClicked(View view) {
        // Each tab case shows its own underline and hides the other one. It colours its own text
        // with dataApp and the other tab's text with huisu, so exactly one tab looks selected
        // after any click.
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                view_LineZhaoSheng.setVisibility(View.VISIBLE);
                view_LineXiaoZu.setVisibility(View.GONE);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.huisu));

                //招生
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), ZXOpenClassFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                view_LineXiaoZu.setVisibility(View.VISIBLE);
                view_LineZhaoSheng.setVisibility(View.GONE);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.huisu));
                //小组
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), ZXLookBackFragment, R.id.rank_main);

                break;
            // The back view has no field here; it only reaches this method through the click
            // binding.
            case R.id.im_back:

                finish();
                break;
        }
    }
}
