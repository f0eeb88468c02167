/*
 * Mirrors a response with two integer status fields, a message and a list of DataBean entries,
 * each of which carries its own PlayCl list of PlayClBean entries, giving two levels of nesting.
 * All members are plain getters and setters, so no field is checked, defaulted or copied beyond
 * Java's own zero and null values.
 */
package net.valmezo.app.bean.course;

import java.util.List;

//AuditionBean:试听课程的实体类
public class AuditionBean {
    /**
     * error_code and err are stored separately and nothing ties one to the other, so status checks
     * must read whichever one the data actually fills; an absent value reads as 0.
     */
    private int error_code;
    private int err;
    private String msg;
    /**
     * Null until set, so an entry with no data gives a null list, not an empty one.
     */
    private List<DataBean> data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry with s_-prefixed fields. Here s_typ is a String, whereas
     * ClassBean.DataBean.ListBean returns getS_typ as an int, so values can't be copied between
     * the two without conversion.
     */
    public static class DataBean {

        private int s_id;
        private int s_pid;
        private String s_name;
        private int s_at;
        private int s_start;
        private int s_year;
        private int s_sort;
        private String s_typ;
        private String s_cover_url;
        private String s_class_url;
        /**
         * Kept as an int rather than a boolean, so callers compare it to numbers; an unset field
         * reads 0, the same as an explicit 0.
         */
        private int s_has_free;
        /**
         * Unlike every other field, this field name starts with a capital letter. getPlayCl and
         * setPlayCl read and write it directly, and it is null until set.
         */
        private List<PlayClBean> PlayCl;

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public int getS_pid() {
            return s_pid;
        }

        public void setS_pid(int s_pid) {
            this.s_pid = s_pid;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public int getS_at() {
            return s_at;
        }

        public void setS_at(int s_at) {
            this.s_at = s_at;
        }

        public int getS_start() {
            return s_start;
        }

        public void setS_start(int s_start) {
            this.s_start = s_start;
        }

        public int getS_year() {
            return s_year;
        }

        public void setS_year(int s_year) {
            this.s_year = s_year;
        }

        public int getS_sort() {
            return s_sort;
        }

        public void setS_sort(int s_sort) {
            this.s_sort = s_sort;
        }

        public String getS_typ() {
            return s_typ;
        }

        public void setS_typ(String s_typ) {
            this.s_typ = s_typ;
        }

        public String getS_cover_url() {
            return s_cover_url;
        }

        public void setS_cover_url(String s_cover_url) {
            this.s_cover_url = s_cover_url;
        }

        public String getS_class_url() {
            return s_class_url;
        }

        public void setS_class_url(String s_class_url) {
            this.s_class_url = s_class_url;
        }

        public int getS_has_free() {
            return s_has_free;
        }

        public void setS_has_free(int s_has_free) {
            this.s_has_free = s_has_free;
        }

        public List<PlayClBean> getPlayCl() {
            return PlayCl;
        }

        public void setPlayCl(List<PlayClBean> PlayCl) {
            this.PlayCl = PlayCl;
        }

        /**
         * One play item inside a DataBean. Its ids are ints except play_replay_id, which is a
         * String, so comparisons against it need equals rather than ==.
         */
        public static class PlayClBean {

            private int play_id;
            private int play_pid;
            private int play_sid;
            private String play_instructor;
            private String play_replay_id;
            private int play_duration;
            /**
             * play_audition and play_at are ints like the other flags and counts here, and each
             * reads 0 both for an explicit zero and for a field never set.
             */
            private int play_audition;
            private int play_at;
            private int play_sort;
            private String play_name;
            /**
             * Typed as Object, so it can hold any value; readers must test its runtime type with
             * instanceof before casting, or a ClassCastException follows.
             */
            private Object rect;

            public int getPlay_id() {
                return play_id;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public int getPlay_pid() {
                return play_pid;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public int getPlay_audition() {
                return play_audition;
            }

            public void setPlay_audition(int play_audition) {
                this.play_audition = play_audition;
            }

            public int getPlay_at() {
                return play_at;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public int getPlay_sort() {
                return play_sort;
            }

            public void setPlay_sort(int play_sort) {
                this.play_sort = play_sort;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            public Object getRect() {
                return rect;
            }

            public void setRect(Object rect) {
                this.rect = rect;
            }
        }
    }
}
