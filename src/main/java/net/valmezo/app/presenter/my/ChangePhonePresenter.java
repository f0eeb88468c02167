/*
 * Drives a phone-number change screen by posting three requests to the student API: send a
 * verification code, verify a code, and change the phone. Each outcome goes to the one
 * ChangePhoneActivity passed in. Every request subscribes an anonymous RxJava Observer whose
 * Disposable is collected in one shared CompositeDisposable, so stop() cancels any request still
 * running. getCode parses the reply straight into SingleGetCodeBean. submit and submitNew first
 * read the JSON "code" field to split login-expired, success and server-error replies, and only
 * then deserialize.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.ChangePhoneActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.my.ChangePhoneBean;
import net.valmezo.app.bean.my.ChangePhoneNewBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

/**
 * 更换手机号
 */
public class ChangePhonePresenter implements Contract.BasePresenter {

    /**
     * Set once by the constructor and never replaced; it receives every result, prompt and failure
     * from the three requests.
     */
    private ChangePhoneActivity changePhoneActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Collects the Disposable of each request from onSubscribe, so that stop() can cancel them all
     * at once.
     */
    private CompositeDisposable mCompositeDisposable;

    public ChangePhonePresenter(ChangePhoneActivity changePhoneActivity) {
        this.changePhoneActivity = changePhoneActivity;
        mCompositeDisposable = new CompositeDisposable();
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {
    }

    /**
     * Call when the screen goes away. dispose() cancels every tracked request, so late replies no
     * longer reach the activity. A disposed container stays disposed, so requests made after
     * stop() are no longer tracked.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    /**
     * Puts "cid" into the caller's own body map, so the map is changed in place and any "cid"
     * already in it is overwritten.
     */
    public void getCode(Map<String, Object> headers, Map<String, Object> body) {
        body.put("cid", "1801");
        rxJavaDataImp.postData("https://studentapi.school.example/stu-center/account/send_code_registed", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Once stop() has disposed the container, new subscriptions are skipped;
                        // such a request still runs but cannot be cancelled through stop().
                        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() reads the whole body and can be consumed only once. An
                            // empty reply makes no callback at all.
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                Gson gson = new Gson();
                                // No login-expired check is made here. The whole JSON, whatever
                                // its code, reaches the activity as a SingleGetCodeBean.
                                SingleGetCodeBean singleGetCodeBean = gson.fromJson(str, SingleGetCodeBean.class);
                                if (changePhoneActivity != null) {
                                    changePhoneActivity.onScuess(singleGetCodeBean);
                                }
                            }
                        } catch (Exception e) {
                            // A failure to read the body or to parse it with Gson is reported
                            // through onFaile with the exception message, the same path that
                            // transport errors take in onError.
                            e.printStackTrace();
                            if (changePhoneActivity != null) {
                                changePhoneActivity.onFaile(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (changePhoneActivity != null) {
                            changePhoneActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the body unchanged through postDatasj, so the caller must supply every field the
     * verify endpoint needs.
     */
    public void submit(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/account/verify_code", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                // fastjson is used only to peek at code and msg; Gson builds the
                                // typed bean afterwards from the same string. A reply with no
                                // "code" key makes no callback.
                                JSONObject jo = JSONObject.parseObject(str);
                                if (jo.containsKey("code")) {
                                    // This is a direct Integer cast, so a code held as any other
                                    // type throws. That exception lands in the catch and goes to
                                    // BaseApp.netErrors() rather than to onFaile.
                                    int code = (Integer) jo.get("code");
                                    String msg = jo.getString("msg");
                                    // Example: a code equal to ErrorCodeUtill.LOGIN_EXPIRED sends
                                    // msg to startLogin. Code 0 is parsed into ChangePhoneBean and
                                    // delivered. Any other code, such as 5, sends only msg to
                                    // onFaile.
                                    if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                        changePhoneActivity.startLogin(msg);
                                    } else if (code == 0) {
                                        //json 解析
                                        Gson gson = new Gson();
                                        ChangePhoneBean changePhoneBean = gson.fromJson(str, ChangePhoneBean.class);
                                        if (changePhoneActivity != null) {
                                            changePhoneActivity.onScuess(changePhoneBean);
                                        }
                                    } else {
                                        changePhoneActivity.onFaile(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Here a read or parse failure goes to the app-wide
                            // BaseApp.netErrors() instead of the activity, unlike getCode.
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (changePhoneActivity != null) {
                            changePhoneActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the change request with the same code/msg dispatch as submit, but delivers a
     * ChangePhoneNewBean on code 0.
     */
    public void submitNew(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/account/change_phone", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject jo = JSONObject.parseObject(str);
                                if (jo.containsKey("code")) {
                                    // As in submit, a code that is not an Integer throws and ends
                                    // in BaseApp.netErrors().
                                    int code = (Integer) jo.get("code");
                                    String msg = jo.getString("msg");
                                    if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                        changePhoneActivity.startLogin(msg);
                                    } else if (code == 0) {
                                        //json 解析
                                        Gson gson = new Gson();
                                        ChangePhoneNewBean changePhoneNewBean = gson.fromJson(str, ChangePhoneNewBean.class);
                                        if (changePhoneActivity != null) {
                                            changePhoneActivity.onScuess(changePhoneNewBean);
                                        }
                                    } else {
                                        changePhoneActivity.onFaile(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure is reported app-wide, not through onFaile.
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors, unlike parse errors, reach the activity through
                        // onFaile.
                        if (changePhoneActivity != null) {
                            changePhoneActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
