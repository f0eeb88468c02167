/*
 * Reply of teachers/list: the project's teachers (name, introduction, comma-separated tags, avatar)
 * for the home banner and TeacherListActivity.
 */
package net.valmezo.app.bean.home;

import java.util.List;

public class IndexTeacherList {
    private int code;
    private List<DataItemBean> data;

    public int getCode() {
        return code;
    }

    public List<DataItemBean> getData() {
        return data;
    }

    public static class DataItemBean {
        private String name;
        private String comment;
        private String tags;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public String getTags() {
            return tags;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
