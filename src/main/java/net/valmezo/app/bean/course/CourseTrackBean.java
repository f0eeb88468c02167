/*
 * Reply of lecturen_notes/route: one page of the student's study track, grouped by
 * CourseTrackFragment by date.
 */
package net.valmezo.app.bean.course;

import java.util.List;

/**
 * Holds one page of the student's study track: a status code, the total count and this page's
 * entries. Each entry is a slimmer form of the watch-history item, with no ids, URL or stopping
 * point, only the names, length, time and kind to show.
 */
public class CourseTrackBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts every track entry, not only those in list, so comparing the two tells a page from
         * the whole track.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String record_name;
            private int total_time;
            /**
             * An int; turning it into milliseconds needs a long multiply, since 1000 times a value
             * of this size overflows int.
             */
            private int last_learn_at;
            private String subject_type_name;
            private String subject_name;
            private int years;
            private int is_live;

            public String getRecord_name() {
                return record_name;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public String getSubject_type_name() {
                return subject_type_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public int getYears() {
                return years;
            }

            public int getIs_live() {
                return is_live;
            }
        }
    }
}
