/*
 * Device-level preferences kept apart from the user's (e.g. whether the app has run before), so
 * clearing a login does not touch them. Same reading rules as SharedPreferencesUtil.
 */
package net.valmezo.app.util;

import android.content.Context;

public class SharedPreferencesSystemUtil extends SharedPreferencesUtil {

    private static final String NAME = "valmezo_system";

    private SharedPreferencesSystemUtil(Context context) {
        super(context, NAME);
    }

    public static SharedPreferencesSystemUtil getInstanceSystem(Context context) {
        return new SharedPreferencesSystemUtil(context);
    }
}
