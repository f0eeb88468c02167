/*
 * Shared state of the video module: the home screen the module's dialogs and services can reach,
 * and which page of the download screen is showing.
 */
package com.bokecc.vod;

import android.app.Activity;

public class ConfigUtil {

    /** The home screen (HomeActivity sets itself here when it is created). */
    public static Activity activity;

    /** The download screen's visible page: 1 = 已下载 (downloaded), 2 = 下载中 (downloading). */
    public static int DOWNLOADING = 1;
}
