/*
 * Sends the user to the login screen as a new task, closing the screen that asked.
 * startLogin: no usable session (no token or no stored profile); the stored token is dropped.
 * startLoginClearingAccount: after the account's phone number changed; the whole stored session and profile are
 * dropped, so the user must log in again with the new number.
 */
package net.valmezo.app.util;

import android.app.Activity;
import android.content.Intent;

import net.valmezo.app.activity.login.LoginActivity;
import net.valmezo.app.base.Constants;

public class JumpUtill {

    public static void startLogin(Activity activity) {
        SharedPreferencesUtil.getInstance(activity).removeSP(Constants.token);
        open(activity);
    }

    public static void startLoginClearingAccount(Activity activity) {
        UserInfoUtill.clear(activity);
        open(activity);
    }

    private static void open(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
