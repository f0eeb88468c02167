/*
 * A PopupWindow put together with a builder (AskQuesFragment's question-type wheel):
 * CommonPopWindow.newBuilder().setView(layout)...build(context).showAsBottom(anchor). The layout is
 * inflated at build time and handed, with the pop-up and its layout id, to the
 * ViewClickListener's getChildView so the caller can fill it. With setBackgroundDarkEnable(true)
 * the host activity's window is dimmed to the given alpha while the pop-up shows.
 */
package net.valmezo.app.view.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The PopupWindow is made and filled in the constructor, so every Builder setter has to come
 * before build; changing the builder afterwards does not reach a built pop-up.
 */
public class CommonPopWindow {
    private final PopupWindow popupWindow;
    /**
     * Null when the context does not lead to an Activity; dimming is then skipped.
     */
    private final Activity activity;
    private final boolean darkEnable;
    /**
     * The window alpha used while the pop-up shows; 1 leaves the screen undimmed.
     */
    private final float alpha;

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    private CommonPopWindow(Builder builder, Context context) {
        activity = findActivity(context);
        darkEnable = builder.darkEnable;
        alpha = builder.alpha;
        // The layout id set through setView is inflated here, so setView has to be called before
        // build.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // true makes it focusable, so it takes key input and the back key closes it.
        popupWindow = new PopupWindow(view, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(true);
        // Without a background from the builder, the PopupWindow keeps its own default.
        if (builder.background != null) {
            popupWindow.setBackgroundDrawable(builder.background);
        }
        // 0 stands for no style chosen, which keeps the default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal restores full opacity, whether or not dimming was on.
                setWindowAlpha(1f);
            }
        });
        if (builder.listener != null) {
            // Called once, before the pop-up is shown: the caller finds its child views in view
            // and can dismiss the pop-up from its own click handlers.
            builder.listener.getChildView(popupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Shows the pop-up along the bottom of the anchor's window.
     */
    public CommonPopWindow showAsBottom(View anchor) {
        // The anchor only lends its window; the pop-up sits at that window's bottom, centred
        // horizontally, with no offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (darkEnable) {
            setWindowAlpha(alpha);
        }
        return this;
    }

    private void setWindowAlpha(float value) {
        if (activity != null) {
            // The attributes are read, changed and written back, because a new alpha takes effect
            // only through setAttributes.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = value;
            activity.getWindow().setAttributes(lp);
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of wrapped contexts, so a themed wrapper around an Activity yields that
        // Activity, while a chain that holds no Activity ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        /**
         * Off by default; dimming also needs setBackgroundAlpha, because alpha defaults to 1.
         */
        private boolean darkEnable;
        private float alpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.darkEnable = darkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
