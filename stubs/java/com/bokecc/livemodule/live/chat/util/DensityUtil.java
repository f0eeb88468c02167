/*
 * Stand-in for the CC live demo module's com.bokecc.livemodule.live.chat.util.DensityUtil (vendor
 * module, served by no registry): dp to pixel conversion.
 */
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
