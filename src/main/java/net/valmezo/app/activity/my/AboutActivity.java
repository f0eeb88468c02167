/*
 * About, from Settings: the app's name and this build's version, and a check for a newer build
 * through APPUpdatePresenter (android_version). A newer build with an APK url is offered by
 * UpdateAppUtill as on the home screen; otherwise the user is told this one is the newest.
 */
package net.valmezo.app.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.valmezo.app.BuildConfig;
import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.UpdateBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.APPUpdatePresenter;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UpdateAppUtill;

public class AboutActivity extends BaseActivity implements Contract.BaseView {

    private APPUpdatePresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        TextView version = findViewById(R.id.tv_about_version);
        version.setText("当前版本 V" + BuildConfig.VERSION_NAME);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_about_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.update();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new APPUpdatePresenter(this);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof UpdateBean) {
            UpdateBean bean = (UpdateBean) o;
            if (bean.getCode() != 0) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            UpdateBean.DataBean data = bean.getData();
            if (data == null || TextUtils.isEmpty(data.getUrl())
                    || (data.getVersion_code() > 0 && data.getVersion_code() <= BuildConfig.VERSION_CODE)) {
                ToastUtil.showText(this, "已是最新版本");
            } else {
                // UpdateAppUtill compares the versions itself (by name when the server gives no code)
                new UpdateAppUtill().isUpodate(this, bean);
            }
        }
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        netError(err);
    }
}
