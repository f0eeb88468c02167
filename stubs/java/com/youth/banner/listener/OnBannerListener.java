/*
 * Stand-in for Banner 1.4.x's com.youth.banner.listener.OnBannerListener (the 1.x line is served
 * by no registry; 2.x has a different shape): a banner page was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
