/*
 * Stand-in for the CC live SDK's room description (vendor SDK, served by no registry): the room id.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
