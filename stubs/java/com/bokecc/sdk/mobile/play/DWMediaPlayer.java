/*
 * Stands in for the CC video player (the CC VOD SDK's renderer, served by no registry; not rebuilt).
 * It "plays" a lesson by its video id: a position that advances with time at the chosen speed while
 * playing, reported through the listener on the main thread about once a second. It supports
 * start, pause, seek and speed, and stops with onCompletion at the end of a known duration. It
 * draws nothing and reads no stream: the duration is the one the lesson list gives (0 when not
 * known: the position then runs on without an end).
 */
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DWMediaPlayer {

    public interface OnPlayListener {
        /** The current position and the duration, in milliseconds. */
        void onPosition(long positionMs, long durationMs);

        void onCompletion();
    }

    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private String videoId;
    private long durationMs;
    private long basePosition;
    private long baseTime;
    private boolean playing;
    private float speed = 1.0F;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long position = getCurrentPosition();
            if (durationMs > 0 && position >= durationMs) {
                basePosition = durationMs;
                playing = false;
                if (listener != null) {
                    listener.onPosition(durationMs, durationMs);
                    listener.onCompletion();
                }
                return;
            }
            if (listener != null) {
                listener.onPosition(position, durationMs);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /** Loads a lesson (stopped, at 0). */
    public void setVideoPlayInfo(String videoId, long durationMs) {
        pause();
        this.videoId = videoId;
        this.durationMs = Math.max(0, durationMs);
        basePosition = 0;
    }

    public String getVideoId() {
        return videoId;
    }

    public void start() {
        if (videoId == null || playing) {
            return;
        }
        if (durationMs > 0 && basePosition >= durationMs) {
            basePosition = 0;
        }
        baseTime = SystemClock.uptimeMillis();
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        if (durationMs > 0) {
            position = Math.min(position, durationMs);
        }
        basePosition = position;
        baseTime = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onPosition(position, durationMs);
        }
    }

    public long getCurrentPosition() {
        long position = basePosition;
        if (playing) {
            position += (long) ((SystemClock.uptimeMillis() - baseTime) * speed);
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public long getDuration() {
        return durationMs;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePosition = getCurrentPosition();
        baseTime = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void release() {
        pause();
        listener = null;
        videoId = null;
    }
}
