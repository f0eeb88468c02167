/*
 * Shown by PictureSelector when a permission it needs was refused for good: explains which and
 * offers to open the app's system settings page to grant it.
 */
package net.valmezo.app.util.pictureselector;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnCallbackListener;

/**
 * Turns PictureSelector's denied-permission callback into a dialog and reports the result through
 * the OnCallbackListener. It reports false when there is no context or the user cancels, and true
 * once the app settings screen has been launched. The nested PermissionText maps the permission
 * array to the label used both here and in the description bar.
 */
public class MeOnPermissionDeniedListener implements com.luck.picture.lib.interfaces.OnPermissionDeniedListener {

    @Override
    public void onDenied(final Fragment fragment, String[] permissionArray, final int requestCode, final OnCallbackListener<Boolean> call) {
        // Without a context no dialog can be built, so the caller is answered with false straight
        // away.
        if (fragment.getContext() == null) {
            if (call != null) {
                call.onCall(false);
            }
            return;
        }
        // Because the dialog is not cancelable, back presses and outside taps can't close it, so
        // the callback is answered through one of the two buttons.
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("权限说明")
                .setMessage(PermissionText.of(permissionArray) + "权限已被拒绝，请到“设置-应用-权限”中开启")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    if (call != null) {
                        call.onCall(false);
                    }
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's details page in the system settings. requestCode is passed
                    // on so the fragment's onActivityResult receives the same code it asked with.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                    fragment.startActivityForResult(intent, requestCode);
                    // Here true only means that settings were opened, not that the permission is
                    // now granted.
                    if (call != null) {
                        call.onCall(true);
                    }
                })
                .show();
    }

    /** Names of the permissions PictureSelector asks for, as the user sees them. */
    static final class PermissionText {
        static String of(String[] permissions) {
            boolean camera = false;
            boolean storage = false;
            if (permissions != null) {
                // Every permission other than CAMERA counts as storage. For example, [CAMERA,
                // READ_EXTERNAL_STORAGE] gives the combined label, while a null or empty array
                // leaves both flags false and falls through to the storage label.
                for (String p : permissions) {
                    if (Manifest.permission.CAMERA.equals(p)) {
                        camera = true;
                    } else {
                        storage = true;
                    }
                }
            }
            if (camera && storage) {
                return "相机和存储";
            }
            return camera ? "相机" : "存储";
        }
    }
}
