/*
 * One queued or finished video download, kept in the ObjectBox store. The fields match the
 * generated DownloadInfo_, DownloadInfoCursor and MyObjectBox one for one (the store reads and
 * writes them by name), and the video is tied to the student, project, subject and course it was
 * downloaded for.
 */
package com.bokecc.vod.data;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Each field below is a stored column of the ObjectBox entity. All of them are primitives, String
 * or Date, so the class also serializes through java.io.Serializable as it stands.
 */
@Entity
public class DownloadInfo implements java.io.Serializable {
    /**
     * ObjectBox reads 0 as "not stored yet" and assigns a new id on put, so a record built with
     * new DownloadInfo() gets its id only once it is saved.
     */
    @Id
    private long id;
    /** CC video id. */
    private String videoId;
    private String title;
    /** File format of the download. */
    private String format;
    private int downloadMode;
    private String videoCover;
    /** Bytes downloaded so far. */
    private long start;
    /** Total size in bytes. */
    private long end;
    /** Download state. */
    private int status;
    /**
     * ObjectBox keeps a Date as a count of milliseconds; a null date stays null.
     */
    private Date createTime;
    /** Chosen definition (quality). */
    private int definition;
    /** Project name. */
    private String proTitle;
    /** Student who downloaded it. */
    private String stuId;
    /** Project id. */
    private int proId;
    /** Subject name. */
    private String subject;
    private int subjectId;
    /** Duration in seconds. */
    private String videoTime;
    private int subjectTypeId;
    private String subjectTypeName;
    /** Course name. */
    private String course;
    private int courseId;
    /** Watched percentage. */
    private String schedule;
    /** Playback position. */
    private int currentTime;
    /** Local file. */
    private String downloadPath;
    private int firstSubtitleStatus;
    private int secondSubtitleStatus;
    private int subtitleNum;
    private int subtitleModel;
    private String marqueeData;
    private boolean invisibleMarquee;

    /**
     * ObjectBox builds the object through this no-argument constructor when it reads a record and
     * then fills in the fields, so the constructor must stay.
     */
    public DownloadInfo() {
    }

    /**
     * This is 0 until the record has been put into the store.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * SpeedPlayActivity uses this as the offline playlist entry's title, and as the player's title
     * once the user switches to that entry.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    /**
     * SpeedPlayActivity builds its offline playlist only from finished downloads whose project id
     * and subject id both equal the lesson's, so a record saved with other ids doesn't show there.
     */
    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * SpeedPlayActivity trims this and parses it as a whole number of seconds. A null, negative or
     * non-numeric value counts as 0, which leaves the seek bar disabled.
     */
    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getSubjectTypeId() {
        return subjectTypeId;
    }

    public void setSubjectTypeId(int subjectTypeId) {
        this.subjectTypeId = subjectTypeId;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public void setSubjectTypeName(String subjectTypeName) {
        this.subjectTypeName = subjectTypeName;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    /**
     * Offline, SpeedPlayActivity takes the lesson id from here when it switches to this video.
     */
    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getSchedule() {
        return schedule;
    }

    /**
     * SpeedPlayActivity writes XMathUtil.pronum of the seconds watched and the total seconds, and
     * only when the total is known. The same string becomes the playlist entry's watched
     * percentage.
     */
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * SpeedPlayActivity stores whole seconds here. It stores 0 once playback has reached the end,
     * so the next playback starts over.
     */
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * If this path is empty, or its file is gone, SpeedPlayActivity refuses to play the video and
     * asks for a new download.
     */
    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getFirstSubtitleStatus() {
        return firstSubtitleStatus;
    }

    public void setFirstSubtitleStatus(int firstSubtitleStatus) {
        this.firstSubtitleStatus = firstSubtitleStatus;
    }

    public int getSecondSubtitleStatus() {
        return secondSubtitleStatus;
    }

    public void setSecondSubtitleStatus(int secondSubtitleStatus) {
        this.secondSubtitleStatus = secondSubtitleStatus;
    }

    public int getSubtitleNum() {
        return subtitleNum;
    }

    public void setSubtitleNum(int subtitleNum) {
        this.subtitleNum = subtitleNum;
    }

    public int getSubtitleModel() {
        return subtitleModel;
    }

    public void setSubtitleModel(int subtitleModel) {
        this.subtitleModel = subtitleModel;
    }

    public String getMarqueeData() {
        return marqueeData;
    }

    public void setMarqueeData(String marqueeData) {
        this.marqueeData = marqueeData;
    }

    public boolean isInvisibleMarquee() {
        return invisibleMarquee;
    }

    public void setInvisibleMarquee(boolean invisibleMarquee) {
        this.invisibleMarquee = invisibleMarquee;
    }
}
