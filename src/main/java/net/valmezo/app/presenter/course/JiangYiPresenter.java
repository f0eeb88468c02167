/*
 * Requests handouts and deletes records for JiangYiActivity, returning a HandOutBean or a
 * GlobalBean to its single onScuess. Both requests register their Disposable in
 * mCompositeDisposable, which stop() clears and sets to null. handouts delivers its result only
 * while that field is non-null, so calling stop() before the response arrives drops the result.
 * Parse failures print the trace and call BaseApp.netErrors, and transport errors go to onFaile.
 */
package net.valmezo.app.presenter.course;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.activity.course.jiangyi.JiangYiActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.HandOutBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class JiangYiPresenter implements Contract.BasePresenter {

    private JiangYiActivity jiangYiActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Replaced on each subscribe, so it holds only the most recent request's Disposable. It is
     * null before any request and after stop().
     */
    private CompositeDisposable mCompositeDisposable;

    public JiangYiPresenter(JiangYiActivity jiangYiActivity){
        this.jiangYiActivity = jiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Clearing disposes the tracked subscription. Setting the field to null is what later makes
     * handouts' onNext skip delivery.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void handouts(int subjectId, Map<String, Object> headers){
        // subject_id travels in its own map, separate from the caller's map, as the third argument
        // to postDatasj.
        Map<String, Object> body = new HashMap<>();
        body.put("subject_id",subjectId);
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/live_stream/download_data", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A fresh composite per subscription means stop() can dispose only the latest
                // request. An earlier request's Disposable is no longer tracked.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // A response that arrives after stop() is ignored without reading its body.
                    if (mCompositeDisposable != null) {
                        String s = responseBody.string();
                        HandOutBean handOutBean = new Gson().fromJson(s, HandOutBean.class);
                        if(jiangYiActivity!=null)jiangYiActivity.onScuess(handOutBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(jiangYiActivity!=null) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void deletelisten(Map<String, Object> query, Map<String, Object> headers) {
        // The maps go to getData as (headers, query), the reverse of this method's parameter order.
        rxJavaDataImp.getData("https://studentapi.school.example/class/r_del", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    GlobalBean globalBean = new Gson().fromJson(body, GlobalBean.class);
                    // Shares onScuess with handouts, so the activity tells the two replies apart
                    // by bean type.
                    if(jiangYiActivity!=null)jiangYiActivity.onScuess(globalBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(jiangYiActivity!=null) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void start() {

    }
}
