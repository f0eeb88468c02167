/*
 * Requests the app's Android version information and hands the parsed UpdateBean back to whichever
 * screen built the presenter. Each constructor sets exactly one view field and leaves the other
 * null, so every callback reaches only that screen. A transport error goes to that screen's
 * onFaile with the throwable's message. A body that cannot be read or parsed is only logged and
 * reported app-wide through BaseApp.netErrors().
 */
package net.valmezo.app.presenter.my;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.my.AboutActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.UpdateBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class APPUpdatePresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private HomeActivity homeActivity;
    private AboutActivity aboutActivity;

    public APPUpdatePresenter(HomeActivity homeActivityse) {
        this.homeActivity = homeActivityse;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public APPUpdatePresenter(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 版本信息
     */
    public void update() {
        // The only query parameter is the fixed cid value, and update() takes no arguments, so
        // callers cannot vary the request.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", 1801);

        rxJavaDataImp.getData("https://api.example/stu-center/basic_set/android_version", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    UpdateBean updataBean = new Gson().fromJson(
                            result,
                            UpdateBean.class
                    );

                    // HomeActivity is checked first, but only one field is ever set, so exactly
                    // one screen is notified. If the activity given to the constructor was null,
                    // no screen is notified.
                    if (null != APPUpdatePresenter.this.homeActivity)

                        APPUpdatePresenter.this.homeActivity.onScuess(updataBean);

                    else if (null != APPUpdatePresenter.this.aboutActivity)

                        APPUpdatePresenter.this.aboutActivity.onScuess(updataBean);


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != APPUpdatePresenter.this.homeActivity)

                    APPUpdatePresenter.this.homeActivity.onFaile(e.getMessage());

                else if (null != APPUpdatePresenter.this.aboutActivity)

                    APPUpdatePresenter.this.aboutActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
