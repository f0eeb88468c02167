/*
 * Fetches the details for one exam on behalf of DoSimulatedExamActivity. getDataInfo calls
 * RxJavaDataImp.getData with the two parameter maps. Its Observer reads the body, diverts code -5
 * to startLogin with the server's msg, and otherwise parses the text into SimulatedExamSaveBean
 * for onScuess; transport errors go to onFaile. The subscription is kept in a CompositeDisposable
 * that stop() clears.
 */
package net.valmezo.app.presenter.question;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.subject.DoSimulatedExamActivity;
import net.valmezo.app.bean.topic.SimulatedExamSaveBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

/**
 * 模拟考试详情
 */
public class SimulatedExamSavePresenter implements Contract.BasePresenter {
    /**
     * Set once in the constructor; every callback still checks it for null before use.
     */
    private final DoSimulatedExamActivity doSimulatedExamActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;//关闭rxjava
    public SimulatedExamSavePresenter(DoSimulatedExamActivity doSimulatedExamActivity) {
        this.doSimulatedExamActivity = doSimulatedExamActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    //获取考试信息
    public void getDataInfo(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        rxJavaDataImp.getData("https://api.example/czapp/student/online_exam/get_certify", baseMap, moreMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is made on each subscription, so the field tracks only the
                // latest getDataInfo request.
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
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    if (jsonObject.containsKey("code")) {
                        // Expects an Integer. A code of any other type throws, falls into the
                        // catch and is only printed.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        //-5 表示需要重新登录
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED){
                            if (doSimulatedExamActivity!=null){
                                doSimulatedExamActivity.startLogin(msg);
                            }
                            // A re-login response stops here and is never parsed into
                            // SimulatedExamSaveBean.
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SimulatedExamSaveBean simulatedExamSaveBean = gson.fromJson(string, SimulatedExamSaveBean.class);
                    if (doSimulatedExamActivity!=null){
                        doSimulatedExamActivity.onScuess(simulatedExamSaveBean);
                    }
                } catch (Exception e) {
                    // Read or parse failures are only printed, so for a malformed body the
                    // activity receives neither onScuess nor onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only errors signalled by the Observable reach here, and the message passed on
                // may be null.
                if (doSimulatedExamActivity!=null) {
                    doSimulatedExamActivity.onFaile(e.getMessage());
                }
            }
        });
    }
    @Override
    public void start() {

    }

    /**
     * After clear() the field is nulled, so a second stop() does nothing until a new request
     * subscribes.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
