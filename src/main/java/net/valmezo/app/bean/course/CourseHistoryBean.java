/*
 * Reply of lecturen_notes/history: one page of the student's watch history, for
 * CourseHistoryFragment.
 */
package net.valmezo.app.bean.course;

import java.util.List;

/**
 * Holds one page of the student's watch history: a status code, a total count and the lessons on
 * this page. Every field has a getter and none has a setter, so a bean only carries what it was
 * filled with from the reply and is read, not changed, by the code that uses it.
 */
public class CourseHistoryBean {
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
         * Counts the whole history, not this page, so it is usually larger than list.size(); the
         * two are equal only when everything fits on one page.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One watched lesson: where it stopped (record_lecture_at of total_time seconds), when (last_learn_at), its project, subject type and subject, and is_live (1 recorded, 2 live replay). */
        public static class ListBean {
            private int course_id;
            private String record_name;
            private String record_url;
            /**
             * Read together with total_time to get how far a lesson was watched: record_lecture_at
             * 600 of total_time 1800 is one third, and 0 means it was opened but not played on.
             */
            private int record_lecture_at;
            private int total_time;
            private int last_learn_at;
            private int project_id;
            private int subject_type_id;
            private String subject_type_name;
            private int subject_id;
            private String subject_name;
            private int years;
            /**
             * An int with no value in the reply stays 0, which is neither 1 nor 2, so code
             * branching on it should not assume one of the two.
             */
            private int is_live;
            /**
             * The only boolean flag here, unlike the int flags beside it; its getter name is the
             * field name with another is in front, isIs_coll.
             */
            private boolean is_coll;

            public int getCourse_id() {
                return course_id;
            }

            public String getRecord_name() {
                return record_name;
            }

            public String getRecord_url() {
                return record_url;
            }

            public int getRecord_lecture_at() {
                return record_lecture_at;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public int getProject_id() {
                return project_id;
            }

            public int getSubject_type_id() {
                return subject_type_id;
            }

            public String getSubject_type_name() {
                return subject_type_name;
            }

            public int getSubject_id() {
                return subject_id;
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

            public boolean isIs_coll() {
                return is_coll;
            }
        }
    }
}
