/*
 * Device identity sent with the login and registration requests: the Android id and the model name.
 */
package net.valmezo.app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AndroidUtils {

    /** Settings.Secure.ANDROID_ID of this device, or "" when it cannot be read. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Maker and model, e.g. "Xiaomi MI 8". */
    public static String getDeviceModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        if (model.toLowerCase().startsWith(maker.toLowerCase())) {
            return model;
        }
        return (maker + " " + model).trim();
    }
}
