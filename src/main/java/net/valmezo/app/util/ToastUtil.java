/*
 * Short toasts that may be asked for from any thread; each replaces the one still showing.
 */
package net.valmezo.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Holds the toast last shown so that the next call can cancel it. It is only touched on the
     * main thread.
     */
    private static Toast toast;

    public static void showText(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context stops the toast from holding on to a short-lived activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        };
        // Off the main thread, the work is posted to the main looper, so the toast appears a
        // little later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
