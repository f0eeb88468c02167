/*
 * Fetches data for IndexFragment from several endpoints and delivers each reply as a parsed bean.
 * Every method except getProject passes an endpoint URL, headers and parameters to RxJavaDataImp
 * with an anonymous Observer. That observer's onNext reads the body, parses it with Gson into a
 * bean specific to the method, and passes the bean to the fragment's onScuess. getProject instead
 * parses a fixed JSON literal and calls onScuess at once on the calling thread. postComment and
 * getMsgNum first screen the body with ErrorCodeUtill and send the fragment to startLogin on a
 * match. getMsgNum alone stores its subscription in mCompositeDisposable, which stop clears.
 */
package net.valmezo.app.presenter.home;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.home.IndexMessageBean;
import net.valmezo.app.bean.home.IndexNoticeBean;
import net.valmezo.app.bean.home.IndexTabBean;
import net.valmezo.app.bean.home.IndexTeacherList;
import net.valmezo.app.bean.home.classs.ClassList;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.topic.ProjectCountDownBean;
import net.valmezo.app.bean.topic.ProjectNewBean;
import net.valmezo.app.fragment.home.IndexFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class IndexPresenter implements Contract.BasePresenter {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receives parsed beans through onScuess, failure messages through onFaile and login prompts
     * through startLogin.
     */
    private IndexFragment indexFragment;

    /**
     * Assigned only in getMsgNum's onSubscribe, which creates a new composite for each
     * subscription; stop clears the latest one.
     */
    private CompositeDisposable mCompositeDisposable;


    @Override
    public void start() {

    }

    /**
     * Disposes whatever subscription getMsgNum last added, then drops the composite, so a later
     * getMsgNum starts with a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public IndexPresenter(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Contacts no endpoint: the reply comes from the JSON literal below. The headers and
     * parameterObject are not read, and the fragment's onScuess runs before this method returns.
     */
    public void getProject(Map<String, Object> headers, Map<String, Object> parameterObject) {
        try {

            // Holds one data element: pro_list with id 30 and pid 301, and id_list with eight list
            // entries whose ids run from 1000000 to 1700000 in steps of 100000. Gson fills
            // ProjectNewBean by matching these key names to its fields.
            String result ="{\n" +
                    "    \"code\": 0,\n" +
                    "    \"msg\": \"ok\",\n" +
                    "    \"data\": [\n" +
                    "        {\n" +
                    "            \"pro_list\": {\n" +
                    "                \"id\": 30,\n" +
                    "                \"pid\": 301,\n" +
                    "                \"pname\": \"法律职业资格考试\",\n" +
                    "                \"exam_at\": 180,\n" +
                    "                \"state\": 1\n" +
                    "            },\n" +
                    "            \"id_list\": {\n" +
                    "                \"id\": 1002001,\n" +
                    "                \"name\": \"法考资格考试\",\n" +
                    "                \"list\": [\n" +
                    "                    {\n" +
                    "                        \"id\": 1000000,\n" +
                    "                        \"name\": \"民法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1100000,\n" +
                    "                        \"name\": \"刑法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1200000,\n" +
                    "                        \"name\": \"民诉法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1300000,\n" +
                    "                        \"name\": \"刑诉法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1400000,\n" +
                    "                        \"name\": \"商经法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1500000,\n" +
                    "                        \"name\": \"理论法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1600000,\n" +
                    "                        \"name\": \"行政法\"\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"id\": 1700000,\n" +
                    "                        \"name\": \"三国法\"\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            // A JsonSyntaxException from Gson is caught below and only logged, so in that case the
            // fragment gets no callback at all.
            ProjectNewBean projectNewBean = new Gson().fromJson(result, ProjectNewBean.class);
            if (indexFragment != null) {
                indexFragment.onScuess(projectNewBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取倒计时*/
    public void getProjectCoutDown(Map<String, Object> headers, Map<String, Object> parameterObject) {
        // Uses getData rather than postDatas; the parsed ProjectCountDownBean goes to onScuess.
        rxJavaDataImp.getData("https://api.campus.example/czapp/student/examtime/get_by_pid", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    ProjectCountDownBean projectCountDownBean = new Gson().fromJson(result, ProjectCountDownBean.class);
                    if (indexFragment != null) {
                        indexFragment.onScuess(projectCountDownBean);
                    }
                } catch (Exception e) {
                    // Read and parse failures are only logged here and never reach onFaile; only
                    // stream errors in onError do.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (indexFragment != null) {
                    // getMessage() may be null, so the fragment can receive a null message.
                    indexFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void tabList(Map<String, Object> headers, Map<String, Object> parameterObject) {
        // Sends through postDatas and delivers IndexTabBean; otherwise follows the same flow and
        // failure handling as getProjectCoutDown.
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/funtable/list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    IndexTabBean indexTabBean = new Gson().fromJson(result, IndexTabBean.class);
                    if (indexFragment != null) {
                        indexFragment.onScuess(indexTabBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (indexFragment != null) {
                    indexFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void noticesList(Map<String, Object> headers, Map<String, Object> parameterObject) {
        // Same flow as tabList, with the reply parsed into IndexNoticeBean.
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/notify/list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    IndexNoticeBean indexNoticeBean = new Gson().fromJson(result, IndexNoticeBean.class);
                    if (indexFragment != null) {
                        indexFragment.onScuess(indexNoticeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (indexFragment != null) {
                    indexFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void teacherList(Map<String, Object> headers, Map<String, Object> parameterObject) {
        // Uses the same endpoint and bean as TeacherPresenter.teacherList, but here a parse
        // failure is only logged instead of being passed to onFaile.
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/teachers/list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    IndexTeacherList indexTeacherList = new Gson().fromJson(result, IndexTeacherList.class);
                    if (indexFragment != null) {
                        indexFragment.onScuess(indexTeacherList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (indexFragment != null) {
                    indexFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void classList(Map<String, Object> headers, Map<String, Object> parameterObject) {
        // Same flow as tabList, with ClassList as the result type.
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/class/list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    ClassList myClassListBean = new Gson().fromJson(result, ClassList.class);
                    if (indexFragment != null) {
                        indexFragment.onScuess(myClassListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (indexFragment != null) {
                    indexFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void postComment(Map<String, Object> headers, HashMap<String, Object> hashMap) {
        // Takes a HashMap for the parameters and sends through postDatanns. The reply is screened
        // by ErrorCodeUtill before it is parsed as GlobalBean.
        rxJavaDataImp.postDatanns("https://api.campus.example/course/comment", headers, hashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();

                    // An empty body skips the screen and goes straight to Gson.
                    if (!TextUtils.isEmpty(result)) {
                        // When judgeCode returns true, the body is not parsed: returnString's text
                        // goes to startLogin and onNext returns.
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String messgae = ErrorCodeUtill.returnString(result);
                            if (indexFragment != null) {
                                indexFragment.startLogin(messgae);
                            }
                            return;
                        }
                    }
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    indexFragment.onScuess(globalBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures call the app-wide BaseApp.netErrors() instead of a
                    // fragment callback.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*获取消息数量*/
    public void getMsgNum(Map<String, Object> headers) {
        // Takes only headers and sends through getDatas. The reply passes the same ErrorCodeUtill
        // screen as postComment before it becomes an IndexMessageBean.
        rxJavaDataImp.getDatas("https://api.campus.example/stu-center/notify/count", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription replaces any earlier composite with a new one, so stop can
                // dispose only the most recent count request.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String messgae = ErrorCodeUtill.returnString(result);
                            if (indexFragment != null) {
                                indexFragment.startLogin(messgae);
                            }
                            return;
                        }
                    }
                    IndexMessageBean indexMessageBean = new Gson().fromJson(result, IndexMessageBean.class);
                    if (indexFragment != null) {
                        indexFragment.onScuess(indexMessageBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in postComment, failures in onNext go to BaseApp.netErrors() rather than
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
