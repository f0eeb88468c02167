/*
 * One video of a playlist handed to the player and to the download screen (through an Intent, so
 * Parcelable): title, CC video id, duration in seconds, cover, teacher, watched percentage, the
 * subject and class ids, the favourite flag, and the "playing now" and "chosen for download"
 * marks.
 */
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances move between screens as parcels, so the receiving screen gets new objects, and marks
 * set there don't change the caller's list.
 */
public class HuodeVideoInfo implements Parcelable {

    private String videoTitle;
    private String videoId;
    private String videoTime;
    private String videoCover;
    private String nickname;
    private String strTimes;
    private int sid;
    private int cid;
    private boolean is_coll;
    private boolean selected;
    private boolean selectedDownload;

    /**
     * Only these five fields are set. The watched percentage stays null, both ids stay 0 and all
     * three flags stay false until their setters run.
     */
    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String videoCover, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.videoCover = videoCover;
        this.nickname = nickname;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A field added to one method
     * must go at the same place in the other, or every value after it is read from the wrong slot.
     */
    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        nickname = in.readString();
        strTimes = in.readString();
        sid = in.readInt();
        cid = in.readInt();
        // Each flag travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        is_coll = in.readByte() != 0;
        selected = in.readByte() != 0;
        selectedDownload = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(nickname);
        dest.writeString(strTimes);
        dest.writeInt(sid);
        dest.writeInt(cid);
        dest.writeByte((byte) (is_coll ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedDownload ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, because no field here is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this public static field; getParcelableArrayListExtra uses it to rebuild
     * each entry.
     */
    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /** Duration in whole seconds, as a decimal string. */
    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** Watched percentage as a string ("0" = not started). */
    public String getStrTimes() {
        return strTimes;
    }

    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    /**
     * When this is 0, SpeedPlayActivity keeps its current subject id on switching.
     */
    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * When the user switches to this video online, SpeedPlayActivity takes this as the lesson's
     * server id.
     */
    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * SpeedPlayActivity reads this when switching to the video. It rewrites it for the playing
     * video after a favourite request succeeds.
     */
    public boolean isIs_coll() {
        return is_coll;
    }

    public void setIs_coll(boolean is_coll) {
        this.is_coll = is_coll;
    }

    /** True for the video the player is playing now. */
    public boolean isSelected() {
        return selected;
    }

    /**
     * SpeedPlayActivity sets this on every entry whose id matches the opened video. On a switch it
     * sets it only on the tapped entry, found by identity.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectedDownload() {
        return selectedDownload;
    }

    public void setSelectedDownload(boolean selectedDownload) {
        this.selectedDownload = selectedDownload;
    }
}
