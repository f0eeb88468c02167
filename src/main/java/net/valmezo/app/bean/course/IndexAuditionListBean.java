/*
 * Reply of trial_class/list: the free trial lessons of one subject.
 */
package net.valmezo.app.bean.course;

import java.util.List;

/**
 * The fields have getters only; data stays null and code 0 until the reply is read into them.
 */
public class IndexAuditionListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Field and getter names keep the reply's underscored keys (video_id, img_url) as they stand.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String teacher;
        private String video_id;
        private String img_url;

        /**
         * id is 0 until filled, the int default, so 0 cannot tell a missing id from a real one.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
