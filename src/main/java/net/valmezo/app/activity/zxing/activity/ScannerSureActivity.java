/*
 * Confirms a scanned QR-code login (from CaptureActivity, extra qr_code). 确认登录 confirms it
 * through ScanPresenter.getScanLogin (token header, qr_code query) and closes the screen once the
 * server accepts; 取消登录 and back close it without confirming.
 */
package net.valmezo.app.activity.zxing.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.ScanPresenter;
import net.valmezo.app.util.ErrorCodeUtill;
import net.valmezo.app.util.ToastUtil;

/**
 * Every click on this screen comes to one onClick, which tells the views apart by id.
 */
public class ScannerSureActivity extends BaseActivity implements Contract.BaseView, View.OnClickListener {

    private ScanPresenter scanPresenter;
    private String qrCode;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_scanner_cancel).setOnClickListener(this);
        findViewById(R.id.tv_scanner_sure).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra leaves qrCode null. The screen still opens, and the check happens at
        // confirm time instead, where an empty code shows "二维码无效" and sends no request.
        qrCode = getIntent().getStringExtra("qr_code");
        scanPresenter = new ScanPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm view sends a request. Any other registered id (back, cancel) falls
        // through to finish(), so leaving never tells the server anything.
        if (view.getId() == R.id.tv_scanner_sure) {
            if (TextUtils.isEmpty(qrCode)) {
                ToastUtil.showText(this, "二维码无效");
                return;
            }
            Map<String, Object> query = new HashMap<>();
            query.put("qr_code", qrCode);
            // The loading indicator shown here is hidden again by onScuess or onFaile, whichever
            // answers.
            showLoading();
            scanPresenter.getScanLogin(returnToken(this), query);
        } else {
            finish();
        }
    }

    @Override
    public void onScuess(Object o) {
        // The loading indicator is dismissed before the type check, so a result that is not a
        // GlobalBean still closes it, but nothing else happens.
        dismissLoading();
        if (o instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) o;
            // For example, code 0 shows "登录成功" and closes the screen. LOGIN_EXPIRED passes the
            // server message on to startLogin. Any other code shows the message, or "登录失败" when
            // the message is empty, and the screen stays open so the user can retry.
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, "登录成功");
                finish();
            } else if (bean.getCode() == ErrorCodeUtill.LOGIN_EXPIRED) {
                // getScanLogin makes no expired-login check of its own
                startLogin(bean.getMsg());
            } else {
                ToastUtil.showText(this, TextUtils.isEmpty(bean.getMsg()) ? "登录失败" : bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String err) {
        // A transport failure leaves the screen open, so the user can press confirm again.
        dismissLoading();
        netError(err);
    }
}
