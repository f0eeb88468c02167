/*
 * Requests the preparation data for a collected paper on behalf of a DoCollAdapter and passes the
 * parsed CollSubjectInfoBean back to it. getNidData POSTs through RxJavaDataImp and treats a
 * response without usable "data" as a failure with a fixed message. Transport errors reach the
 * adapter through onFaile, and read or parse errors go to BaseApp.netErrors. The Disposable is
 * recorded so that stop() can clear it.
 */
package net.valmezo.app.presenter.question;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.adapter.subject.coll.DoCollAdapter;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.topic.CollSubjectInfoBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class DoCollAdapterPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private DoCollAdapter doCollAdapter;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Clears and nulls the container, and the next onSubscribe makes a new one.
     */
    private void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The adapter is both the caller and the receiver of results, so it must implement onScuess
     * and onFaile.
     */
    public DoCollAdapterPresenter(DoCollAdapter doCollAdapter) {
        this.doCollAdapter = doCollAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * 收藏试卷-准备试卷
     */
    public void getNidData(Map<String, Object> headers, Map<String, Object> body) {
        // POSTs the body map. Unlike the activity presenters, there is no login-expiry check on
        // this response.
        rxJavaDataImp.postDatas("https://studentapi.app.example/czapp/student/question/clt_preparatory", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container per subscription means earlier Disposables are no longer held by
                // this presenter.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String valuesStr = value.string();
                    // Trimming removes surrounding whitespace before fastjson parses the text.
                    JSONObject jsonObject = JSONObject.parseObject(valuesStr.trim());
                    // get returns null both for a missing key and for an explicit JSON null, so
                    // {"data":null} and {} both end in onFaile with the fixed text.
                    if(jsonObject.get("data")==null){
                        if (doCollAdapter != null)
                            doCollAdapter.onFaile("失败");
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson parses the untrimmed original text into the typed bean.
                    CollSubjectInfoBean collBean = gson.fromJson(valuesStr,CollSubjectInfoBean.class);
                    if (doCollAdapter != null)
                        doCollAdapter.onScuess(collBean);
                } catch (Exception e) {
                    // Read and parse failures go to the app-wide error handler instead of the
                    // adapter.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors pass their message, which may be null, to the adapter.
                if (doCollAdapter != null)
                    doCollAdapter.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Clears the recorded request so that no results reach the adapter afterwards.
     */
    public void stop() {
        unDispose();
    }

    @Override
    public void start() {

    }
}
