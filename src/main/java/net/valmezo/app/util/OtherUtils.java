/*
 * Guards against double taps: isClickAllowed() is true when a click may go through, false when it
 * comes within MIN_INTERVAL of the last one that did.
 */
package net.valmezo.app.util;

import android.os.SystemClock;

import net.valmezo.app.base.BaseApp;

public class OtherUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClick = -MIN_INTERVAL;
    private static Object app;

    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // a new application instance (a new process) has had no click yet
        if (app != BaseApp.app || now < lastClick) {
            app = BaseApp.app;
            lastClick = -MIN_INTERVAL;
        }
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            return true;
        }
        return false;
    }
}
