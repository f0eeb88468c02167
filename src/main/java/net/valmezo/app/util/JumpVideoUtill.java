/*
 * Opens the video player, SpeedPlayActivity, with what the calling screen knows about the lesson.
 * Online: the lesson's video id, ids and names of course, subject type, subject and project, the
 * source code p (0 course lists, 1 live replays, 2 trial lessons), the play flag, the position to
 * start from (seconds), the class cover/outline URL, the lesson type, the year, the favourite flag
 * and the playlist. Offline: a downloaded video (the player reads the record from DataSet by its
 * video id) with its position in the list it was picked from. The extras travel under the EXTRA_*
 * keys below.
 */
package net.valmezo.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;

import net.valmezo.app.activity.course.video.SpeedPlayActivity;

public class JumpVideoUtill {

    public static final String EXTRA_IS_LOCAL = "isLocal";
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_COURSE_NAME = "courseName";
    public static final String EXTRA_SUBJECT_TYPE_ID = "subjectTypeId";
    public static final String EXTRA_SUBJECT_TYPE_NAME = "subjectTypeName";
    public static final String EXTRA_SUBJECT_ID = "subjectId";
    public static final String EXTRA_SUBJECT_NAME = "subjectName";
    public static final String EXTRA_PROJECT_ID = "projectId";
    public static final String EXTRA_PROJECT_NAME = "projectName";
    public static final String EXTRA_P = "p";
    public static final String EXTRA_IS_PLAY = "isPlay";
    public static final String EXTRA_START_POS = "startPos";
    public static final String EXTRA_CLASS_URL = "classUrl";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_YEAR = "year";
    public static final String EXTRA_IS_COLL = "isColl";
    public static final String EXTRA_VIDEO_DATAS = "videoDatas";
    public static final String EXTRA_POSITION = "position";

    public static void jumpLocalVideo(Context context, String videoId, int courseId, String courseName,
                                      int subjectTypeId, String subjectTypeName, int subjectId, String subjectName,
                                      int projectId, String projectName, int p, String isPlay, int startPos,
                                      String classUrl, int type, int year, boolean isColl,
                                      ArrayList<HuodeVideoInfo> videoDatas) {
        Intent intent = new Intent(context, SpeedPlayActivity.class);
        intent.putExtra(EXTRA_IS_LOCAL, false);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_SUBJECT_TYPE_ID, subjectTypeId);
        intent.putExtra(EXTRA_SUBJECT_TYPE_NAME, subjectTypeName);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_SUBJECT_NAME, subjectName);
        intent.putExtra(EXTRA_PROJECT_ID, projectId);
        intent.putExtra(EXTRA_PROJECT_NAME, projectName);
        intent.putExtra(EXTRA_P, p);
        intent.putExtra(EXTRA_IS_PLAY, isPlay);
        intent.putExtra(EXTRA_START_POS, startPos);
        intent.putExtra(EXTRA_CLASS_URL, classUrl);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_YEAR, year);
        intent.putExtra(EXTRA_IS_COLL, isColl);
        intent.putParcelableArrayListExtra(EXTRA_VIDEO_DATAS, videoDatas == null ? new ArrayList<HuodeVideoInfo>() : videoDatas);
        start(context, intent);
    }

    /** Plays a downloaded video from its file; position is its index in the caller's list. */
    public static void jumpLocalVideo(Context context, DownloadInfo downloadInfo, int position) {
        if (downloadInfo == null) {
            return;
        }
        Intent intent = new Intent(context, SpeedPlayActivity.class);
        intent.putExtra(EXTRA_IS_LOCAL, true);
        intent.putExtra(EXTRA_VIDEO_ID, downloadInfo.getVideoId());
        intent.putExtra(EXTRA_COURSE_ID, downloadInfo.getCourseId());
        intent.putExtra(EXTRA_COURSE_NAME, downloadInfo.getTitle());
        intent.putExtra(EXTRA_SUBJECT_TYPE_ID, downloadInfo.getSubjectTypeId());
        intent.putExtra(EXTRA_SUBJECT_TYPE_NAME, downloadInfo.getSubjectTypeName());
        intent.putExtra(EXTRA_SUBJECT_ID, downloadInfo.getSubjectId());
        intent.putExtra(EXTRA_SUBJECT_NAME, downloadInfo.getSubject());
        intent.putExtra(EXTRA_PROJECT_ID, downloadInfo.getProId());
        intent.putExtra(EXTRA_PROJECT_NAME, downloadInfo.getProTitle());
        intent.putExtra(EXTRA_START_POS, downloadInfo.getCurrentTime());
        intent.putExtra(EXTRA_POSITION, position);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
