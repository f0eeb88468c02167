/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry):
 * a thin shim over the served 2.x/3.x kernel (io.github.scwang90:refresh-layout-kernel,
 * package com.scwang.smart.refresh.layout). It keeps the old class name for layouts and bindings,
 * adds the 1.x three-argument constructor and the no-argument setStateDirectLoading().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The kernel has no style constructor; the style argument is dropped.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * 1.x form: enters the loading state at once and tells the load-more listener.
     */
    protected void setStateDirectLoading() {
        setStateDirectLoading(true);
    }
}
