/*
 * SmartRefreshLayout with the library's three constructors forwarded and one public method that
 * enters the loading state directly.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefresh1Layout extends SmartRefreshLayout {
    public SmartRefresh1Layout(Context context) {
        super(context);
    }

    public SmartRefresh1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefresh1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls setStateDirectLoading, so loading starts without any pull gesture.
     */
    public void onLoadMoare() {
        setStateDirectLoading();
    }
}
