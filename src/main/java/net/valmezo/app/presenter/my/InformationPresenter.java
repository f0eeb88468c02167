/*
 * Fetches notification data through RxJavaDataImp and hands the parsed beans to whichever of two
 * screens built the presenter. Each constructor sets exactly one view field, so the other stays
 * null, and the null checks in every callback pick the screen that exists. Both requests follow
 * one path: read the body as text, send it to startLogin when ErrorCodeUtill.judgeCode flags it,
 * otherwise parse it with Gson and call onScuess; transport errors go to onFaile. starts serves
 * both screens, while information reports only to the list screen.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.InformationActivity;
import net.valmezo.app.activity.my.InformationListActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.my.InformationBean;
import net.valmezo.app.bean.my.InformationListBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class InformationPresenter implements Contract.BasePresenter {
    /**
     * Created in each constructor, so every presenter instance has its own data helper.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * At most one of these two fields is non-null, depending on which constructor ran.
     */
    private InformationActivity informationActivity;
    private InformationListActivity informationListActivity;

    public InformationPresenter(InformationActivity informationActivity) {
        this.informationActivity = informationActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public InformationPresenter(InformationListActivity informationListActivity) {
        this.informationListActivity = informationListActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Empty, so nothing is requested until starts or information is called.
     */
    @Override
    public void start() {

    }

    /**
     * GET with headers only and no query map; the result is an InformationBean, and the list
     * screen is checked first.
     */
    public void starts(Map<String, Object> headers) {
        rxJavaDataImp.getDatas("https://studentapi.example/stu-center/notify/type_list", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body once; both the login check and the Gson parse
                    // use this same text.
                    String result = responseBody.string();
                    // An empty body skips the check and goes straight to Gson, which returns null
                    // for empty input, so onScuess can receive null.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String s = ErrorCodeUtill.returnString(result);
                        if (informationListActivity != null) {
                            informationListActivity.startLogin(s);
                        } else if (informationActivity != null) {
                            informationActivity.startLogin(s);
                        }
                        // Returning here keeps a flagged body from also being parsed and delivered
                        // as data.
                        return;
                    }
                    InformationBean informationBean = new Gson().fromJson(result, InformationBean.class);
                    if (informationListActivity != null) {
                        informationListActivity.onScuess(informationBean);
                    } else if (informationActivity != null) {
                        informationActivity.onScuess(informationBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures go to the app-wide BaseApp.netErrors, not to the
                    // screen's onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (informationListActivity != null) {
                    // getMessage() can be null, and that null is passed on as it is.
                    informationListActivity.onFaile(e.getMessage());
                } else if (informationActivity != null) {
                    informationActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Like starts, but it also sends a query map and parses into InformationListBean; if the
     * presenter was built with InformationActivity, every outcome except a parse failure is
     * dropped.
     */
    public void information(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.example/stu-center/notify/msg_list", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String s = ErrorCodeUtill.returnString(result);
                        // The login redirect reaches only the list screen, matching the success
                        // and error paths below.
                        if (informationListActivity != null) {
                            informationListActivity.startLogin(s);
                        }
                        return;
                    }
                    InformationListBean informationListBean = new Gson().fromJson(result, InformationListBean.class);
                    if (informationListActivity != null) {
                        informationListActivity.onScuess(informationListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (informationListActivity != null) {
                    informationListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
