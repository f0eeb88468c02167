/*
 * Stand-in for Banner 1.4.x's com.youth.banner.loader.ImageLoader (the 1.x line is served by no
 * registry; 2.x has no such class): the page view factory a banner uses; subclasses load a path
 * into the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
