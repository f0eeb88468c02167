/*
 * The ObjectBox store of the video module: DownloadInfo records (queued, running and finished
 * video downloads) and VideoPosition records (where playback of a video stopped). Opened on first
 * use from the application context. Status values are DownloadController's WAIT, DOWNLOAD, PAUSE
 * and FINISH.
 */
package net.valmezo.app.bean.download;

import android.content.Context;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.MyObjectBox;
import com.bokecc.vod.data.VideoPosition;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import net.valmezo.app.base.BaseApp;
import net.valmezo.app.util.download.DownloadController;

public class DataSet {

    private static BoxStore boxStore;
    private static Context openedFor;

    /** The store in the current application's files directory (reopened if the application changed). */
    private static synchronized BoxStore store() {
        Context app = BaseApp.mContext.getApplicationContext();
        if (boxStore != null && (openedFor != app || boxStore.isClosed())) {
            boxStore.close();
            boxStore = null;
        }
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(app).build();
            openedFor = app;
        }
        return boxStore;
    }

    private static Box<DownloadInfo> downloads() {
        return store().boxFor(DownloadInfo.class);
    }

    private static Box<VideoPosition> positions() {
        return store().boxFor(VideoPosition.class);
    }

    /** Every download record, oldest first. */
    public static List<DownloadInfo> getDownloadInfos() {
        return downloads().getAll();
    }

    /** The finished downloads. */
    public static List<DownloadInfo> getDownloadOverInfos() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : downloads().getAll()) {
            if (info.getStatus() == DownloadController.FINISH) {
                list.add(info);
            }
        }
        return list;
    }

    /** The downloads not finished yet (waiting, running or stopped). */
    public static List<DownloadInfo> getDownloadingInfos() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : downloads().getAll()) {
            if (info.getStatus() != DownloadController.FINISH) {
                list.add(info);
            }
        }
        return list;
    }

    /** The record of a video, or null. */
    public static DownloadInfo getDownloadInfo(String videoId) {
        if (videoId == null) {
            return null;
        }
        for (DownloadInfo info : downloads().getAll()) {
            if (videoId.equals(info.getVideoId())) {
                return info;
            }
        }
        return null;
    }

    public static boolean hasDownloadInfo(String videoId) {
        return getDownloadInfo(videoId) != null;
    }

    /** Inserts a new record or saves the changes to a stored one. */
    public static void saveDownloadInfo(DownloadInfo info) {
        downloads().put(info);
    }

    public static void removeDownloadInfo(DownloadInfo info) {
        if (info != null && info.getId() != 0) {
            downloads().remove(info.getId());
        }
    }

    /** Where playback of a video stopped (seconds), 0 when not known. */
    public static int getVideoPosition(String videoId) {
        VideoPosition vp = findPosition(videoId);
        return vp == null ? 0 : vp.getPosition();
    }

    public static void saveVideoPosition(String videoId, int position) {
        if (videoId == null) {
            return;
        }
        VideoPosition vp = findPosition(videoId);
        if (vp == null) {
            vp = new VideoPosition(videoId, position);
        } else {
            vp.setPosition(position);
        }
        positions().put(vp);
    }

    private static VideoPosition findPosition(String videoId) {
        if (videoId == null) {
            return null;
        }
        for (VideoPosition vp : positions().getAll()) {
            if (videoId.equals(vp.getVideoId())) {
                return vp;
            }
        }
        return null;
    }
}
