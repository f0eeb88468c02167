/*
 * Fetches the introduction data for a paper and hands it to a PaperIntroduceActivity. getData
 * issues a GET through RxJavaDataImp, and the anonymous Observer reads the body, checks it with
 * ErrorCodeUtill and either sends the view to login or parses an IntroduceBean for onScuess. Each
 * subscription's Disposable is collected in mCompositeDisposable, and stop() clears it when the
 * view goes away.
 */
package net.valmezo.app.presenter.question;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.PaperIntroduceActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.my.IntroduceBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class BankIntrucesPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private PaperIntroduceActivity paperIntroduceActivity;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Cancels every tracked request and drops the container, so the next onSubscribe builds a
     * fresh one.
     */
    private void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    public BankIntrucesPresenter(PaperIntroduceActivity activity) {
        this.paperIntroduceActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void getData(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.app.example/newtopic/t_type_num", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is made only when none exists or the old one is disposed, for
                // example after stop() has set it to null.
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the whole body in one go and can be called only
                    // once per response.
                    String valuesStr = value.string();
                    // An empty body skips this check; a non-empty body that
                    // ErrorCodeUtill.judgeCode accepts has its message sent to startLogin, and no
                    // bean is parsed.
                    if(!TextUtils.isEmpty(valuesStr)&&ErrorCodeUtill.judgeCode(valuesStr)){
                        String message = ErrorCodeUtill.returnString(valuesStr);
                        if (paperIntroduceActivity != null)
                            paperIntroduceActivity.startLogin(message);
                        return;
                    }
                    Gson gson = new Gson();
                    IntroduceBean introduceBean = gson.fromJson(valuesStr, IntroduceBean.class);
                    if (paperIntroduceActivity != null)
                        paperIntroduceActivity.onScuess(introduceBean);
                } catch (Exception e) {
                    // Read or parse failures surface as the app-wide network error rather than as
                    // onFaile on this view.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport-level errors reach the view as the throwable's message, which may be
                // null.
                if (paperIntroduceActivity != null)
                    paperIntroduceActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Call from the view's teardown so that responses stop arriving for a finished activity.
     */
    public void stop() {
        unDispose();
    }

    @Override
    public void start() {

    }
}
