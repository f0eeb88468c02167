/*
 * Callback of SelectSpeedDialog: the playback rate the user picked (0.5 to 2.0).
 */
package com.bokecc.vod.inter;

public interface SelectSpeed {
    void selectedSpeed(float speed);
}
