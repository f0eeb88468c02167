/*
 * Sends two requests for ClassInfoActivity and hands each parsed reply back to that same activity.
 * Each method passes an endpoint URL, the headers and the parameters to RxJavaDataImp.postDatas
 * along with an anonymous Observer. The observer's onNext reads the body, parses it with Gson into
 * the method's bean and calls onScuess. Read or parse failures and stream errors both end in
 * onFaile with the exception message.
 */
package net.valmezo.app.presenter.home;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.home.classs.ClassInfoActivity;
import net.valmezo.app.bean.home.classs.ClassTagBean;
import net.valmezo.app.bean.my.NewPayBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class ClassListPresenter implements Contract.BasePresenter {

    /**
     * Receives every result and failure; each callback checks it for null before calling it.
     */
    private ClassInfoActivity classInfoActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Cleared and set to null by stop when it is non-null.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public ClassListPresenter(ClassInfoActivity classInfoActivity) {
        this.classInfoActivity = classInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Both request methods report through the same onScuess, but pass different bean types:
     * ClassTagBean here and NewPayBean in addUserInfo.
     */
    public void classTab(Map<String, Object> headers, Map<String, Object> parameterObject) {
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/class/tag_list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the whole body and can throw IOException, which
                    // the catch below turns into a failure callback.
                    String result = value.string();
                    ClassTagBean classTagBean = new Gson().fromJson(result, ClassTagBean.class);
                    if (classInfoActivity != null) {
                        classInfoActivity.onScuess(classTagBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calls the observer's own onError, so read and Gson parse failures reach the
                    // activity the same way as stream errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (classInfoActivity != null) {
                    // Throwable.getMessage() can be null, so onFaile may receive a null message.
                    classInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void addUserInfo(Map<String, Object> headers, Map<String, Object> parameterObject) {
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/class/application", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // The application reply is parsed as NewPayBean and delivered through the same
                    // onScuess as the tag list.
                    NewPayBean newPayBean = new Gson().fromJson(result, NewPayBean.class);
                    if (classInfoActivity != null) {
                        classInfoActivity.onScuess(newPayBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (classInfoActivity != null) {
                    classInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
