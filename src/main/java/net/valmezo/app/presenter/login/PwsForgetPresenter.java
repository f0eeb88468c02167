/*
 * Serves two screens: the forgot-password screen and the update-password screen. Each constructor
 * stores one of them and leaves the other field null, and every callback delivers to whichever is
 * non-null, checking pwsForgetActivity first. newPwsForget posts the password request and either
 * hands a string extracted by ErrorCodeUtill to startLogin or parses the reply into a
 * SingleLoginBean for onScuess. getNewVerf requests a code and delivers a SingleGetCodeBean. Both
 * methods write cid into the caller's map, and transport errors reach the screen through onFaile.
 */
package net.valmezo.app.presenter.login;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.login.PwsForgetActivity;
import net.valmezo.app.activity.my.UpdatePwsActivity;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class PwsForgetPresenter implements Contract.BasePresenter {
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the first constructor; it stays null when the presenter is built for
     * UpdatePwsActivity.
     */
    private PwsForgetActivity pwsForgetActivity;
    /**
     * Set only by the second constructor. Because every dispatch checks pwsForgetActivity first,
     * this screen is reached only when that field is null.
     */
    private UpdatePwsActivity updatePwsActivity;

    public PwsForgetPresenter(PwsForgetActivity pwsForgetActivity) {
        this.pwsForgetActivity = pwsForgetActivity;
        mCompositeDisposable = new CompositeDisposable();
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Dispose runs before clear, so the container cannot take new disposables after this call.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    /**
     * Leaves pwsForgetActivity null, which routes every callback to updatePwsActivity.
     */
    public PwsForgetPresenter(UpdatePwsActivity updatePwsActivity) {
        this.updatePwsActivity = updatePwsActivity;
        mCompositeDisposable = new CompositeDisposable();
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 忘记密码---更新密码
     */
    public void newPwsForget(Map<String, Object> params) {
        // Writes cid into the caller's map, overwriting any earlier value. The map must be
        // mutable.
        params.put("cid", "1801");
        rxJavaDataImp.postData("https://api.example/stu-center/account/retrieve_pwd", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String results = responseBody.string();
                    if (!TextUtils.isEmpty(results)) {
                        // When judgeCode accepts the raw text, returnString extracts a string that
                        // goes to startLogin, and no bean is parsed. Any other non-empty reply
                        // falls through to Gson.
                        if (ErrorCodeUtill.judgeCode(results)) {
                            String message=ErrorCodeUtill.returnString(results);
                            if (null != pwsForgetActivity) {
                                pwsForgetActivity.startLogin(message);
                            }else if (null != updatePwsActivity) {
                                updatePwsActivity.startLogin(message);
                            }
                        } else {
                            Gson gson = new Gson();
                            SingleLoginBean singleLoginBean = gson.fromJson(results, SingleLoginBean.class);
                            if (null != pwsForgetActivity) {
                                pwsForgetActivity.onScuess(singleLoginBean);
                            }else if (null != updatePwsActivity) {
                                updatePwsActivity.onScuess(singleLoginBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures are reported to the screen through onFaile.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The else-if means at most one screen is notified, and the forgot-password screen
                // wins if both fields were set.
                if (null != pwsForgetActivity) {
                    pwsForgetActivity.onFaile(e.getMessage());
                }else if (null != updatePwsActivity) {
                    updatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取验证码
     * @param params
     */
    public void getNewVerf(Map<String, Object> params) {
        // Same cid rule as newPwsForget: the caller's map is modified.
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
                        SingleGetCodeBean singleGetCodeBean = gson.fromJson(results, SingleGetCodeBean.class);
                        if (null != pwsForgetActivity) {
                            pwsForgetActivity.onScuess(singleGetCodeBean);
                        }else if (null != updatePwsActivity) {
                            updatePwsActivity.onScuess(singleGetCodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in newPwsForget, a read or parse failure here is reported to the screen
                    // through onFaile.
                    if (null != pwsForgetActivity) {
                        pwsForgetActivity.onFaile(e.getMessage());
                    }else if (null != updatePwsActivity) {
                        updatePwsActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != pwsForgetActivity) {
                    pwsForgetActivity.onFaile(e.getMessage());
                }else if (null != updatePwsActivity) {
                    updatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
