/*
 * Posts header and body maps to the stu_info endpoint through RxJavaDataImp.postDatasj. The
 * outcome goes to whichever screen built the presenter, a MainActivity or a CourseFragment.
 * Response text that ErrorCodeUtill.judgeCode accepts goes to that screen's startLogin with the
 * string from returnString. Any other text is parsed by Gson into HomeLoginBean and passed to
 * onScuess. Transport errors reach onFaile, and stop() clears tracked subscriptions.
 */
package net.valmezo.app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.MainActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.login.HomeLoginBean;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class MainFragmentPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Which of mainActivity and courseFragment is set depends on the constructor that ran. The
     * callbacks test mainActivity first.
     */
    private MainActivity mainActivity;
    private CourseFragment courseFragment;
    private int count=15;
    private HashMap<String, Object> blist;
    private CompositeDisposable mCompositeDisposable;

    public MainFragmentPresenter(CourseFragment courseFragment) {
        this.courseFragment=courseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    public MainFragmentPresenter(MainActivity mainActivity) {
        this.mainActivity=mainActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public void stuInfo(Map<String,Object> header,Map<String,Object>body){
        // Uses the header-aware postDatasj, so a null or empty header map falls back to a map POST
        // of body instead of the JSON one.
        rxJavaDataImp.postDatasj("https://studentapi.learning.example/stu-center/index/stu_info",header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // d is added only while the container exists and is not disposed; otherwise the
                // request runs without being tracked for stop().
                if(mCompositeDisposable!=null&&!mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body and can be consumed only once, so the text is
                    // kept in s for both branches.
                    String s=value.string();
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {
                        String message = ErrorCodeUtill.returnString(s);
                        if(mainActivity!=null) {
                            mainActivity.startLogin(message);
                        }else if(courseFragment!=null){
                            courseFragment.startLogin(message);
                        }
                    } else {
                        HomeLoginBean homeLoginBean= new Gson().fromJson(s,HomeLoginBean.class);
                        if(mainActivity!=null) {
                            mainActivity.onScuess(homeLoginBean);
                        }else if(courseFragment!=null){
                            courseFragment.onScuess(homeLoginBean);
                        }
                    }
                }catch (Exception e){
                    // Failures while reading the body or parsing the JSON are reported through
                    // BaseApp.netErrors() instead of onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null for some Throwables, and the view receives it
                // unchanged.
                if(mainActivity!=null) {
                    mainActivity.onFaile(e.getMessage());
                }else if(courseFragment!=null){
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public  void stop(){
        // clear() disposes every added subscription. Nulling the field means later onSubscribe
        // calls add nothing.
        if(mCompositeDisposable!=null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
