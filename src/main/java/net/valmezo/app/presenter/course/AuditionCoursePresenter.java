/*
 * Requests trial-class data from two endpoints through RxJavaDataImp and passes the parsed result
 * to the single view this instance was built with. Each response body is read as a string. A JSON
 * "code" equal to ErrorCodeUtill.LOGIN_EXPIRED sends the view to login. Any other non-empty body
 * is parsed with Gson and delivered through onScuess. tabList reports only to the activity and
 * subjectList only to the fragment, so calling the method that belongs to the other view type
 * produces no callback at all.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.course.audition.AuditionCourseActivity;
import net.valmezo.app.bean.course.IndexAuditionBean;
import net.valmezo.app.bean.course.IndexAuditionListBean;
import net.valmezo.app.fragment.course.audition.AuditionIndexCourseFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class AuditionCoursePresenter implements Contract.BasePresenter {

    /**
     * Request helper, created separately by each constructor, so every instance has its own.
     */
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Only one of these two fields is non-null, depending on which constructor was used; every
     * callback null-checks before use.
     */
    private AuditionIndexCourseFragment auditionIndexCourseFragment;
    private AuditionCourseActivity auditionCourseActivity;

    public AuditionCoursePresenter(AuditionCourseActivity auditionCourseActivity) {
        this.auditionCourseActivity = auditionCourseActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public AuditionCoursePresenter(AuditionIndexCourseFragment auditionIndexCourseFragment) {
        this.auditionIndexCourseFragment = auditionIndexCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }



    /**
     * Sends the header and query maps to the trial_class/sid endpoint and reports success, login
     * expiry or failure to the activity only.
     */
    public void tabList(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/czapp/student/trial_class/sid", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() consumes the stream, so the body is read once here and
                    // the same text is reused for both the code check and the Gson parse.
                    String s = value.string();
                    // An empty body produces no callback: neither onScuess nor onFaile is called.
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject json = JSONObject.parseObject(s);
                        // When the body has no "code" key, the expiry check is skipped and the
                        // body goes straight to Gson.
                        if (json.containsKey("code")) {
                            // A code that is not an Integer makes this cast throw, and the catch
                            // below turns that into an onFaile call.
                            int code = (int) json.get("code");
                            String msg = json.getString("msg");
                            // code -5 asks the user to log in again
                            if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                if (auditionCourseActivity != null) {
                                    auditionCourseActivity.startLogin(msg);
                                }
                                // Returning here keeps the expiry response from also being parsed
                                // and delivered as data.
                                return;
                            }
                        }

                        // Any code other than LOGIN_EXPIRED reaches this point, so the bean can
                        // carry a non-success code that the view must inspect itself.
                        IndexAuditionBean indexAuditionBean = new Gson().fromJson(s, IndexAuditionBean.class);
                        if (auditionCourseActivity != null) {
                            auditionCourseActivity.onScuess(indexAuditionBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling this observer's own onError routes read and parse failures to the
                    // same onFaile path as network errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (auditionCourseActivity != null) {
                    auditionCourseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as tabList against the trial_class/list endpoint, but every callback goes only to
     * the fragment.
     */
    public void subjectList(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/czapp/student/trial_class/list", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject json = JSONObject.parseObject(s);
                        if (json.containsKey("code")) {
                            int code = (int) json.get("code");
                            String msg = json.getString("msg");
                            if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                if (auditionIndexCourseFragment != null) {
                                    auditionIndexCourseFragment.startLogin(msg);
                                }
                                return;
                            }
                        }

                        IndexAuditionListBean indexAuditionListBean = new Gson().fromJson(s, IndexAuditionListBean.class);
                        if (auditionIndexCourseFragment != null) {
                            auditionIndexCourseFragment.onScuess(indexAuditionListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (auditionIndexCourseFragment != null) {
                    auditionIndexCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }





    /**
     * Required by Contract.BasePresenter. It does nothing, and requests start only when a data
     * method is called.
     */
    @Override
    public void start() {

    }
}
