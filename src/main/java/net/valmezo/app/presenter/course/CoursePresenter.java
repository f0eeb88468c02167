/*
 * Serves five possible views with four course-related requests: record an entry, read record
 * counts, list bought classes and read disabled subjects. Each method uses a different
 * RxJavaDataImp call (getDatas with only a map, getDatas with only a header, postDatas and
 * postDatasj), and each notifies its own subset of the view fields. An instance whose view is not
 * in a method's list gets no callback from it. addRecord and getListClass detect login expiry with
 * ErrorCodeUtill.judgeCode, getindexNum checks the "code" field itself, and forbidden does not
 * check.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.course.CourseRecordActivity;
import net.valmezo.app.adapter.course.course.CourseHistoryTwoAdapter;
import net.valmezo.app.bean.course.ClassBean;
import net.valmezo.app.bean.course.CourseTopBean;
import net.valmezo.app.bean.course.ForbiddenBean;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.live.streaming.LiveFragment;
import net.valmezo.app.fragment.my.MyFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class CoursePresenter implements Contract.BasePresenter {

    /**
     * Each constructor creates its own helper and assigns one view field, so at most one of the
     * five fields below is non-null.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CourseFragment courseFragment;
    private LiveFragment liveFragment;
    private CourseRecordActivity courseRecordActivity;
    private MyFragment myFragment;
    private CourseHistoryTwoAdapter courseHistoryTwoAdapter;


    public CoursePresenter(CourseFragment courseFragment) {
        this.courseFragment = courseFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CoursePresenter(MyFragment myFragment) {
        this.myFragment = myFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CoursePresenter(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CoursePresenter(CourseRecordActivity courseRecordActivity) {
        this.courseRecordActivity = courseRecordActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CoursePresenter(CourseHistoryTwoAdapter courseHistoryTwoAdapter) {
        this.courseHistoryTwoAdapter = courseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();

    }




    /**
     * Sends the map to add_record. The only reaction to a response is the login prompt for
     * courseFragment or liveFragment. Successful bodies are logged and dropped, and errors are
     * only logged.
     */
    public void addRecord(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://api.example/stu-center/index/add_record", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // Logs the whole response text at info level before any check.
                    Log.i("CoursePresenter1", "onNext: " + s);
                    if (!TextUtils.isEmpty(s)) {
                        if (ErrorCodeUtill.judgeCode(s)) {
                            String message = ErrorCodeUtill.returnString(s);
                            if (courseFragment != null) {
                                courseFragment.startLogin(message);
                            } else if (liveFragment != null) {
                                liveFragment.startLogin(message);
                            }
                            // After an expiry there is nothing else to do, because successful
                            // responses are ignored anyway.
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed but not passed to onError, so no view hears about
                    // them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("CoursePresenter2", e.getMessage() + "mmmm==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends only the header map to get_record and delivers the counts as a CourseTopBean to
     * courseFragment, courseRecordActivity or myFragment, in that order.
     */
    public void getindexNum(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://api.example/stu-center/index/get_record", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // There is no empty-body check before parsing. Any exception thrown here or
                    // below is only printed by the catch, so the view then gets neither onScuess
                    // nor onFaile.
                    JSONObject json = JSONObject.parseObject(s);
                    if (json.containsKey("code")) {
                        int code = (int) json.get("code");
                        String msg = json.getString("msg");
                        // On expiry the login prompt goes to the first non-null of courseFragment,
                        // courseRecordActivity and myFragment, and parsing is skipped.
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (courseFragment != null) {
                                courseFragment.startLogin(msg);
                            } else if (courseRecordActivity != null) {
                                courseRecordActivity.startLogin(msg);
                            } else if (myFragment != null) {
                                myFragment.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // Codes other than LOGIN_EXPIRED are parsed and delivered as data, including a
                    // body that has no "code" key.
                    CourseTopBean courseTopBean = new Gson().fromJson(s, CourseTopBean.class);
                    if (courseFragment != null) {
                        courseFragment.onScuess(courseTopBean);
                    } else if (courseRecordActivity != null) {
                        courseRecordActivity.onScuess(courseTopBean);
                    }else if (myFragment != null) {
                        myFragment.onScuess(courseTopBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only courseFragment and courseRecordActivity are told about network errors; an
                // instance built for myFragment receives no failure callback.
                if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                } else if (courseRecordActivity != null) {
                    courseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * POSTs the header and map to get_buyer_class. Every outcome goes only to courseFragment.
     */
    public void getListClass(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.postDatas("https://api.example/stu-center/index/get_buyer_class", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // An empty body skips the expiry check and reaches Gson, which returns null
                    // for empty input, so courseFragment receives onScuess(null).
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {
                        String message = ErrorCodeUtill.returnString(s);
                        if (courseFragment != null) {
                            courseFragment.startLogin(message);
                        }
                        return;
                    }
                    ClassBean classBean = new Gson().fromJson(s, ClassBean.class);
                    if (courseFragment != null) {
                        courseFragment.onScuess(classBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures are forwarded to onFaile through this observer's
                    // onError.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the header and map through postDatasj to subject_disables and delivers a ForbiddenBean
     * to courseFragment or, failing that, to courseHistoryTwoAdapter.
     */
    public void forbidden(Map<String, Object> header,Map<String, Object> map) {
        rxJavaDataImp. postDatasj("https://api.example/stu-center/public/subject_disables", header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    if (!TextUtils.isEmpty(s)) {
                        // There is no login-expiry check, so an expired-session body is parsed
                        // like any other response.
                        ForbiddenBean forbiddenBean = new Gson().fromJson(s, ForbiddenBean.class);
                        if (courseFragment != null) {
                            courseFragment.onScuess(forbiddenBean);
                        }else if (courseHistoryTwoAdapter != null) {
                            courseHistoryTwoAdapter.onScuess(forbiddenBean);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, while network errors below do reach
                    // onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }else if (courseHistoryTwoAdapter != null) {
                    courseHistoryTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * No-op required by Contract.BasePresenter.
     */
    @Override
    public void start() {

    }
}
