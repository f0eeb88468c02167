/*
 * Posts a mark request for a live stream and hands the parsed reply to whichever of four adapter
 * types built this presenter. Each constructor sets just one adapter field and creates its own
 * RxJavaDataImp. to_Order posts through that RxJavaDataImp and keeps the subscription in
 * mCompositeDisposable. On reply it parses the body into GlobalBean and calls onScuess, or calls
 * onFaile with the error message. stop() clears that container and drops it, so the owner calls it
 * when going away, and a later to_Order builds a new container.
 */
package net.valmezo.app.presenter.live;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.adapter.course.course.LiveStreamAdapter;
import net.valmezo.app.adapter.live.HomeLiveAdapter;
import net.valmezo.app.adapter.live.LiveOpenTwoAdapter;
import net.valmezo.app.adapter.live.LiveTwoAdapter;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class LiveDirePresenter implements Contract.BasePresenter {

    private HomeLiveAdapter homeLiveAdapter;
    /**
     * Null until the first subscription; it is rebuilt in each onSubscribe and set back to null by
     * stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private LiveStreamAdapter liveStreamAdapter;
    private LiveTwoAdapter liveTwoAdapter;
    private RxJavaDataImp rxJavaDataImp;
    private LiveOpenTwoAdapter liveOpenTwoAdapter;

    /**
     * Only one adapter field is ever non-null, since each constructor sets just its own; the
     * if-else chains in the callbacks rely on that to pick the receiver.
     */
    public LiveDirePresenter(LiveOpenTwoAdapter liveOpenTwoAdapter){
        this.liveOpenTwoAdapter = liveOpenTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(HomeLiveAdapter homeLiveAdapter){
        this.homeLiveAdapter = homeLiveAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public LiveDirePresenter(LiveStreamAdapter liveStreamAdapter){
        this.liveStreamAdapter = liveStreamAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(LiveTwoAdapter liveTwoAdapter) {
      this.liveTwoAdapter = liveTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The null check lets stop() run before any request, or twice in a row, without effect.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();                     // clear all and un-subscribe
            mCompositeDisposable = null;
        }
    }

    public void to_Order(Map<String, Object> headers , Map<String , Object> body){
        rxJavaDataImp.postDatasj("https://api.example/stu-center/live_stream/mark_live", headers,body,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is created for each request, replacing any earlier one held in
                // the field.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body once; a read or JSON failure lands in the
                    // catch, which prints the trace and passes the error on to onError.
                    String  result = responseBody.string();
                    GlobalBean load_data =   new Gson().fromJson(result, GlobalBean.class);
                    if(null != liveTwoAdapter) {
                        liveTwoAdapter.onScuess(load_data);
                    }else if(null != liveStreamAdapter){
                        liveStreamAdapter.onScuess(load_data);
                    }else if(null != liveOpenTwoAdapter){
                        liveOpenTwoAdapter.onScuess(load_data);
                    }else if(null != homeLiveAdapter){
                        homeLiveAdapter.onScuess(load_data);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The checks run in the same order as in onNext; e.getMessage() may be null for a
                // throwable without a message, and that null is passed on as is.
                if(null != liveTwoAdapter){
                    liveTwoAdapter.onFaile(e.getMessage());
                }else if(null != liveStreamAdapter){
                    liveStreamAdapter.onFaile(e.getMessage());
                }else if(null != liveOpenTwoAdapter){
                    liveOpenTwoAdapter.onFaile(e.getMessage());
                }else if(null != homeLiveAdapter){
                       homeLiveAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
