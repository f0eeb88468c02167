/*
 * Loads note history and route data from two endpoints and passes each parsed bean to the fragment
 * that owns the request. Login expiry is detected by ErrorCodeUtill.judgeCode on the raw body, and
 * the message for the login screen comes from ErrorCodeUtill.returnString on the same text. Each
 * constructor sets exactly one view field. history reports only to CourseHistoryFragment and track
 * only to CourseTrackFragment. An instance built for a different view therefore sends its results
 * nowhere.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.adapter.course.course.CourseHistoryTwoAdapter;
import net.valmezo.app.bean.course.CourseHistoryBean;
import net.valmezo.app.bean.course.CourseTrackBean;
import net.valmezo.app.fragment.course.CourseHistoryFragment;
import net.valmezo.app.fragment.course.CourseTrackFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class CourseHistoryPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;


    private CourseHistoryFragment courseHistoryFragment;
    private CourseHistoryTwoAdapter courseHistoryTwoAdapter;
    private CourseTrackFragment courseTrackFragment;


    public CourseHistoryPresenter(CourseHistoryTwoAdapter courseHistoryTwoAdapter) {
        this.courseHistoryTwoAdapter = courseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CourseHistoryPresenter(CourseHistoryFragment courseHistoryFragment) {
        this.courseHistoryFragment = courseHistoryFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }
    public CourseHistoryPresenter(CourseTrackFragment courseTrackFragment) {
        this.courseTrackFragment = courseTrackFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Sends the header and query maps to the history endpoint. Results, login prompts and failures
     * all go to courseHistoryFragment when it is set.
     */
    public void history(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/stu-center/lecturen_notes/history", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // The expiry check runs only for a non-empty body. An empty body skips it and
                    // reaches Gson, which returns null for empty input, so the fragment receives
                    // onScuess(null).
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {
                        String message = ErrorCodeUtill.returnString(s);
                        if (courseHistoryFragment != null) {
                            courseHistoryFragment.startLogin(message);
                        }
                        // Stops here so that an expired-session body is never parsed as history
                        // data.
                        return;
                    }
                    CourseHistoryBean courseHistoryBean = new Gson().fromJson(s, CourseHistoryBean.class);
                    if (courseHistoryFragment != null) {
                        courseHistoryFragment.onScuess(courseHistoryBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reuses this observer's onError so that parse failures reach onFaile the same
                    // way network errors do.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (courseHistoryFragment != null) {
                    courseHistoryFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as history against the route endpoint. Every callback goes to courseTrackFragment.
     */
    public void track(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/stu-center/lecturen_notes/route", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {
                        String message = ErrorCodeUtill.returnString(s);
                        if (courseTrackFragment != null) {
                            courseTrackFragment.startLogin(message);
                        }
                        // Stops here so that an expired-session body is never parsed as route
                        // data.
                        return;
                    }
                    CourseTrackBean courseTrackBean = new Gson().fromJson(s, CourseTrackBean.class);
                    if (courseTrackFragment != null) {
                        courseTrackFragment.onScuess(courseTrackBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and read failures are forwarded to onFaile through onError.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (courseTrackFragment != null) {
                    courseTrackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Empty implementation required by the contract interface.
     */
    @Override
    public void start() {

    }
}
