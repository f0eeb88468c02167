/*
 * Reply of index/get_record: the student's study time today and in total (seconds) and the number of
 * days studied in a row.
 */
package net.valmezo.app.bean.course;

public class CourseTopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int today;
        private int total;
        private int continue_duration;

        public int getToday() {
            return today;
        }

        public int getTotal() {
            return total;
        }

        public int getContinue_duration() {
            return continue_duration;
        }
    }
}
