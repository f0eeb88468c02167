/*
 * Fetches answer statistics, exam-paper records and chart data for TopicRecodeActivity and hands
 * each parsed result back to it. Every fetch method passes the caller's two parameter maps to
 * RxJavaDataImp (postDatas for statistics, getData for the rest) with an Observer that reads the
 * ResponseBody and parses it with Gson into a bean chosen per method. Parsed results go to
 * onScuess and transport errors go to onFaile, each only while the activity reference is non-null.
 * All four requests share one CompositeDisposable field, which stop() clears and nulls.
 */
package net.valmezo.app.presenter.question;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.TopicRecodeActivity;
import net.valmezo.app.bean.topic.ChartBean;
import net.valmezo.app.bean.topic.ChartWeekBean;
import net.valmezo.app.bean.topic.RecodeBean;
import net.valmezo.app.bean.topic.StatisticsBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

/**
 * 组卷记录
 */
public class DoRecodePresenter implements Contract.BasePresenter {
    /**
     * Receives every result and failure. Each callback checks it for null before use, and this
     * class never clears it.
     */
    private TopicRecodeActivity topicRecodeActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Replaced by a fresh container in every onSubscribe, so it holds only the Disposable of the
     * most recently subscribed request, and stop() cancels only that one.
     */
    private CompositeDisposable mCompositeDisposable;//关闭rxjava
    public DoRecodePresenter( TopicRecodeActivity topicRecodeActivity) {
        this.topicRecodeActivity = topicRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    //获取答题统计
    public void getStatistics(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        // Statistics go out through postDatas, while the other three methods use getData. Both
        // receive baseMap and moreMap unchanged.
        rxJavaDataImp.postDatas("https://api.example/czapp/student/question/statistics", baseMap, moreMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    // Registering d lets stop() dispose this request before onNext arrives, so no
                    // result reaches the activity afterwards.
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    Gson gson = new Gson();
                    // string() reads the whole body once. If that read fails or Gson rejects the
                    // text, the exception is printed and the activity gets onFaile with its
                    // message.
                    String string = responseBody.string();
                    // No code field is inspected, so an error body from the server is parsed as a
                    // StatisticsBean like any other body.
                    StatisticsBean statisticsBean = gson.fromJson(string, StatisticsBean.class);
                    if (topicRecodeActivity!=null){
                        topicRecodeActivity.onScuess(statisticsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only errors signalled by the Observable reach here. The activity gets the
                // throwable's message, which may be null.
                if (topicRecodeActivity!=null){
                    topicRecodeActivity.onFaile(e.getMessage());
                }
            }
        });
    }



    //组卷记录
    public void getData(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        // The record list arrives at onScuess as a RecodeBean, so the activity receives each
        // method's result as a different bean type through the same callback name.
        rxJavaDataImp.getData("https://api.example/newtopic/t_examlog", baseMap, moreMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    Gson gson = new Gson();
                    String string = responseBody.string();
                    RecodeBean recodeBean = gson.fromJson(string, RecodeBean.class);
                    if (topicRecodeActivity!=null){
                        topicRecodeActivity.onScuess(recodeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (topicRecodeActivity!=null){
                    topicRecodeActivity.onFaile(e.getMessage());
                }
            }
        });
    }


    //表格信息
    public void getDatas(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        // This is the same endpoint that getDatasWeek uses, and only the parsed type differs. The
        // caller's parameters decide which shape the server returns, and the caller must pair them
        // with this method (ChartBean) or with getDatasWeek (ChartWeekBean).
        rxJavaDataImp.getData("https://api.example/newtopic/t_examlog_ex", baseMap, moreMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    Gson gson = new Gson();
                    String string = responseBody.string();
                    ChartBean chartBean = gson.fromJson(string, ChartBean.class);
                    if (topicRecodeActivity!=null){
                        topicRecodeActivity.onScuess(chartBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (topicRecodeActivity!=null){
                    topicRecodeActivity.onFaile(e.getMessage());
                }
            }
        });
    }

    //表格信息（按周）
    public void getDatasWeek(Map<String, Object> baseMap, Map<String, Object> moreMap) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_examlog_ex", baseMap, moreMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    Gson gson = new Gson();
                    String string = responseBody.string();
                    // Gson maps whatever fields match ChartWeekBean and leaves the rest at their
                    // defaults, so a body meant for ChartBean still parses without error.
                    ChartWeekBean chartBean = gson.fromJson(string, ChartWeekBean.class);
                    if (topicRecodeActivity!=null){
                        topicRecodeActivity.onScuess(chartBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (topicRecodeActivity!=null){
                    topicRecodeActivity.onFaile(e.getMessage());
                }
            }
        });
    }


    /**
     * Nothing is set up here; requests start only when a fetch method is called.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes the tracked request and the field is then nulled, so a second stop() finds
     * null and does nothing until another request subscribes.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
