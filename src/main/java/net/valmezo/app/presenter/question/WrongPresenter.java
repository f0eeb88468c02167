/*
 * Loads the wrong-answer list for WrongActivity and sorts each response into re-login, failure or
 * success. getNewErrList posts the two maps through RxJavaDataImp.postDatas. Its Observer parses
 * the body with fastjson, asks ErrorCodeUtill whether it signals a login problem, reports a
 * missing data field as failure, and otherwise parses the body into WrongSubjectBean with Gson.
 * Exceptions on that path call BaseApp.netErrors() instead of an activity callback. The latest
 * subscription is held in a CompositeDisposable that stop() clears.
 */
package net.valmezo.app.presenter.question;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.WrongActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.topic.WrongSubjectBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

/**
 * 错题本
 */
public class WrongPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;//关闭rxjava
    /**
     * Receives every outcome; each use is checked for null first.
     */
    private WrongActivity ZXWrongActivity;

    public WrongPresenter(WrongActivity ZXWrongActivity) {
        this.ZXWrongActivity = ZXWrongActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    //加载错题列表
    public void getNewErrList(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postDatas("https://api.example/czapp/student/question/errlog", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is made on each subscription, so the field tracks only the most
                // recent getNewErrList request.
                mCompositeDisposable = new CompositeDisposable();
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // Parsing happens before the emptiness check below. A failure here skips the
                    // login check and goes straight to the catch.
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    // The login check and the Gson parse below both use the untrimmed text; only
                    // fastjson sees the trimmed version.
                    if (!TextUtils.isEmpty(string) && ErrorCodeUtill.judgeCode(string)) {
                        String message = ErrorCodeUtill.returnString(string);
                        if (ZXWrongActivity != null) {
                            ZXWrongActivity.startLogin(message);
                        }
                        // A login-related response stops here and never reaches onScuess or
                        // onFaile.
                        return;
                    }
                    // fastjson's get returns null both for an absent key and for an explicit JSON
                    // null, so both cases report the fixed failure text instead of being parsed.
                    if (jsonObject.get("data") == null) {
                        if (ZXWrongActivity != null) {
                            ZXWrongActivity.onFaile("失败");
                        }
                    } else {
                        Gson gson = new Gson();
                        WrongSubjectBean response = gson.fromJson(string, WrongSubjectBean.class);
                        if (ZXWrongActivity != null) {
                            ZXWrongActivity.onScuess(response);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures go to the app-wide BaseApp.netErrors() rather than to
                    // the activity, which gets no callback.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only transport errors reach onFaile with the throwable's message.
                if (ZXWrongActivity != null) {
                    ZXWrongActivity.onFaile(e.getMessage());
                }
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Clears only the container created by the latest onSubscribe, then nulls the field so
     * repeated calls do nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
