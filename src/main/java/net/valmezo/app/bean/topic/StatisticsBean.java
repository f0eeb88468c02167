/*
 * The reply of czapp/student/question/statistics: err and the counts of questions in all, done
 * and answered wrongly.
 */
package net.valmezo.app.bean.topic;

//StatisticsBean:刷题统计的实体类
public class StatisticsBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Questions in all, done and answered wrongly.
     */
    public static class DataBean {

        private int all;
        private int doX;
        private int err;

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
