/*
 * Compares the newest Android build the server offers with this build (BuildConfig version code,
 * or the version name when the server gives no code) and, when the server's is newer and has an
 * APK url, offers it in an UploadDownloadDialog, which downloads and installs it. A forced update
 * (is_force 1) shows only the update button.
 */
package net.valmezo.app.util;

import android.app.Activity;
import android.text.TextUtils;

import net.valmezo.app.BuildConfig;
import net.valmezo.app.bean.UpdateBean;
import net.valmezo.app.view.UploadDownloadDialog;

public class UpdateAppUtill {

    public void isUpodate(Activity activity, UpdateBean bean) {
        if (activity == null || activity.isFinishing() || bean == null || bean.getCode() != 0 || bean.getData() == null) {
            return;
        }
        UpdateBean.DataBean data = bean.getData();
        if (TextUtils.isEmpty(data.getUrl()) || !isNewer(data.getVersion_code(), data.getVersion_name())) {
            return;
        }
        UploadDownloadDialog dialog = new UploadDownloadDialog(activity, 0);
        dialog.inits(activity, data.getUrl(), data.getContent() == null ? "" : data.getContent(),
                data.getIs_force() == 1 ? 1 : 0,
                TextUtils.isEmpty(data.getVersion_name()) ? String.valueOf(data.getVersion_code()) : data.getVersion_name());
        dialog.show();
    }

    /** True when the server's build is newer than this one. */
    static boolean isNewer(int serverCode, String serverName) {
        if (serverCode > 0) {
            return serverCode > BuildConfig.VERSION_CODE;
        }
        return compareNames(serverName, BuildConfig.VERSION_NAME) > 0;
    }

    /** Compares dotted version names part by part as numbers ("1.0.10" > "1.0.3"). */
    static int compareNames(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? number(x[i]) : 0;
            int n = i < y.length ? number(y[i]) : 0;
            if (m != n) {
                return Integer.compare(m, n);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
