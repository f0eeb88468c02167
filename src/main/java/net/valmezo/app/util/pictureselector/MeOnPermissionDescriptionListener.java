/*
 * While PictureSelector's system permission prompt is up, a bar at the top of its screen says what
 * the permission is for; the bar is removed when the prompt closes.
 */
package net.valmezo.app.util.pictureselector;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

import net.valmezo.app.util.DensityUtil;

/**
 * Adds a tagged TextView directly to the fragment's root view when a description is requested, and
 * finds it again by the same tag to remove it on dismiss. The view tag is the only state the two
 * calls share. The label text comes from MeOnPermissionDeniedListener.PermissionText, so both
 * permission screens name permissions the same way.
 */
public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

    private static final String TAG = "permission_description";

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        View root = fragment.getView();
        // The root must be a ViewGroup to take a child. If a bar is already there, for example
        // after a second request before any dismiss, no second bar is stacked on it.
        if (!(root instanceof ViewGroup) || root.findViewWithTag(TAG) != null) {
            return;
        }
        int padding = DensityUtil.dp2px(root.getContext(), 12);
        TextView bar = new TextView(root.getContext());
        bar.setTag(TAG);
        bar.setBackgroundColor(Color.parseColor("#E6333333"));
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(14);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        // For [CAMERA] the text starts with the camera label, and for any other permission it
        // starts with the storage one.
        bar.setText(MeOnPermissionDeniedListener.PermissionText.of(permissionArray)
                + "权限使用说明：用于拍照、选择相册图片以上传头像或问题图片");
        ((ViewGroup) root).addView(bar, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDismiss(Fragment fragment) {
        View root = fragment.getView();
        if (root instanceof ViewGroup) {
            View bar = root.findViewWithTag(TAG);
            // This is null when no bar was ever added, for instance when the root was not a
            // ViewGroup, so a dismiss without a matching description does nothing.
            if (bar != null) {
                ((ViewGroup) root).removeView(bar);
            }
        }
    }
}
