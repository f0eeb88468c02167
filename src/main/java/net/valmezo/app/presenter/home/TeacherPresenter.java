/*
 * Loads the teacher list for TeacherListActivity by passing the URL, headers and parameters to
 * RxJavaDataImp.postDatas. onNext parses the body with Gson into an IndexTeacherList and passes it
 * to onScuess. Read and parse failures are routed into the observer's onError, so the activity
 * sees every failure through onFaile.
 */
package net.valmezo.app.presenter.home;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.home.TeacherListActivity;
import net.valmezo.app.bean.home.IndexTeacherList;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class TeacherPresenter implements Contract.BasePresenter{

    private TeacherListActivity teacherListActivity;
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

    public TeacherPresenter(TeacherListActivity teacherListActivity) {
        this.teacherListActivity = teacherListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void teacherList(Map<String, Object> headers, Map<String, Object> parameterObject) {
        // Uses the same endpoint and bean type as IndexPresenter.teacherList, but delivers to
        // TeacherListActivity.
        rxJavaDataImp.postDatas("https://api.campus.example/czapp/student/teachers/list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body and can throw IOException, which the catch
                    // below handles.
                    String result = value.string();
                    IndexTeacherList indexTeacherList = new Gson().fromJson(result, IndexTeacherList.class);
                    if (teacherListActivity != null) {
                        teacherListActivity.onScuess(indexTeacherList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Makes read and parse failures reach the activity the same way as stream
                    // errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Skipped when no activity is attached; the message passed on may be null.
                if (teacherListActivity != null) {
                    teacherListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
