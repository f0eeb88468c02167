/*
 * OkHttp interceptor that logs each request (method, URL, time taken) and the start of each
 * response body, without consuming the body the caller reads.
 */
package net.valmezo.app.model;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Wraps chain.proceed for each call: it logs a line first, logs and rethrows any IOException, and
 * on success logs the code, URL, elapsed milliseconds and a bounded piece of readable body. The
 * response object passes through unchanged.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";
    /**
     * Upper limit, in bytes, on how much body peekBody copies into the log.
     */
    private static final long MAX_BODY = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED " + request.url() + ": " + e.getMessage());
            throw e;
        }
        // Nanoseconds to whole milliseconds, e.g. 250,000,000 ns gives 250.
        long ms = (System.nanoTime() - start) / 1_000_000;
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        String text = "";
        if (type != null && ("json".equals(type.subtype()) || "text".equals(type.type()))) {
            text = response.peekBody(MAX_BODY).string();
        }
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) " + text);
        return response;
    }
}
