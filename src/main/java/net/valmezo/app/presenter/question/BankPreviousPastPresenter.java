/*
 * Backs PreviousPastActivity with several question-list requests, each sending headers and a body
 * or query map through RxJavaDataImp and delivering a different parsed bean to the activity's
 * onScuess. The POST handlers read the body once, parse it with fastjson to look for a "code"
 * field, and route ErrorCodeUtill.LOGIN_EXPIRED to startLogin before Gson maps the full text into
 * the bean. The deprecated GET variant relies on ErrorCodeUtill.judgeCode for that check instead.
 * Network errors, and parse errors in the skilled and invalid requests, reach the view through
 * onFaile. stop() clears whatever Disposables were recorded in mCompositeDisposable.
 */
package net.valmezo.app.presenter.question;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.PreviousPastActivity;
import net.valmezo.app.bean.topic.PreviousPastBean;
import net.valmezo.app.bean.topic.SubjectListNewBean;
import net.valmezo.app.bean.topic.SubjectListWrongBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class BankPreviousPastPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Final, so the view is fixed at construction, but the null checks below still guard each
     * callback.
     */
    private final PreviousPastActivity previousPastActivity;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Clears and nulls the container. A later request that records its Disposable creates a new
     * one in onSubscribe.
     */
    private void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public BankPreviousPastPresenter(PreviousPastActivity activity) {
        this.previousPastActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * POSTs the body map for the question list and delivers a PreviousPastBean on success.
     */
    public void getDataNew(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postDatas("https://studentapi.app.example/czapp/student/question/list", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A fresh container is assigned on each subscription, so only the latest request's
                // Disposable is held here when stop() runs.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String valuesStr = value.string();
                    // fastjson reads the body once so that the status field can be checked before
                    // the typed Gson parse of the same text.
                    JSONObject jsonObject = JSONObject.parseObject(valuesStr);
                    if (jsonObject.containsKey("code")) {
                        // The cast assumes "code" arrives as an integer. Any other type throws,
                        // and the catch below handles it.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        // For example, a body whose code equals LOGIN_EXPIRED goes to startLogin
                        // with its "msg" and returns. A missing "code" or any other value falls
                        // through to the bean parse.
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (previousPastActivity != null)
                                previousPastActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    PreviousPastBean previousPastBean = gson.fromJson(valuesStr, PreviousPastBean.class);
                    if (previousPastActivity != null)
                        previousPastActivity.onScuess(previousPastBean);
                } catch (Exception e) {
                    // Here a failure is only printed, so the view gets neither onScuess nor
                    // onFaile for this response.
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable e) {
                if (previousPastActivity != null) {
                    previousPastActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Older GET form of the list request. It sends a query map and detects login errors with
     * judgeCode on the raw text rather than by reading "code".
     */
    @Deprecated
    public void getData(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.app.example/newtopic/t_list", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String valuesStr = value.string();
                    // An empty body bypasses the login check and goes straight to Gson.
                    if(!TextUtils.isEmpty(valuesStr)&&ErrorCodeUtill.judgeCode(valuesStr)){
                        String message = ErrorCodeUtill.returnString(valuesStr);
                        if (previousPastActivity != null)
                            previousPastActivity.startLogin(message);
                        return;
                    }
                    Gson gson = new Gson();
                    PreviousPastBean previousPastBean = gson.fromJson(valuesStr, PreviousPastBean.class);
                    if (previousPastActivity != null)
                        previousPastActivity.onScuess(previousPastBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (previousPastActivity != null)
                    previousPastActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Clears the requests recorded in mCompositeDisposable.
     */
    public void stop() {
        unDispose();
    }

    /**
     * POST 获取已掌握题目
     */
    public void getSubjectList(Map<String, Object> headers, Map<String, Object> body) {
        // POSTs for the skilled questions and delivers a SubjectListNewBean.
        rxJavaDataImp.postDatas("https://studentapi.app.example/czapp/student/question/skilled", headers, body, new Observer<ResponseBody>() {
            // The Disposable is not recorded, so stop() does not clear this request.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String valuesStr = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(valuesStr);
                    if (jsonObject.containsKey("code")) {
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (previousPastActivity != null)
                                previousPastActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SubjectListNewBean subjectListNewBean = gson.fromJson(valuesStr, SubjectListNewBean.class);
                    // The bean is handed over without a view null check, unlike the other
                    // callbacks in this class.
                    previousPastActivity.onScuess(subjectListNewBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Routes parse failures through this observer's own onError, so the view sees
                    // them as onFaile with the exception message.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (previousPastActivity != null)
                    previousPastActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getSubjectStatisticsWrong(Map<String, Object> headers, Map<String, Object> body) {
        // POSTs for the invalid questions and delivers a SubjectListWrongBean. Its flow matches
        // getSubjectList: login check on "code", Gson parse, and catch forwarded to onError.
        rxJavaDataImp.postDatas("https://studentapi.app.example/czapp/student/question/invalid", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String valuesStr = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(valuesStr);
                    if (jsonObject.containsKey("code")) {
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (previousPastActivity != null)
                                previousPastActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SubjectListWrongBean subjectListWrongBean = gson.fromJson(valuesStr, SubjectListWrongBean.class);
                    // Delivered through the same onScuess name as the other requests, with the
                    // bean type telling the results apart.
                    previousPastActivity.onScuess(subjectListWrongBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (previousPastActivity != null)
                    previousPastActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * No setup is needed, since requests start only when the view calls one of the fetch methods.
     */
    @Override
    public void start() {

    }

}
