/*
 * Reply of note/get: the student's lesson notes grouped by lesson (name); MyNoteListActivity
 * flattens the groups and writes each group's name as rootName on its first note. Presenters fill
 * code -98 when the request fails.
 */
package net.valmezo.app.bean.course;

import java.util.List;

public class NoteListBean {
    private int code;
    private List<DatasBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasBean> getData() {
        return data;
    }

    public static class DatasBean {
        private String name;
        private List<DataBean> list;

        public String getName() {
            return name;
        }

        public List<DataBean> getList() {
            return list;
        }
    }

    /** One note: the lesson name, the marked time (seconds into the video) and the text. */
    public static class DataBean {
        private int id;
        private String pyaclass_name;
        private int time_point;
        private String desc;
        private String rootName;

        public int getId() {
            return id;
        }

        public String getPyaclass_name() {
            return pyaclass_name;
        }

        public int getTime_point() {
            return time_point;
        }

        public String getDesc() {
            return desc;
        }

        public String getRootName() {
            return rootName;
        }

        public void setRootName(String rootName) {
            this.rootName = rootName;
        }
    }
}
