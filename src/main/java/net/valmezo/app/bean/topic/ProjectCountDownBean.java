/*
 * The reply of czapp/student/examtime/get_by_pid: the countdowns of a project's exams.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//ProjectCountDownBean:考试倒计时的实体类
public class ProjectCountDownBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One exam: its name and the days left until it.
     */
    public static class DataBean {

        private String type_name;
        private int remain_day;

        public String getType_name() {
            return type_name;
        }

        public int getRemain_day() {
            return remain_day;
        }
    }
}
