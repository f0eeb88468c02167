/*
 * Stand-in for the CC live demo module's com.bokecc.livemodule.utils.DensityUtil (vendor module,
 * served by no registry): dp to pixel conversion.
 */
package com.bokecc.livemodule.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
