/*
 * Reply of notify/count: the number of unread messages, which turns the home page's message icon
 * red.
 */
package net.valmezo.app.bean.home;

public class IndexMessageBean {
    private int data;

    public int getData() {
        return data;
    }
}
