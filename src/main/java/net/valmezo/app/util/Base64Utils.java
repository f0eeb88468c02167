/*
 * Base64 text decoding (the pay order string arrives Base64-encoded).
 */
package net.valmezo.app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    /** Decodes Base64 text to a UTF-8 string; null or "" gives "". */
    public static String decodeToString(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
