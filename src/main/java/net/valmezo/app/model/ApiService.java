/*
 * Declares the app's HTTP calls for Retrofit, each returning an RxJava Observable of the raw
 * ResponseBody, so callers parse the bytes themselves. Every method except uploadFile takes its
 * address through @Url, which lets one interface serve any endpoint. The overloads differ only in
 * what they add to the request: headers from a map, query parameters, form fields or a prebuilt
 * body. uploadFile alone has a fixed path, resolved against the Retrofit base URL.
 */
package net.valmezo.app.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 所有api
 */
public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    Observable<ResponseBody> getData(@Url String url);

    /**
     * Each map entry becomes a query parameter, with its value turned into a string; Retrofit
     * rejects a null map, key or value.
     */
    @GET
    Observable<ResponseBody> getData(@Url String url,
                                     @QueryMap Map<String, Object> query);

    /**
     * Headers from the map are added to this request only, on top of whatever the client's
     * interceptors add.
     */
    @GET
    Observable<ResponseBody> getData(@Url String url,
                                     @HeaderMap Map<String, Object> header,
                                     @QueryMap Map<String, Object> query);

    /**
     * 头信息
     */
    @GET
    Observable<ResponseBody> getDatas(@HeaderMap Map<String, Object> map, @Url String url);

    //无参数
    @POST
    Observable<ResponseBody> postData(@Url String url);

    //字段参数
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postData(@Url String url,
                                      @FieldMap Map<String, Object> map);

    //发布json
    @POST
    Observable<ResponseBody> postData(@Url String url,
                                      @Body RequestBody json);

    //头信息无参数
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> map,
                                      @Url String url);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> map,
                                      @Url String url,
                                      @Body RequestBody json);

    //头信息字段参数
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> map,
                                      @Url String url,
                                      @FieldMap Map<String, Object> fmap);

    /**
     * Sends the map entries as form-encoded fields; the parameter is declared as HashMap, so a
     * caller holding another Map type must copy it first.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postbody(@HeaderMap Map<String, Object> map,
                                      @Url String url,
                                      @FieldMap HashMap<String, Object> fmap);

    /**
     * Declared with the same annotations and parameters as postbody, so the two send the same kind
     * of request.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postDatas(@HeaderMap Map<String, Object> map,
                                       @Url String url,
                                       @FieldMap HashMap<String, Object> fmap);
    //头信息发布json
    @POST
    Observable<ResponseBody> postbodys(@HeaderMap Map<String, Object> map,
                                       @Url String url,
                                       @Body RequestBody json);

    /**
     * Posts a prebuilt body with no extra headers, the same request shape as the url-and-body
     * postData overload.
     */
    @POST
    Observable<ResponseBody> postbodysj(@Url String url,
                                        @Body RequestBody json);

    @Multipart
    @POST("stu-center/public/upload_qiniu")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part body,
                                        @HeaderMap Map<String, Object> map);
}
