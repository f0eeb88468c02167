/*
 * Carries the registration screen's two requests, fetching a verification code and submitting the
 * registration, to RxJavaDataImp. The outcome goes back to the RegisterActivity given to the
 * constructor. Each method writes cid into the caller's map, posts it and reads the reply as text.
 * submitRegist first lets ErrorCodeUtill decide whether to hand a returned string to startLogin,
 * and otherwise parses the reply with Gson. Transport errors go to onFaile, and an empty reply
 * produces no callback.
 */
package net.valmezo.app.presenter.login;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.login.RegisterActivity;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class RegisterPresenter implements Contract.BasePresenter {
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Sole receiver of results. Callbacks are skipped while it is null.
     */
    private RegisterActivity registerActivity;

    public RegisterPresenter(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        mCompositeDisposable = new CompositeDisposable();
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Dispose precedes clear, so the container cannot take new disposables after this call.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    /**
     * 获取验证码
     * @param params
     */
    public void getNewVerf(Map<String, Object> params) {
        // Mutates the caller's map: cid is added or overwritten, so an unmodifiable map throws
        // here before any request is made.
        params.put("cid", "1801");
        rxJavaDataImp.postData("https://api.example/stu-center/account/send_code_registed", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String results = responseBody.string();
                    if (!TextUtils.isEmpty(results)) {
                        Gson gson = new Gson();
                        // Malformed JSON makes Gson throw, which is routed to onFaile in the catch
                        // below.
                        SingleGetCodeBean singleGetCodeBean = gson.fromJson(results, SingleGetCodeBean.class);
                        if (null != registerActivity) {
                            registerActivity.onScuess(singleGetCodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures reach the screen through onFaile with the exception
                    // message.
                    if (null != registerActivity) {
                        registerActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != registerActivity) {
                    registerActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 注册
     *
     * @param params
     */
    public void submitRegist(Map<String, Object> params) {
        // Same cid mutation as getNewVerf, done before posting.
        params.put("cid", "1801");
        rxJavaDataImp.postData("https://api.example/stu-center/account/register", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String results = responseBody.string();
                    if (!TextUtils.isEmpty(results)) {
                        // If judgeCode accepts the raw reply, the string from returnString goes to
                        // startLogin. Otherwise the reply is parsed as a SingleLoginBean for
                        // onScuess.
                        if (ErrorCodeUtill.judgeCode(results)) {
                            String message=ErrorCodeUtill.returnString(results);
                            if (null != registerActivity) {
                                registerActivity.startLogin(message);
                            }
                        } else {
                            Gson gson = new Gson();
                            SingleLoginBean singleLoginBean = gson.fromJson(results, SingleLoginBean.class);
                            if (null != registerActivity) {
                                registerActivity.onScuess(singleLoginBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures reach the screen through onFaile with the exception
                    // message.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach onFaile with the exception message, which may be null.
                if (null != registerActivity) {
                    registerActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
