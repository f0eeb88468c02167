/*
 * Builds and hands out one shared Retrofit setup for ApiService, created on the first call to
 * getManagerInstance. Each request passes through a logging interceptor and then a cache
 * interceptor. The cache interceptor uses the device's connectivity to decide whether to read only
 * from the disk cache. Responses that come from the network are rewritten by a network interceptor
 * so the cache may keep them for a minute. The cache lives in a netcache folder under
 * BaseApp.app's external files directory, and clearCachae empties that folder through a separate
 * client.
 */
package net.valmezo.app.model;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.valmezo.app.base.BaseApp;
import net.valmezo.app.util.NetUtil;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 使用 Retrofit + okhttp
 * 进行网络请求的 Manager
 */

public class ApiServiceManager {
    /**
     * 20 * 1024 * 1024 = 20971520 bytes; OkHttp evicts older entries once the cache grows past
     * this.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;//缓存文件最大限制大小20M
    /**
     * volatile is needed for the double-checked lock in getManagerInstance, so another thread
     * never sees a partly built instance.
     */
    private static volatile ApiServiceManager mManager;
    private Retrofit mRetrofit;
    private Retrofit mRetrofits;
    /**
     * Applied in seconds to both the connect and read timeouts, so each phase may take up to 11
     * seconds on its own.
     */
    int manTimeOut = 11;

    /**
     * 构造器 初始化Retrofit
     */
    private ApiServiceManager() {
        initRetrofit();
    }

    /**
     * 创建 Retrofit
     */
    private void initRetrofit() {
        //Cache File
        File cacheFile = new File(BaseApp.app.getExternalFilesDir(""), "netcache");
        //Create Cache
        Cache cache = new Cache(cacheFile, MAX_CACHE_SIZE);


        //创建 OkHttpClient 设置超时 和 缓存
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(manTimeOut, TimeUnit.SECONDS)
                .readTimeout(manTimeOut, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                .cache(cache)
                .build();
        //创建 Retrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // Built with the same base URL and client as mRetrofit, so services from getApiServices
        // and getApiService behave the same.
        mRetrofits = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * 清除缓存
     */
    public void clearCachae() {
        //Cache File
        File cacheFile = new File(BaseApp.app.getExternalFilesDir(""), "netcache");
        //Create Cache
        Cache cache = new Cache(cacheFile, MAX_CACHE_SIZE);
        //创建带缓存的 OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .build();
        // delete removes every cached file in the netcache folder; an IOException is only printed,
        // not passed on to the caller.
        try {
            client.cache().delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ApiManager 实例
     */
    public static ApiServiceManager getManagerInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building one.
        if (mManager == null) {
            synchronized (ApiServiceManager.class) {
                if (mManager == null)
                    mManager = new ApiServiceManager();
            }
        }
        return mManager;
    }

    /**
     * 获取Service 实例
     */
    public ApiService getApiService() {
        // Retrofit creates a new proxy on each call, so a caller can keep the returned ApiService
        // instead of calling this repeatedly.
        return mRetrofit.create(ApiService.class);
    }

    public ApiService getApiServices() {
        return mRetrofits.create(ApiService.class);
    }

    /**
     * 根据网络状况获取缓存的策略
     */
    static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, a response cached 10 days ago is still served because maxStale allows 30
            // days; if no usable entry exists, OkHttp returns a 504 response instead of going to
            // the network. Online, maxAge of 1 second means only an entry fetched within the last
            // second is reused, and anything older is fetched again.
            if (!NetUtil.isNetworkConnected(BaseApp.mContext)) {
                //无网络时，只读缓存，缓存最长可过期30天
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(30, TimeUnit.DAYS).build())
                        .build();
            } else {
                //有网络时, 缓存最大有效时长为1秒
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.SECONDS).build())
                        .build();
            }
            // newBuilder().build() returns a copy with headers and body unchanged.
            Response response = chain.proceed(request);
            return response.newBuilder().build();
        }
    }

    /**
     * 设置Okhhtp 的缓存拦截器
     */
    class CacheNetworkInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "max-age=60")
                    .build();
        }
    }
}
