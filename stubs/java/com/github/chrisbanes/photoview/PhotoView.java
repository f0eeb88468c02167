/*
 * Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.PhotoView (served by no registry):
 * the served PhotoView 1.2.4 (uk.co.senab.photoview) under the 2.x name. Its attacher takes the
 * touches, so a click listener is also wired to the tap callback.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // null while the View constructor runs (before the attacher exists)
        if (getIPhotoViewImplementation() != null) {
            setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onClick(view));
        }
    }
}
