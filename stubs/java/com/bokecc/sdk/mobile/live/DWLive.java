/*
 * Stand-in for the CC live SDK's com.bokecc.sdk.mobile.live.DWLive (vendor SDK, served by no
 * registry). The live service itself is a streaming service and is not rebuilt: startLogin checks
 * the login parameters and answers through the listener on the main thread, with onLogin (plain
 * objects made from the LoginInfo) or onException when the room id or user id is empty.
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                listener.onException(new DWLiveException("直播间号或用户ID为空"));
                return;
            }
            listener.onLogin(new TemplateInfo(), new Viewer(info.getUserId(), info.getViewerName()),
                    new RoomInfo(info.getRoomId()), new PublishInfo());
        });
    }
}
