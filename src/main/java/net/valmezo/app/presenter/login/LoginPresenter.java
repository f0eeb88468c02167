/*
 * Sends the login screen's network requests through RxJavaDataImp and turns each JSON reply into a
 * bean for the LoginActivity given to the constructor. Every public method builds its own
 * anonymous Observer. Its onNext reads the body as text, parses it with Gson into that endpoint's
 * bean type and calls onScuess. The WeChat and phone-binding methods wrap transport errors in a
 * bean with code -98 and send it through onScuess. The password, SMS and code methods report
 * errors through onFaile instead. No state is shared between calls except the activity reference
 * and the data helper.
 */
package net.valmezo.app.presenter.login;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.NoteBean;
import net.valmezo.app.bean.login.IsWxRegistBean;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.login.SingleLoginBean;
import net.valmezo.app.bean.login.WxLoginBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class LoginPresenter implements Contract.BasePresenter {
    /**
     * Created once per presenter and emptied by stop. After dispose, a CompositeDisposable
     * immediately disposes anything later added to it.
     */
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The only receiver of results. Every callback checks it for null first, so while it is null,
     * results are dropped without any callback.
     */
    private LoginActivity loginActivity;

    public LoginPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        mCompositeDisposable = new CompositeDisposable();
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Dispose runs before clear, so clear only empties an already disposed container. The
     * container is not usable for new additions after this call.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    /**
     * 获取微信的信息
     */
    public void getWxInfo(Map<String, Object> params) {
        // Logs the call time at error level, which is useful for timing the request against its
        // reply.
        Log.e("getWxInfo", "getWxInfo----: " + System.currentTimeMillis());
        // Uses postDatasj, which takes no header map. The params map is sent as given and is not
        // modified here.
        rxJavaDataImp.postDatasj("https://api.example/czapp/student/account/wechat", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() reads the whole body into memory and consumes it, so the
                    // body can be read only once.
                    String results = responseBody.string();
                    // An empty reply produces no callback at all. Neither onScuess nor any error
                    // path runs, so the screen gets no signal for that request.
                    if (!TextUtils.isEmpty(results)) {
                        Gson gson = new Gson();
                        // Gson throws on malformed JSON, and that exception lands in the catch
                        // below. Fields absent from the JSON keep their default values in the
                        // bean.
                        WxLoginBean wxLoginBean = gson.fromJson(results, WxLoginBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(wxLoginBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures go only to the app-wide BaseApp.netErrors handler.
                    // The activity gets no callback for this request.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    // A transport error becomes a WxLoginBean with code -98 and the exception
                    // message, which may be null. The activity therefore handles success and
                    // failure in the same onScuess overload and must tell them apart by the code.
                    WxLoginBean wxLoginBean = new WxLoginBean();
                    wxLoginBean.setCode(-98);
                    wxLoginBean.setMsg(e.getMessage());
                    loginActivity.onScuess(wxLoginBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查手机号是否已存在
     *
     * @param header
     * @param params
     */
    public void getWxPhoneState(Map<String, Object> header, Map<String, Object> params) {
        // postDatas sends a separate header map along with the params, unlike postDatasj above.
        rxJavaDataImp.postDatas("https://api.example/czapp/student/user/check_phone_exist", header, params, new Observer<ResponseBody>() {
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
                        // Parsed into IsWxRegistBean, so the activity picks the handler by the
                        // bean's runtime type.
                        IsWxRegistBean isWxRegistBean = gson.fromJson(results, IsWxRegistBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(isWxRegistBean);
                        }
                    }
                } catch (Exception e) {
                    // As in getWxInfo, a read or parse failure reaches only BaseApp.netErrors and
                    // never the activity.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    // Transport errors follow the same -98 wrapping as getWxInfo, here inside an
                    // IsWxRegistBean.
                    IsWxRegistBean isWxRegistBean = new IsWxRegistBean();
                    isWxRegistBean.setCode(-98);
                    isWxRegistBean.setMsg(e.getMessage());
                    loginActivity.onScuess(isWxRegistBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取手机验证码
     *
     * @param params
     */
    public void getWxPhoneCode(Map<String, Object> params) {
        // Uses postDatasj with no header map, like getWxInfo.
        rxJavaDataImp.postDatasj("https://api.example/czapp/student/account/send_code", params, new Observer<ResponseBody>() {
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
                        // The reply is parsed into a NoteBean, a bean type from the course
                        // package, and delivered through onScuess.
                        NoteBean noteBean = gson.fromJson(results, NoteBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(noteBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    // A transport error becomes a NoteBean carrying code -98 and the exception
                    // message.
                    NoteBean noteBean = new NoteBean();
                    noteBean.setCode(-98);
                    noteBean.setMsg(e.getMessage());
                    loginActivity.onScuess(noteBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 绑定手机
     *
     * @param header
     * @param params
     */
    public void getWxBindPhone(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://api.example/czapp/student/user/bind_phone", header, params, new Observer<ResponseBody>() {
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
                        // The bind reply is parsed into the same WxLoginBean type as getWxInfo.
                        // The activity's WxLoginBean overload therefore receives both replies and
                        // cannot tell them apart by type alone.
                        WxLoginBean wxLoginBean = gson.fromJson(results, WxLoginBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(wxLoginBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    // Transport errors again become a WxLoginBean with code -98, indistinguishable
                    // by type from a getWxInfo failure.
                    WxLoginBean wxLoginBean = new WxLoginBean();
                    wxLoginBean.setCode(-98);
                    wxLoginBean.setMsg(e.getMessage());
                    loginActivity.onScuess(wxLoginBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 向服务器存token
     * @param params
     */
    public void whiteTokenWx(Map<String, Object> params) {
        // Sent with getData rather than a post. The reply is never parsed or passed on, and
        // onError is empty, so the activity learns nothing of the outcome.
        rxJavaDataImp.getData("https://api.example/write_token", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads and discards the body; only a read failure has any effect, through
                    // BaseApp.netErrors.
                    responseBody.string();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 密码登录
     * @param params
     */
    public void passwordLogin(Map<String, Object> params) {
        // Writes cid into the caller's map before sending. The map must be mutable, since an
        // unmodifiable map throws UnsupportedOperationException. Any earlier cid value is
        // overwritten, and the caller sees the entry afterwards.
        params.put("cid", "1801");
        rxJavaDataImp.postData("https://api.example/stu-center/account/acc_login", params, new Observer<ResponseBody>() {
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
                        // Both login methods parse into SingleLoginBean, so the activity handles
                        // password and SMS login through one onScuess overload.
                        SingleLoginBean singleLoginBean = gson.fromJson(results, SingleLoginBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(singleLoginBean);
                        }
                    }
                } catch (Exception e) {
                    // Unlike the WeChat methods above, a read or parse failure here reaches both
                    // the app-wide handler and the activity's onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (null != loginActivity) {
                        loginActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    // Transport errors reach onFaile as the bare message, which may be null,
                    // rather than being wrapped in a bean.
                    loginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 验证码登录
     * @param params
     */
    public void verfCodeLogin(Map<String, Object> params) {
        // Same cid rule as passwordLogin: the caller's map is modified and must be mutable.
        params.put("cid", "1801");
        rxJavaDataImp.postData("https://api.example/stu-center/account/sms_login", params, new Observer<ResponseBody>() {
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
                        SingleLoginBean singleLoginBean = gson.fromJson(results, SingleLoginBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(singleLoginBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures call both BaseApp.netErrors and onFaile, matching
                    // passwordLogin.
                    BaseApp.netErrors();
                    if (null != loginActivity) {
                        loginActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    loginActivity.onFaile(e.getMessage());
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
        // Mutates the caller's map with cid, like the login methods.
        params.put("cid", "1801");
        // Same endpoint and cid handling as getNewVerf in the other two presenters.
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
                        // The code reply is parsed into SingleGetCodeBean and delivered through a
                        // separate onScuess overload.
                        SingleGetCodeBean singleGetCodeBean = gson.fromJson(results, SingleGetCodeBean.class);
                        if (null != loginActivity) {
                            loginActivity.onScuess(singleGetCodeBean);
                        }
                    }
                } catch (Exception e) {
                    // Unlike the two login methods, a failure here skips BaseApp.netErrors and
                    // goes only to onFaile.
                    e.printStackTrace();
                    if (null != loginActivity) {
                        loginActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != loginActivity) {
                    loginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
