/*
 * Opens the dialer with a phone number filled in (customer service and complaint numbers).
 */
package net.valmezo.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * Both overloads, for an Activity or a Fragment host, build their intent with dial. Each returns
 * without doing anything when the host is null or the number is null or empty.
 */
public class CallUtill {

    public static void callPhone(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        activity.startActivity(dial(phone));
    }

    public static void callPhone(Fragment fragment, String phone) {
        if (fragment == null || TextUtils.isEmpty(phone)) {
            return;
        }
        fragment.startActivity(dial(phone));
    }

    private static Intent dial(String phone) {
        // ACTION_DIAL only opens the dialer and needs no call permission; trim drops surrounding
        // spaces, so " 123 " becomes tel:123.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
    }
}
