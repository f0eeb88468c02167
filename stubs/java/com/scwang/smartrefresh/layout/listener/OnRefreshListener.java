/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: a sub-type of the served kernel's
 * listener whose single abstract method takes the old RefreshLayout type, so anonymous classes
 * and lambdas written for 1.x fit the kernel's setOnRefreshListener.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);

    /**
     * The kernel calls this with itself; the layouts are the shim SmartRefreshLayout, which is an
     * old-style RefreshLayout.
     */
    @Override
    default void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
