/*
 * Queue of video downloads kept in DataSet. newInsertDownloadInfo records a video with the
 * student, project, subject and course it belongs to and wakes DownloadService, which fetches it;
 * deleteDownloadingInfo stops a running download and drops the record, with its file if asked.
 * Status values of a DownloadInfo: WAIT (queued), DOWNLOAD (running), PAUSE (stopped after a
 * failure; retried when the service is started again), FINISH (the file is complete).
 */
package net.valmezo.app.util.download;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.vod.data.DownloadInfo;

import java.io.File;
import java.util.Date;

import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.download.DataSet;
import net.valmezo.app.util.FileUtil;

public class DownloadController {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    /** True when the video is already queued or downloaded. */
    public static boolean getIsExist(Context context, String videoId) {
        return DataSet.hasDownloadInfo(videoId);
    }

    /**
     * Queues a video. verificationCode is the CC SDK's per-download code; the replacement server
     * serves videos by id alone, so it is not kept.
     */
    public static void newInsertDownloadInfo(String videoId, String verificationCode, String title, int downloadMode,
                                             String videoCover, int definition, String stuId, String videoTime,
                                             int projectId, String projectName, int subjectId, String subjectName,
                                             int subjectTypeId, String subjectTypeName, int courseId, String course) {
        if (TextUtils.isEmpty(videoId) || DataSet.hasDownloadInfo(videoId)) {
            return;
        }
        DownloadInfo info = new DownloadInfo();
        info.setVideoId(videoId);
        info.setTitle(title);
        info.setFormat("mp4");
        info.setDownloadMode(downloadMode);
        info.setVideoCover(videoCover);
        info.setDefinition(definition);
        info.setStuId(stuId);
        info.setVideoTime(videoTime);
        info.setProId(projectId);
        info.setProTitle(projectName);
        info.setSubjectId(subjectId);
        info.setSubject(subjectName);
        info.setSubjectTypeId(subjectTypeId);
        info.setSubjectTypeName(subjectTypeName);
        info.setCourseId(courseId);
        info.setCourse(course);
        info.setSchedule("0");
        info.setStatus(WAIT);
        info.setCreateTime(new Date());
        info.setDownloadPath(new File(FileUtil.getDonloadVideoFile(), videoId.replaceAll("[^A-Za-z0-9_-]", "_") + ".mp4").getAbsolutePath());
        DataSet.saveDownloadInfo(info);
        DownloadService.start(BaseApp.mContext);
    }

    /** Stops the video's download if it is running and drops its record; deleteFile also removes the file. */
    public static void deleteDownloadingInfo(DownloadInfo info, boolean deleteFile) {
        if (info == null) {
            return;
        }
        synchronized (DownloadService.LOCK) {
            DownloadService.cancel(info.getVideoId());
            DataSet.removeDownloadInfo(info);
        }
        if (deleteFile && !TextUtils.isEmpty(info.getDownloadPath())) {
            new File(info.getDownloadPath()).delete();
            new File(info.getDownloadPath() + ".tmp").delete();
        }
    }
}
