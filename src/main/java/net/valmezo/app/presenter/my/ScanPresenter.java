/*
 * Sends the two QR-code login requests, a scan check and a confirmation, and reports parsed
 * GlobalBean results to the screen that built the presenter. Each constructor sets only one of
 * captureActivity and scannerSureActivity. As a result, getScan serves only a CaptureActivity and
 * getScanLogin only a ScannerSureActivity. Both requests add cid=1801 to the query, read the body
 * as text and parse it with Gson. Only getScan first lets ErrorCodeUtill divert the user to login.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.zxing.activity.CaptureActivity;
import net.valmezo.app.activity.zxing.activity.ScannerSureActivity;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class ScanPresenter implements Contract.BasePresenter{
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private CaptureActivity captureActivity;
    private ScannerSureActivity scannerSureActivity;

    /**
     * Leaves scannerSureActivity null, so getScanLogin on this instance delivers nothing.
     */
    public ScanPresenter(CaptureActivity activity) {
        this.captureActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Leaves captureActivity null, so getScan on this instance delivers nothing.
     */
    public ScanPresenter(ScannerSureActivity activity) {
        this.scannerSureActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }
    public  void getScan(Map<String, Object> headers ,Map<String, Object> query){
        // Writes into the caller's own query map: the entry stays there after the call, and any
        // earlier cid value is replaced.
        query.put("cid", "1801");
        rxJavaDataImp.getData("https://studentapi.example/stu-center/account/qr_code_scan", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String s = body.string();

                    // An empty body bypasses the error-code check and is handed to Gson.
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {

                        String message = ErrorCodeUtill.returnString(s);

                        // 跳转到登录界面
                        if (captureActivity != null) {
                            captureActivity.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        GlobalBean globalBean = gson.fromJson(s, GlobalBean.class);

                        if (captureActivity != null) {
                            captureActivity.onScuess(globalBean);
                        }


                    }
                } catch (Exception e) {
                    // Read or parse failures are printed and reported to the screen through
                    // onFaile.
                    e.printStackTrace();
                    onError(e);

                }
            }

            @Override
            public void onError(Throwable e) {
                if (captureActivity != null) {
                    captureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * 扫码登陆
     * */
    public  void getScanLogin(Map<String, Object> headers ,Map<String, Object> query){
        // Adds the same fixed cid entry to the caller's map, overwriting any existing one.
        query.put("cid", "1801");
        rxJavaDataImp.getData("https://studentapi.example/stu-center/account/qr_code_confirm", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // Makes no ErrorCodeUtill check here: any readable body is parsed as a
                    // GlobalBean and goes to onScuess.
                    String s = body.string();
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(s, GlobalBean.class);
                    if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (scannerSureActivity != null) {
                    // Network-level errors reach onFaile here, and the message passed on may be
                    // null.
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
