/*
 * Image loading with Glide: plain, circular (avatars), rounded corners (banners), and into a
 * custom target (pictures whose size the caller sets itself).
 */
package net.valmezo.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideUtils {

    public static void displayImg(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** Circular crop, for avatars. */
    public static void displayRoundImg(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Centre-cropped with rounded corners of 8 dp. */
    public static void displayRoundsImg(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 8)))
                .into(imageView);
    }

    /** Loads at the picture's own size into target, which receives the drawable. */
    public static void displayImgWh(Context context, String url, CustomTarget<Drawable> target) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(target);
    }
}
