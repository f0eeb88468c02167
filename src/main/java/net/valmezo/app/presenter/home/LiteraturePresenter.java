/*
 * Fetches a list for LiteratureListActivity by passing the URL, headers and parameters to
 * RxJavaDataImp.getData. The reply is parsed with Gson into a LiteratureBean and handed to the
 * activity's onScuess. Read or parse errors in onNext are routed into the observer's own onError.
 * The activity therefore sees them through onFaile, the same way as stream errors.
 */
package net.valmezo.app.presenter.home;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.home.LiteratureListActivity;
import net.valmezo.app.bean.home.LiteratureBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class LiteraturePresenter implements Contract.BasePresenter {

    /**
     * Created in the constructor and used by getList.
     */
    private RxJavaDataImp rxJavaDataImp;
    private LiteratureListActivity literatureListActivity;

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

    public LiteraturePresenter(LiteratureListActivity literatureListActivity) {
        this.literatureListActivity = literatureListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void getList(Map<String, Object> headers, Map<String, Object> parameterObject) {
        rxJavaDataImp.getData("https://api.campus.example/czapp/student/laws/get", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body and can throw IOException, which the catch
                    // below handles.
                    String result = value.string();
                    LiteratureBean literatureBean = new Gson().fromJson(result, LiteratureBean.class);
                    if (literatureListActivity != null) {
                        literatureListActivity.onScuess(literatureBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Takes the same failure path as a stream error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Skipped when no activity is attached; the message passed on may itself be null.
                if (literatureListActivity != null) {
                    literatureListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
