/*
 * Loads the user's collected questions for a DoCollActivity. getNewData POSTs through
 * RxJavaDataImp, and onNext applies two gates in order: a login-error check via ErrorCodeUtill on
 * the raw text, then a fastjson check that "data" is present. Only after both does Gson build a
 * CollSubjectBean for onScuess. Transport errors go to onFaile, read or parse failures go to
 * BaseApp.netErrors, and stop() clears the recorded subscription.
 */
package net.valmezo.app.presenter.question;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.DoCollActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.topic.CollSubjectBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class DoCollPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private DoCollActivity doCollActivity;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Cancels tracked requests and nulls the container for the next subscription to recreate.
     */
    private void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    public DoCollPresenter(DoCollActivity activity) {
        this.doCollActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Sends headers and body for the collection list. Results come back only through the activity
     * callbacks.
     */
    public void getNewData(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postDatas("https://studentapi.app.example/czapp/student/question/collect_list", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Replaced on every subscription, so the container holds just the latest request.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String valuesStr = value.string();
                    // Runs before any JSON parsing, so a login error goes to startLogin even if
                    // its body has no "data".
                    if(!TextUtils.isEmpty(valuesStr)&&ErrorCodeUtill.judgeCode(valuesStr)){
                        String message = ErrorCodeUtill.returnString(valuesStr);
                        if (doCollActivity != null)
                            doCollActivity.startLogin(message);
                        return;
                    }
                    // Trimmed text is used only for this presence check.
                    JSONObject jsonObject = JSONObject.parseObject(valuesStr.trim());
                    // A missing or null "data" ends the request with onFaile and the fixed text,
                    // without building a bean.
                    if(jsonObject.get("data")==null){
                        if (doCollActivity != null)
                            doCollActivity.onFaile("失败");
                        return;
                    }
                    // Gson parses the original, untrimmed body into the bean.
                    Gson gson = new Gson();
                    CollSubjectBean collBean = gson.fromJson(valuesStr,CollSubjectBean.class);
                    if (doCollActivity != null)
                        doCollActivity.onScuess(collBean);
                } catch (Exception e) {
                    // Read and parse failures are reported app-wide and do not call onFaile on the
                    // activity.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Passes the throwable's message, possibly null, to the activity.
                if (doCollActivity != null)
                    doCollActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Call when the activity is finished so that its pending request is cleared.
     */
    public void stop() {
        unDispose();
    }

    @Override
    public void start() {

    }
}
