/*
 * Loads online exam information for SimulatedExamActivity and sends the outcome to one of three
 * activity callbacks. getDataList issues the request through RxJavaDataImp.getData with the
 * caller's two maps. Its Observer first reads the body's code field with fastjson and sends code
 * -5 to startLogin; otherwise it parses the same text with Gson into SimulatedExamBean for
 * onScuess. Both transport errors and exceptions while reading or parsing end in onFaile. stop()
 * disposes the most recently tracked subscription.
 */
package net.valmezo.app.presenter.question;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.SimulatedExamActivity;
import net.valmezo.app.bean.topic.SimulatedExamBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

/**
 * 模拟考试
 */
public class SimulatedExamPresenter implements Contract.BasePresenter {
    /**
     * The field is final and set once, so the null checks below guard only against a null passed
     * to the constructor.
     */
    private final SimulatedExamActivity simulatedExamActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;//关闭rxjava

    public SimulatedExamPresenter(SimulatedExamActivity simulatedExamActivity) {
        this.simulatedExamActivity = simulatedExamActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //获取在线考试信息
    public void getDataList(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        rxJavaDataImp.getData("https://api.example/czapp/student/online_exam/get", baseMap, moreMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription overwrites the previous container, so stop() can cancel only
                // the latest getDataList call.
                mCompositeDisposable = new CompositeDisposable();
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once, and this one string feeds both the fastjson code
                    // check and the Gson parse.
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    if (jsonObject.containsKey("code")) {
                        // The cast expects fastjson to have produced an Integer. A code sent as a
                        // quoted string throws ClassCastException, which the catch turns into
                        // onFaile.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        //-5 表示需要重新登录
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (simulatedExamActivity != null) {
                                simulatedExamActivity.startLogin(msg);
                            }
                            // A re-login response never reaches onScuess. A body with no code key
                            // skips this check and goes straight to parsing.
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SimulatedExamBean simulatedExamBean = gson.fromJson(string, SimulatedExamBean.class);
                    if (simulatedExamActivity != null) {
                        simulatedExamActivity.onScuess(simulatedExamBean);
                    }

                } catch (Exception e) {
                    // The failure is both printed and passed to onFaile with the exception's
                    // message.
                    e.printStackTrace();
                    if (simulatedExamActivity != null) {
                        simulatedExamActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (simulatedExamActivity != null) {
                    simulatedExamActivity.onFaile(e.getMessage());
                }
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Disposes the tracked request and drops the container, so a repeated call finds null and does
     * nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
