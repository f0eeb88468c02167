/*
 * Wraps a shallow copy of a RepsBean list, so later changes to the caller's list don't show here,
 * while the elements themselves stay shared. With a null list, size() and getFloorNum() return 0
 * and iterator() returns null, and get() needs a non-null list.
 */
package net.valmezo.app.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubComments {
    private List<? extends QuestListBean.DataBean.QuesBean.RepsBean> list;

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> list) {
        if (list != null) {
            this.list = new ArrayList<>(list);
        } else {
            this.list = null;
        }
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    public int getFloorNum() {
        return size();
    }

    public QuestListBean.DataBean.QuesBean.RepsBean get(int i) {
        return list.get(i);
    }

    public Iterator<? extends QuestListBean.DataBean.QuesBean.RepsBean> iterator() {
        return list == null ? null : list.iterator();
    }
}
