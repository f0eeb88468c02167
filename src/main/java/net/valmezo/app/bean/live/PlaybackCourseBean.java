/*
 * Reply of newclass/curr_back: live replays by course, as groups (kname) of courses with their
 * lesson count (cscount), year, teacher and cover.
 */
package net.valmezo.app.bean.live;

import java.util.List;

public class PlaybackCourseBean {
    /**
     * Status of the reply; stays 0 when the reply leaves it out.
     */
    private int err;
    /**
     * Groups in the order the reply lists them; null rather than empty when the key is missing.
     */
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The group's title, separate from the kname each course carries.
         */
        private String kname;
        private List<CitemsBean> citems;

        public String getKname() {
            return kname;
        }

        public List<CitemsBean> getCitems() {
            return citems;
        }

        /**
         * One course. Its field names spell the reply's keys, so renaming a field would leave it
         * unfilled.
         */
        public static class CitemsBean {
            private int cid;
            private String kname;
            private int s_year;
            /**
             * Lesson count as the server reports it, not counted from any list here.
             */
            private int cscount;
            private String teacher;
            private String course_url;

            public int getCid() {
                return cid;
            }

            public String getKname() {
                return kname;
            }

            public int getS_year() {
                return s_year;
            }

            public int getCscount() {
                return cscount;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getCourse_url() {
                return course_url;
            }
        }
    }
}
