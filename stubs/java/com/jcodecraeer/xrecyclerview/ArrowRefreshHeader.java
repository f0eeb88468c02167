/*
 * Stand-in for XRecyclerView's default refresh header (com.jcodecraeer.xrecyclerview): only the
 * switch for showing the last refresh time, and that time, which XRecyclerView sets when a
 * refresh completes.
 */
package com.jcodecraeer.xrecyclerview;

public class ArrowRefreshHeader {

    boolean refreshTimeVisible;
    long refreshTime;

    public void setRefreshTimeVisible(boolean show) {
        refreshTimeVisible = show;
    }
}
