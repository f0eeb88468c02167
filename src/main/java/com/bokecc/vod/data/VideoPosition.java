/*
 * Where playback of a video stopped, kept in the ObjectBox store so the player can resume there.
 * The fields match the generated VideoPosition_, VideoPositionCursor and MyObjectBox one for one.
 */
package com.bokecc.vod.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class VideoPosition {
    @Id
    private long id;
    /** CC video id. */
    private String videoId;
    /** Playback position. */
    private int position;

    public VideoPosition() {
    }

    public VideoPosition(String videoId, int position) {
        this.videoId = videoId;
        this.position = position;
    }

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
