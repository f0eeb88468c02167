/*
 * Screen measurements used to size list cells.
 */
package net.valmezo.app.util;

import android.content.Context;

public class VideoCCUtils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
