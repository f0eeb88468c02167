/*
 * Wraps the API service from ApiServiceManager in GET, POST, download and upload helpers. Each
 * helper checks the URL, chooses a service call based on which optional maps are present and
 * non-empty, and subscribes the caller's Observer. Every call is subscribed on Schedulers.io() and
 * observed on AndroidSchedulers.mainThread(), so the network work runs off the calling thread
 * while onNext, onError and onComplete reach the observer on the Android main thread. The
 * overloads chain downward: a null or empty header or parameter map makes a method hand off to a
 * simpler overload, ending at the plain getData(url) or postData(url). No method reads or writes
 * instance state, so one instance can issue any number of calls.
 */
package net.valmezo.app.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.base.BaseApp;
import net.valmezo.app.base.Constants;
import net.valmezo.app.util.SharedPreferencesUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RxJavaDataImp{
    private HashMap<String,String> map;

    public RxJavaDataImp() {
    }


    //get请求
    public void getData(String url, Observer<ResponseBody> observer){
        // A null or empty url throws IllegalArgumentException at once, before any service call is
        // made, so callers see it as an exception rather than through observer.onError. The same
        // check opens every method below.
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // This is the base case the map overloads fall back to: a GET with no query map.
        ApiServiceManager.getManagerInstance().getApiService().getData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The map goes to the service's getData(url, map) only when it has at least one entry. A null
     * map, or a new HashMap with size 0, falls back to the bare getData(url, observer).
     */
    public void getData(String url,Map<String,Object> map,Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (map!=null){
            if (map.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().getData(url,map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else if (map.size()==0){
                getData(url,observer);
            }
        }else {
            getData(url,observer);
        }
    }

    public void getDatas(String url, Map<String, Object> map, Observer<ResponseBody> observer){
        // Routing is the same as getData(url, map), but the non-empty case calls the service's
        // getDatas with the map passed before the url.
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (map!=null){
            if (map.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().getDatas(map,url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else if (map.size()==0){
                getData(url,observer);
            }
        }else {
            getData(url,observer);
        }
    }

    /**
     * Only body decides the route. Whenever body is non-empty, headers is forwarded as given, even
     * when it is null. When body is null or empty, headers is dropped entirely.
     */
    public void getData(String url,Map<String,Object> headers,Map<String,Object> body,Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
         if (body!=null){
            if (body.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().getData(url,headers, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else if (body.size()==0){
                getData(url,observer);
            }
        }else {
            getData(url,observer);
        }
    }

    //post请求
    public void postData(String url,  Map<String, Object> map, Map<String, Object> body,Observer<ResponseBody> observer){
        // The map argument is sent in the first position only when it is non-empty. Otherwise the
        // request becomes postData(url, body, observer), which still sends body if body has
        // entries.
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (map!=null){
            if (map.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postData(map,url,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postData(url,body,observer);
            }
        }else {
            postData(url,body,observer);
        }
    }



    /**
     * Serialises body with Gson into a JSON RequestBody; for example, a map holding "page" to 2
     * becomes {"page":2} with media type application/json; charset=utf-8. The JSON is used only
     * when headers is non-empty. Otherwise the fallback postData(url, body, observer) sends the
     * original map, not the JSON. Serialisation happens before the URL check.
     */
    public void postDatas(String url,  Map<String, Object> headers, Map<String,Object> body,Observer<ResponseBody> observer){
        String json= new Gson().toJson(body);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers!=null){
            if (headers.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postbodys(headers,url,requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postData(url,body,observer);
            }
        }else {
            postData(url,body,observer);
        }
    }
    /**
     * Always posts the JSON body through postbodysj, with no header map and no fallback for an
     * empty body. A null body serialises through Gson to the text null.
     */
    public void postDatasj(String url,  Map<String, Object> body, Observer<ResponseBody> observer){
        String json= new Gson().toJson(body);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
           ApiServiceManager.getManagerInstance().getApiService().postbodysj(url,requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);

    }
    /**
     * If header is null or empty, the request falls back to postData(url, body, observer), which
     * sends the map rather than the JSON built above.
     */
    public void postDatasj(String url,  Map<String, Object> header,Map<String, Object> body, Observer<ResponseBody> observer){
        String json= new Gson().toJson(body);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if(header!=null&&header.size()>0){
            ApiServiceManager.getManagerInstance().getApiService().postbodys(header,url,requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            postData(url,body,observer);
        }
    }
    /**
     * postbody is issued only when headers is non-null and non-empty. With no headers, nothing is
     * sent and the observer receives no callbacks.
     */
    public void postDatanns(String url,  Map<String, Object> headers,HashMap<String,Object> body,Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers!=null){
            if (headers.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postbody(headers,url,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }
    }
    /**
     * Differs from the Map-body postDatas by passing the raw HashMap to the service's postDatas
     * instead of a JSON RequestBody. Java picks this overload whenever the body argument's static
     * type is HashMap, because it is more specific.
     */
    public void postDatas(String url,  Map<String, Object> headers,HashMap<String,Object> body,Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers!=null){
            if (headers.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postDatas(headers,url,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postData(url,body,observer);
            }
        }else {
            postData(url,body,observer);
        }
    }
    /**
     * Many overloads above end here. A non-empty map goes to the service's postData(url, body),
     * and a null or empty one goes to the bare postData(url, observer).
     */
    public void postData(String url, Map<String, Object> body, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (body!=null){
            if (body.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postData(url,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postData(url,observer);
            }
        }else {
            postData(url,observer);
        }
    }
    /**
     * A non-empty map is passed before the url to the service's postData(map, url). A null or
     * empty map falls back to postData(url, observer).
     */
    public void postDatas(String url, Map<String, Object> map, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (map!=null){
            if (map.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postData(map,url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postData(url,observer);
            }
        }else{
            postData(url,observer);
        }
    }
    /**
     * This is the bottom of the POST fallback chains: a request with neither a map nor a body.
     */
    public void postData(String url, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The prebuilt RequestBody is forwarded unchanged; body itself is not checked here.
     */
    public void postData(String url, RequestBody body, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * With a null or empty map, the fallback is postData(url, body, observer), which sends the
     * RequestBody without the map.
     */
    public void postData(String url, Map<String, Object> map, RequestBody body, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (map!=null){
            if (map.size()>0){
                ApiServiceManager.getManagerInstance().getApiService().postData(map,url,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postData(url,body,observer);
            }
        }else{
            postData(url,body,observer);
        }
    }

    //下载文件
    public void downloadFile(String url, Observer<ResponseBody> observer){
        // Uses the same URL check and thread hops as the GET helpers, but through the service's
        // downloadFile.
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //上传文件
    public void uploadFile(String url,MultipartBody.Part file,Observer<ResponseBody> observer){
       // Reads the stored token from SharedPreferencesUtil and sends it as the Authorization entry
       // of the header map. The token is read before the URL is checked.
       String token=SharedPreferencesUtil.getInstance(BaseApp.mContext).getSP(Constants.token);
        Log.e("tag", "uploadFile");
        Map<String,Object> map=new HashMap<>();
        map.put("Authorization",token);

        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Calls getApiServices() rather than getApiService() and passes only the file part and the
        // header map. url is validated but not forwarded to the upload call.
        ApiServiceManager.getManagerInstance().getApiServices().uploadFile(file,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }



}
