/*
 * Small helpers of the video module: a random verification code stored with each download record,
 * and a toast that may be shown from any thread.
 */
package com.bokecc.vod.utils;

import android.app.Activity;
import android.widget.Toast;

import java.security.SecureRandom;

public class MultiUtils {

    private static final String CODE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A new random 16-character code (digits and lower-case letters). */
    public static String getVerificationCode() {
        StringBuilder code = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }

    public static void showToast(final Activity activity, final String text) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }
}
