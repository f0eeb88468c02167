/*
 * Fetches the user's collected-course list with a GET request. It hands the CourseCollectActiity
 * passed in either the parsed CollListBean, a login prompt, or a failure message. The observer
 * ignores its Disposable, so the request is not tracked for cancellation.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.course.CourseCollectActiity;
import net.valmezo.app.bean.my.CollListBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

/**
 * 我的收藏——获取列表
 */
public class CourseCollPresenter implements Contract.BasePresenter {
    /**
     * Set only by the constructor; every result goes to it, behind a null check.
     */
    private CourseCollectActiity collectCourseActiity;
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    public CourseCollPresenter(CourseCollectActiity collectCourseActiity) {
        this.collectCourseActiity = collectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }


    /**
     * Sends query as URL parameters through getData; both maps are passed on as given.
     */
    public void co_list(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.school.example/stu-center/collect_course/list", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    // ErrorCodeUtill.judgeCode decides whether the reply means the login must be
                    // renewed. An empty reply skips this check and goes to the parsing branch.
                    if (!TextUtils.isEmpty(str) && ErrorCodeUtill.judgeCode(str)) {
                        String msg = ErrorCodeUtill.returnString(str);
                        if (collectCourseActiity != null) {
                            collectCourseActiity.startLogin(msg);
                        }
                    } else {
                        Gson gson = new Gson();
                        // Gson returns null for an empty string, so an empty reply takes the null
                        // branch below, and the raw text goes to onFaile.
                        CollListBean collListBean = gson.fromJson(str, CollListBean.class);
                        if (collectCourseActiity != null) {
                            if (collListBean != null) {
                                collectCourseActiity.onScuess(collListBean);
                            } else {
                                collectCourseActiity.onFaile(str);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling onError directly sends read and parse exceptions down the same
                    // onFaile path as network errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (collectCourseActiity != null) {
                    collectCourseActiity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
