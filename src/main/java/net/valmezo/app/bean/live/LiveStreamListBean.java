/*
 * One group of live lessons built on the device for the live-centre lists: the group's date key
 * (time, sorted by SortListUtil), its first-seen position and the lessons in it.
 */
package net.valmezo.app.bean.live;

import java.util.List;

public class LiveStreamListBean {
    private String time;
    private int position;
    private List<LiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<LiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
