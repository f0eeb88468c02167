/*
 * Mirrors a response of code, msg and a DataBean holding a count and a list of ListBean rows,
 * where almost every accessor reads a field of a different name. The status field is named code
 * but is reached through getErr and setErr. The ListBean accessors reuse names from
 * AuditionBean.DataBean.PlayClBean, such as getPlay_id reading id. No shared interface links those
 * classes, so code that handles both still needs one path per type.
 */
package net.valmezo.app.bean.course;

import java.util.List;

//CourseTabBean:课程tab中添加tab页的实体类
public class CourseTabBean {

    /**
     * Only getErr and setErr reach this field; there is no getCode, so a search for code accessors
     * will not find it.
     */
    private int code;
    private String msg;
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErr() {
        return code;
    }

    public void setErr(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * getPlay_sid reads subject_id, getPlay_instructor reads teacher, getPlay_replay_id reads
         * video_id, getPlay_name reads title, getS_year reads years and getS_class_url reads
         * describe_url. To find where a field is read, look at the getter bodies, not the getter
         * names.
         */
        public static class ListBean {

            private int id;
            private int subject_id;
            private String title;
            private int years;
            /**
             * watching_at keeps its own name in getWatching_at and, like duration, is an int that
             * defaults to 0.
             */
            private int watching_at;
            private String describe_url;
            private String video_id;
            private int duration;
            /**
             * Exposed as getIs_coll, whereas ClassBean.Data1Bean exposes its is_coll as isIs_coll,
             * so callers moving between the two must use the matching form.
             */
            private boolean is_coll;
            private int platform;
            private int status;
            private String teacher;

            /**
             * platform and status are reached only as getLive_platform and getLive_status; both
             * are ints that read 0 until set.
             */
            public int getLive_platform(){
                return  platform;
            }

            public void setLive_platform(int platform){
                this.platform = platform;
            }

            public int getLive_status(){
                return status;
            }

            public void setLive_status(int status){
                this.status = status;
            }
            public int getS_year() {
                return years;
            }

            public void setS_year(int years) {
                this.years = years;
            }

            public String getS_class_url() {
                return describe_url;
            }

            public void setS_class_url(String describe_url) {
                this.describe_url = describe_url;
            }

            public boolean getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(boolean is_coll) {
                this.is_coll = is_coll;
            }

            public int getPlay_id() {
                return id;
            }

            public void setPlay_id(int id) {
                this.id = id;
            }

            public int getPlay_sid() {
                return subject_id;
            }

            public void setPlay_sid(int subject_id) {
                this.subject_id = subject_id;
            }

            public String getPlay_instructor() {
                return teacher;
            }

            public void setPlay_instructor(String teacher) {
                this.teacher = teacher;
            }

            public String getPlay_replay_id() {
                return video_id;
            }

            public void setPlay_replay_id(String video_id) {
                this.video_id = video_id;
            }

            public int getPlay_duration() {
                return duration;
            }

            public void setPlay_duration(int duration) {
                this.duration = duration;
            }

            public String getPlay_name() {
                return title;
            }

            public void setPlay_name(String title) {
                this.title = title;
            }

            public int getWatching_at() {
                return watching_at;
            }

            public void setWatching_at(int watching_at) {
                this.watching_at = watching_at;
            }
        }
    }
}
