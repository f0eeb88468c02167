/*
 * Fetches project data by sending the caller's map with RxJavaDataImp.getDatas to the t_first
 * endpoint. Results go to a SubjectFragment or a QuestionProjectHaveBuyActivity, whichever the
 * constructor received. Text accepted by ErrorCodeUtill.judgeCode goes to startLogin. Other text
 * becomes a ProjectBean via Gson and goes to onScuess, while transport errors go to onFaile. Each
 * subscription stores its Disposable in a fresh CompositeDisposable that stop() clears.
 */
package net.valmezo.app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.change.QuestionProjectHaveBuyActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.fragment.subject.SubjectFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class QuestionHaveBuyPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private QuestionProjectHaveBuyActivity haveBuyActivity;
    private SubjectFragment subjectFragment;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes what the most recent onSubscribe stored, because each subscription replaces the
     * container, then drops the reference.
     */
    public void stop(){
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }
    }

    public QuestionHaveBuyPresenter(SubjectFragment SubjectFragment) {
        this.subjectFragment=SubjectFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public QuestionHaveBuyPresenter(QuestionProjectHaveBuyActivity HaveBuyActivity) {
        this.haveBuyActivity=HaveBuyActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void getProject(Map<String,Object>map){
        // A null or empty map makes getDatas fall back to a plain GET of the URL with no
        // parameters.
        rxJavaDataImp.getDatas("https://studentapi.learning.example/newtopic/t_first",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creating the container here replaces any earlier one, so only this request's
                // Disposable is held for stop().
                mCompositeDisposable=new CompositeDisposable();
                if (mCompositeDisposable!=null&&!mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The body text can be read only once, so it is kept in s.
                    String s=value.string();
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {
                        String message = ErrorCodeUtill.returnString(s);
                        // These are independent if checks rather than else-if, so each target that
                        // is set gets notified, though each constructor sets only one.
                        if (subjectFragment!=null){
                            subjectFragment.startLogin(message);
                        }if (haveBuyActivity!=null){
                            haveBuyActivity.startLogin(message);
                        }
                    } else {
                        ProjectBean projectBean = new Gson().fromJson(s, ProjectBean.class);
                        if (haveBuyActivity!=null){
                            haveBuyActivity.onScuess(projectBean);
                        }
                        if (subjectFragment!=null){
                            subjectFragment.onScuess(projectBean);
                        }
                    }
                }catch (Exception e){
                    // Reading or parsing failures go to BaseApp.netErrors() rather than to the
                    // view's onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error message is forwarded as is and may be null.
                if (haveBuyActivity!=null){
                    haveBuyActivity.onFaile(e.getMessage());
                }if (subjectFragment!=null){
                    subjectFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
