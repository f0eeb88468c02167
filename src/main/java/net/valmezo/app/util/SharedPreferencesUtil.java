/*
 * The app's preferences (session, profile and the chosen project/subject), read and written under
 * the Constants keys. Values are read leniently: getSP gives any stored value as text, getIntSP
 * reads an int or a numeric text. Missing keys read as "" and 0.
 */
package net.valmezo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String NAME = "valmezo_app";
    private final SharedPreferences sp;

    SharedPreferencesUtil(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A handle on the preferences of context's application (Android caches the file itself). */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context, NAME);
    }

    public void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putSP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getSP(String key) {
        Object value = sp.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getIntSP(String key) {
        Object value = sp.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public void removeSP(String key) {
        sp.edit().remove(key).apply();
    }
}
