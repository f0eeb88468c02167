/*
 * Runs the live, open-class, playback and look-back requests and routes each parsed reply to the
 * one fragment given at construction. Every constructor stores a single fragment and a new
 * RxJavaDataImp. Each request method issues a GET or POST through it with the caller's parameter
 * and header maps, parses the body with Gson into a bean, and calls onScuess, onFaile or
 * startLogin on whichever known fragment is non-null. Subscriptions go into mCompositeDisposable,
 * which stop() clears, so the owner calls stop() when torn down. A fragment that a method does not
 * check for gets no callback from it.
 */
package net.valmezo.app.presenter.live;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.PlaybackCourseBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.fragment.live.open.LookBackFragment;
import net.valmezo.app.fragment.live.open.OpenClassFragment;
import net.valmezo.app.fragment.live.streaming.LiveFragment;
import net.valmezo.app.fragment.live.streaming.PlaybackCourseFragment;
import net.valmezo.app.fragment.live.streaming.PlaybackTimeFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class LivePresenter implements Contract.BasePresenter {

    /**
     * Holds the latest request's subscription; it is created in onSubscribe and cleared and nulled
     * by stop().
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Only one of the fragment fields is set, by whichever constructor was used; the rest stay
     * null.
     */
    private LiveFragment ZXLiveFragment;
    private RxJavaDataImp rxJavaDataImp;
    private OpenClassFragment ZXOpenClassFragment;
    private PlaybackTimeFragment ZXPlaybackTimeFragment;
    private PlaybackCourseFragment ZXPlaybackCourseFragment;
    private LookBackFragment ZXLookBackFragment;

    /**
     * Each constructor also creates a new RxJavaDataImp for this presenter instance.
     */
    public LivePresenter(LookBackFragment ZXLookBackFragment){
        this.ZXLookBackFragment = ZXLookBackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LivePresenter(LiveFragment ZXLiveFragment) {
        this.ZXLiveFragment = ZXLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LivePresenter(OpenClassFragment ZXOpenClassFragment){
        this.ZXOpenClassFragment =ZXOpenClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LivePresenter(PlaybackTimeFragment ZXPlaybackTimeFragment){
        this.ZXPlaybackTimeFragment = ZXPlaybackTimeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LivePresenter(PlaybackCourseFragment ZXPlaybackCourseFragment){
         this.ZXPlaybackCourseFragment = ZXPlaybackCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The null check makes a call with no pending request, or a second call in a row, do nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();                     // clear all and un-subscribe
            mCompositeDisposable = null;
        }
    }


    public void  checkCard(Map<String, Object> headers , Map<String ,Object> query){
        // onSubscribe here keeps no reference to the Disposable, so stop() does not unsubscribe
        // this request; only ZXLiveFragment is notified of success, and onError passes the failure
        // to no one.
        rxJavaDataImp.getData("https://api.example/agreement/check_card", headers, query,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String  result = responseBody.string();
                    // The reply is read as GlobalBean; a read or parse failure goes to the catch
                    // and only prints the trace.
                    GlobalBean load_data =   new Gson().fromJson(result, GlobalBean.class);
                    if(null != ZXLiveFragment) {
                        ZXLiveFragment.onScuess(load_data);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // onComplete does nothing in any request here; all handling is in onNext and onError.
            @Override
            public void onComplete() {

            }
        });
    }



    public void  getUpcomingLives(Map<String, Object> headers , Map<String ,Object> body){
        rxJavaDataImp.postData("https://api.example/newclass/live_not", headers, body,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription builds a fresh container, replacing any held one; a container
                // just created is not disposed, so the add always runs.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String  result = responseBody.string();
                    // Only ZXLiveFragment gets this reply; with any other constructor the parsed
                    // bean is dropped.
                    LiveStreamBean load_data =   new Gson().fromJson(result, LiveStreamBean.class);
                    if(null != ZXLiveFragment) {
                        ZXLiveFragment.onScuess(load_data);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request reports e.getMessage() to ZXLiveFragment only.
                if(null != ZXLiveFragment) {
                    ZXLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same POST flow as getUpcomingLives, but the reply can also reach ZXOpenClassFragment.
     */
    public void  openclass(Map<String, Object> headers, Map<String, Object> body){
        rxJavaDataImp.postData("https://api.example/newclass/open_class", headers, body,new Observer<ResponseBody>() {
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
                    String  result = responseBody.string();
                    LiveStreamBean load_data =   new Gson().fromJson(result, LiveStreamBean.class);
                    // ZXLiveFragment is checked first, then ZXOpenClassFragment; since one field
                    // is set, the order only picks which type's method is called.
                    if(null != ZXLiveFragment) {
                        ZXLiveFragment.onScuess(load_data);
                    }else if(null != ZXOpenClassFragment){
                        ZXOpenClassFragment.onScuess(load_data);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != ZXLiveFragment) {
                    ZXLiveFragment.onFaile(e.getMessage());
                }else if(null != ZXOpenClassFragment){
                    ZXOpenClassFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void openproject(Map<String, Object> header){
        // getDatas takes only the header map, so no request parameters are sent with this list
        // request.
        rxJavaDataImp.getDatas("https://api.example/person/c_list", header, new Observer<ResponseBody>() {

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
                    String  result = responseBody.string();
                    // The list parses into CourseProlistBean and goes to the live, open-class or
                    // look-back fragment, whichever was given.
                    CourseProlistBean load_data =   new Gson().fromJson(result, CourseProlistBean.class);
                    if(null != ZXLiveFragment) {
                        ZXLiveFragment.onScuess(load_data);
                    }else if(null != ZXOpenClassFragment){
                        ZXOpenClassFragment.onScuess(load_data);
                    }else if(null != ZXLookBackFragment){
                        ZXLookBackFragment.onScuess(load_data);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != ZXLiveFragment) {
                    ZXLiveFragment.onFaile(e.getMessage());
                }else if(null != ZXOpenClassFragment){
                    ZXOpenClassFragment.onFaile(e.getMessage());
                }else if(null != ZXLookBackFragment){
                    ZXLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 回放
     */
    public void  LivePlayBackTime(Map<String, Object> headers, Map<String, Object> body){
        rxJavaDataImp.postData("https://api.example/newclass/playback", headers, body,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // As in getUpcomingLives, the new container replaces any previous one.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String  result = responseBody.string();
                    // judgeCode decides from the raw text whether the reply carries a code that
                    // needs the user to act; then returnString pulls out the message and the
                    // fragment's startLogin is called instead of onScuess. An empty body skips
                    // this check and goes straight to the Gson parse.
                    if(!TextUtils.isEmpty(result) &&  ErrorCodeUtill.judgeCode(result)){
                        String  message  = ErrorCodeUtill.returnString(result);
                        if(null != ZXLiveFragment) {
                            ZXLiveFragment.startLogin(message);
                        }else if(null != ZXPlaybackTimeFragment){
                            ZXPlaybackTimeFragment.startLogin(message);
                        }
                    }else {
                        // A reply not flagged by judgeCode is parsed as LiveStreamBean and passed
                        // to onScuess of the live or playback-time fragment.
                        LiveStreamBean load_data =   new Gson().fromJson(result, LiveStreamBean.class);
                        if(null != ZXLiveFragment) {
                            ZXLiveFragment.onScuess(load_data);
                        }else if(null != ZXPlaybackTimeFragment){
                            ZXPlaybackTimeFragment.onScuess(load_data);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != ZXLiveFragment) {
                    ZXLiveFragment.onFaile(e.getMessage());
                }else if(null != ZXPlaybackTimeFragment){
                    ZXPlaybackTimeFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 回放课程
     */
    public void  livePlayBackCourse(Map<String, Object> header){
        // postDatas sends only the header map, with no body parameters.
        rxJavaDataImp.postDatas("https://api.example/newclass/curr_back", header, new Observer<ResponseBody>() {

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
                    String  result = responseBody.string();
                    // Same judgeCode check as in LivePlayBackTime, but only
                    // ZXPlaybackCourseFragment is notified.
                    if(!TextUtils.isEmpty(result) &&  ErrorCodeUtill.judgeCode(result)){
                        String  message  = ErrorCodeUtill.returnString(result);
                        if(null != ZXPlaybackCourseFragment) {
                            ZXPlaybackCourseFragment.startLogin(message);
                        }
                    }else {
                        // The body is parsed a second time with fastjson just to read err. An err
                        // of 1 reports a fixed failure text through onFaile, and any other value
                        // goes on to the full Gson parse. A missing or non-integer err makes this
                        // line throw, which ends in the catch with no callback.
                        int err = (int) JSONObject.parseObject(result.trim()).get("err");
                        if(err == 1){
                            if(null != ZXPlaybackCourseFragment) {
                                ZXPlaybackCourseFragment.onFaile("加载失败");
                            }
                        }else{
                            // Reached only when err is not 1; the same text is parsed again by
                            // Gson into PlaybackCourseBean.
                            PlaybackCourseBean load_data =   new Gson().fromJson(result, PlaybackCourseBean.class);
                            if(null != ZXPlaybackCourseFragment) {
                                ZXPlaybackCourseFragment.onScuess(load_data);
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure from the observable goes through onFaile with the throwable's message,
                // unlike the fixed text used when err is 1.
                if(null != ZXPlaybackCourseFragment){
                    ZXPlaybackCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 公开课回看
     */
    public void LiveLookBack(Map<String, Object> headers ,Map<String , Object> body){
        // The header map comes first, in the same position as header in the other POST calls.
        rxJavaDataImp.postData("https://api.example/newclass/review", headers, body,new Observer<ResponseBody>() {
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
                    String  result = responseBody.string();
                    // Login and success callbacks use the same order: ZXLiveFragment, then
                    // ZXPlaybackTimeFragment, then ZXLookBackFragment.
                    if(!TextUtils.isEmpty(result) &&  ErrorCodeUtill.judgeCode(result)){
                        String  message  = ErrorCodeUtill.returnString(result);
                        if(null != ZXLiveFragment) {
                            ZXLiveFragment.startLogin(message);
                        }else if(null != ZXPlaybackTimeFragment){
                            ZXPlaybackTimeFragment.startLogin(message);
                        }else if(null != ZXLookBackFragment){
                            ZXLookBackFragment.startLogin(message);
                        }
                    }else {
                        LiveStreamBean load_data =   new Gson().fromJson(result, LiveStreamBean.class);
                        if(null != ZXLiveFragment) {
                            ZXLiveFragment.onScuess(load_data);
                        }else if(null != ZXPlaybackTimeFragment){
                            ZXPlaybackTimeFragment.onScuess(load_data);
                        }else if(null != ZXLookBackFragment){
                            ZXLookBackFragment.onScuess(load_data);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError reaches the same three fragments; e.getMessage() can be null and is
                // passed on unchanged.
                if(null != ZXLiveFragment) {
                    ZXLiveFragment.onFaile(e.getMessage());
                }else if(null != ZXPlaybackTimeFragment){
                    ZXPlaybackTimeFragment.onFaile(e.getMessage());
                }else if(null != ZXLookBackFragment){
                    ZXLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
