/*
 * The reply of czapp/student/question/progress: code and the share done of each paper type.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//SubjectStatisticsBean:题库各类型进度的实体类
public class SubjectStatisticsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One paper type and the percentage of it done.
     */
    public static class DataBean {

        private int type_id;
        private String rate;

        public int getType_id() {
            return type_id;
        }

        public String getRate() {
            return rate;
        }
    }
}
