/*
 * PictureSelector's crop engine for the avatar. uCrop is not available, so the crop is done here:
 * the largest centred square of the picked image, scaled to at most 800 px, is written as JPEG to
 * the destination PictureSelector names, and the result goes back to its fragment the way a crop
 * screen's result would (request code, RESULT_OK, output Uri and size).
 */
package net.valmezo.app.util.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageFileCropEngine implements CropFileEngine {

    private static final int MAX_SIZE = 800;
    private final Context context;

    /** style is the selector's look; the square crop has no screen of its own to style. */
    public ImageFileCropEngine(Context context, PictureSelectorStyle style) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStartCrop(final Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, final int requestCode) {
        final Intent data = new Intent();
        int resultCode;
        try {
            int[] size = cropSquare(srcUri, destinationUri);
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            Log.e("ImageFileCropEngine", "crop failed: " + e.getMessage());
            data.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, code, data);
                }
            }
        });
    }

    /** Writes the centred square of src to dest and returns its width and height. */
    private int[] cropSquare(Uri src, Uri dest) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int shorter = Math.min(bounds.outWidth, bounds.outHeight);
        if (shorter <= 0) {
            throw new IOException("cannot read image " + src);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (shorter / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode image " + src);
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        int target = Math.min(side, MAX_SIZE);
        Bitmap scaled = target == side ? square : Bitmap.createScaledBitmap(square, target, target, true);
        try (OutputStream out = context.getContentResolver().openOutputStream(dest)) {
            if (out == null) {
                throw new IOException("cannot write " + dest);
            }
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new int[]{target, target};
    }
}
