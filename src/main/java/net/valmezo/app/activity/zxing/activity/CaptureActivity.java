/*
 * Scans a QR code to log in on another device (from MyFragment's 扫一扫). The camera is a device
 * that is not here: the preview is a stand-in frame, and the decoded text is entered below it
 * instead of being read from the camera; both ways end in handleDecode. handleDecode tells the
 * server the code was scanned (ScanPresenter.getScan: token header, qr_code query) and, when it
 * accepts, opens ScannerSureActivity with extra qr_code for the user to confirm, closing this screen.
 */
package net.valmezo.app.activity.zxing.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.ScanPresenter;
import net.valmezo.app.util.ToastUtil;

public class CaptureActivity extends BaseActivity implements Contract.BaseView {

    private EditText etCode;
    private ScanPresenter scanPresenter;
    /** The code being checked by the server. */
    private String qrCode;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_capture_code);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_capture_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDecode(etCode.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        scanPresenter = new ScanPresenter(this);
    }

    /** The text of a decoded QR code. */
    public void handleDecode(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showText(this, "未识别到二维码");
            return;
        }
        qrCode = result;
        Map<String, Object> query = new HashMap<>();
        query.put("qr_code", result);
        showLoading();
        scanPresenter.getScan(returnToken(this), query);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) o;
            if (bean.getCode() == 0) {
                Intent intent = new Intent(this, ScannerSureActivity.class);
                intent.putExtra("qr_code", qrCode);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showText(this, TextUtils.isEmpty(bean.getMsg()) ? "二维码无效" : bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        netError(err);
    }
}
