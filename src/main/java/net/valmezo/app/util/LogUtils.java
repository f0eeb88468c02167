/*
 * Logging under one tag, written only in debug builds.
 */
package net.valmezo.app.util;

import android.util.Log;

import net.valmezo.app.BuildConfig;

public class LogUtils {

    private static final String TAG = "valmezo";

    public static void d(String msg) {
        // BuildConfig.DEBUG is a compile-time constant, so release builds never log.
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into "null", so it is still logged.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
