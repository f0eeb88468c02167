/*
 * Reply of quest_answer_stu/subject: the subjects the Q&A pages are split by; QuestionFragment puts
 * an "all" entry (s_id 0) in front.
 */
package net.valmezo.app.bean.home;

import java.util.List;

public class QuestionTablistBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int s_id;
        private String s_name;

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }
    }
}
