/*
 * Loads practice records and question-progress statistics for SubjectFragment. getindexNum sends a
 * single map through RxJavaDataImp.getDatas, and getSubjectStatistics sends two maps through
 * postDatas. Both Observers read the body, check a fastjson code field for -5 to trigger
 * startLogin with the server's msg, and otherwise parse with Gson into SubjectTopBean or
 * SubjectStatisticsBean for onScuess. Neither request is kept for disposal, because onSubscribe
 * ignores its Disposable and this class has no stop(). Transport errors go to onFaile.
 */
package net.valmezo.app.presenter.question;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.bean.topic.SubjectStatisticsBean;
import net.valmezo.app.bean.topic.SubjectTopBean;
import net.valmezo.app.fragment.subject.SubjectFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class SubjectPresenter implements Contract.BasePresenter{
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set once in the constructor and never cleared, so the presenter holds the fragment for as
     * long as the presenter itself lives.
     */
    private SubjectFragment subjectFragment;

    public SubjectPresenter(SubjectFragment subjectFragment) {
        this.subjectFragment = subjectFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //获取练习记录
    public void getindexNum(Map<String, Object> baseMap) {
        // Only baseMap is sent, through getDatas. getSubjectStatistics instead posts two maps.
        rxJavaDataImp.getDatas("https://api.example/czapp/student/practice/record", baseMap, new Observer<ResponseBody>() {
            // The Disposable is discarded, so nothing can cancel this request once it starts, and
            // its callbacks may arrive after the fragment has left the screen.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    if (jsonObject.containsKey("code")) {
                        // The cast requires an Integer. A code of any other type throws, and the
                        // catch only prints it.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        //-5 表示需要重新登录
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED){
                            if (subjectFragment!=null){
                                subjectFragment.startLogin(msg);
                            }
                            // On -5 only startLogin runs; the body is never parsed into
                            // SubjectTopBean.
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SubjectTopBean subjectTopBean = gson.fromJson(string, SubjectTopBean.class);
                        subjectFragment.onScuess(subjectTopBean);
                } catch (Exception e) {
                    // Read, cast and parse failures are printed only, and the fragment gets no
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                subjectFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Nothing starts here; each load runs only when its own method is called.
     */
    @Override
    public void start() {

    }

    //获取做题进度统计
    public void getSubjectStatistics(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        // The result arrives at onScuess as a SubjectStatisticsBean, a different type from
        // getindexNum's SubjectTopBean.
        rxJavaDataImp.postDatas("https://api.example/czapp/student/question/progress", baseMap,moreMap, new Observer<ResponseBody>() {
            // As in getindexNum, the Disposable is not kept, so this request cannot be cancelled.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    if (jsonObject.containsKey("code")) {
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        //-5 表示需要重新登录
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED){
                            if (subjectFragment!=null){
                                subjectFragment.startLogin(msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SubjectStatisticsBean subjectStatisticsBean = gson.fromJson(string, SubjectStatisticsBean.class);
                    subjectFragment.onScuess(subjectStatisticsBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                subjectFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
