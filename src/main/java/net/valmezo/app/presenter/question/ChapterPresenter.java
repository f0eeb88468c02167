/*
 * Loads the chapter practice list for a ChapterPracticeActivity. getData sends a GET with the
 * given headers and query through RxJavaDataImp, parses the body with Gson into a ChapterBean and
 * passes it to onScuess. Transport errors go to onFaile, parse errors go to BaseApp.netErrors, and
 * stop() clears the recorded subscription.
 */
package net.valmezo.app.presenter.question;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.ChapterPracticeActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.topic.ChapterBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class ChapterPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final ChapterPracticeActivity chapterPracticeActivity;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Cancels tracked requests and nulls the container so that later subscriptions start a new
     * one.
     */
    private void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public ChapterPresenter(ChapterPracticeActivity activity) {
        this.chapterPracticeActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Issues the chapter-list GET. The result arrives asynchronously through the view callbacks,
     * not as a return value.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.app.example/newtopic/t_s_typeReList", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Replaces the container on each call, so only the most recent request's
                // Disposable is tracked.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The body goes straight to Gson with no "code" or login check, so any
                    // response shape that Gson accepts becomes a ChapterBean.
                    String valuesStr = value.string();
                    Gson gson = new Gson();
                    ChapterBean chapterBean = gson.fromJson(valuesStr, ChapterBean.class);
                    if (chapterPracticeActivity != null)
                        chapterPracticeActivity.onScuess(chapterBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures are reported app-wide and do not call the view's
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Passes the throwable's message, which can be null, to the view.
                if (chapterPracticeActivity != null)
                    chapterPracticeActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Clears the recorded subscription and should be called when the view is finished.
     */
    public void stop() {
        unDispose();
    }

    @Override
    public void start() {

    }
}
