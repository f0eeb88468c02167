/*
 * Stand-in for the CC live SDK's viewer (vendor SDK, served by no registry): the logged-in user's
 * id and name.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String id;
    private final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
