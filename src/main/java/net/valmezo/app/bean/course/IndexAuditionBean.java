/*
 * Reply of trial_class/sid: the subjects that have free trial lessons, one tab each.
 */
package net.valmezo.app.bean.course;

import java.util.List;

public class IndexAuditionBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int sid;
        private String name;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
