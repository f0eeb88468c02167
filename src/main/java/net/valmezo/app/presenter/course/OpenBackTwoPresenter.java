/*
 * Posts a playback request for OpenBackTwoAdapter and returns the parsed OpenBackBean to the
 * adapter's onScuess, or the error message to onFaile. The two maps pass unchanged to
 * RxJavaDataImp.postData. The body is read once, checked by fastjson, then parsed by Gson.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.adapter.live.OpenBackTwoAdapter;
import net.valmezo.app.bean.live.OpenBackBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class OpenBackTwoPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private OpenBackTwoAdapter openBackTwoAdapter;

    public OpenBackTwoPresenter(OpenBackTwoAdapter openBackTwoAdapter){
        this.openBackTwoAdapter = openBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public void startPlayBack(Map<String, Object> headers, Map<String, Object> params){
        rxJavaDataImp.postData("https://studentapi.school.example/newclass/review_s", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    // With an empty body nothing is delivered to the adapter, neither a success
                    // nor a failure.
                    if(!TextUtils.isEmpty(body)){
                        // throws on malformed JSON before Gson parsing
                        JSONObject.parseObject(body);
                        OpenBackBean openBackBean = new Gson().fromJson(body, OpenBackBean.class);
                        if(openBackTwoAdapter!=null)openBackTwoAdapter.onScuess(openBackBean);
                    }
                } catch (Exception e) {
                    // A parse failure, including fastjson rejecting the body, is printed and
                    // reported to the adapter as a failure.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(openBackTwoAdapter!=null)openBackTwoAdapter.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void start() {

    }
}
