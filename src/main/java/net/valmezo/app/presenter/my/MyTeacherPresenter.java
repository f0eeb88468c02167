/*
 * Fetches learning-helper data for one teacher screen and submits a review, both reporting to the
 * MyTeacherActivity given to the constructor. Each response is read as text and checked with
 * ErrorCodeUtill.judgeCode for a login redirect. It is then parsed with Gson into a TeacherBean or
 * GlobalBean and passed to onScuess. The two methods differ on parse failure: getLearnHelper sends
 * the exception to its own onError, so the screen gets onFaile, while postComment calls
 * BaseApp.netErrors.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.activity.my.MyTeacherActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.TeacherBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class MyTeacherPresenter implements Contract.BasePresenter {

    /**
     * Created in the constructor, so each presenter instance has its own data helper.
     */
    private RxJavaDataImp rxJavaDataImp;
    private MyTeacherActivity myTeacherActivity;

    public MyTeacherPresenter(MyTeacherActivity myTeacherActivity) {
        this.myTeacherActivity = myTeacherActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * GET with headers only; the result is parsed into a TeacherBean.
     */
    public void getLearnHelper(Map<String, Object> headers) {
        rxJavaDataImp.getDatas("https://studentapi.example/stu-center/learn_helper/get", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body skips this check, and Gson then yields null for it, which is
                    // passed to onScuess.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String s = ErrorCodeUtill.returnString(result);
                        if (myTeacherActivity != null) {
                            myTeacherActivity.startLogin(s);
                        }
                        return;
                    }
                    TeacherBean teacherBean = new Gson().fromJson(result, TeacherBean.class);
                    myTeacherActivity.onScuess(teacherBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling this observer's own onError directly sends the exception's message
                    // to the screen's onFaile, the same as a transport failure.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                myTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the review fields in body with the given headers; the reply is parsed into the same
     * GlobalBean used for simple status responses.
     */
    public void postComment(Map<String, Object> headers, HashMap<String, Object> body) {
        rxJavaDataImp.postDatasj("https://studentapi.example/stu-center/learn_helper/submit_review", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String s = ErrorCodeUtill.returnString(result);
                        if (myTeacherActivity != null) {
                            myTeacherActivity.startLogin(s);
                        }
                        return;
                    }
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    myTeacherActivity.onScuess(globalBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike getLearnHelper, a read or parse failure here goes to the app-wide
                    // handler, and the screen is not notified.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                myTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
