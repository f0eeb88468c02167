/*
 * The reply of czapp/student/practice/record: code and today's number of questions done (total)
 * and answered wrongly (err_count), both as numeric strings.
 */
package net.valmezo.app.bean.topic;

//SubjectTopBean:今日刷题数据的实体类
public class SubjectTopBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Today's done and wrong counts.
     */
    public static class DataBean {

        private String total;
        private String err_count;

        public String getTotal() {
            return total;
        }

        public String getErr_count() {
            return err_count;
        }
    }
}
