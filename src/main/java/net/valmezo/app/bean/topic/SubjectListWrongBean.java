/*
 * The reply of czapp/student/question/invalid: code, how many wrong questions were cleared (dead)
 * and in all (total), and the papers, in the same shape as SubjectListNewBean's.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//SubjectListWrongBean:高频错题列表的实体类
public class SubjectListWrongBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Cleared and total wrong questions, and the papers.
     */
    public static class DataBean {

        private int dead;
        private int total;
        private List<SubjectListNewBean.DataItemBean> list;

        public int getDead() {
            return dead;
        }

        public int getTotal() {
            return total;
        }

        public List<SubjectListNewBean.DataItemBean> getList() {
            return list;
        }
    }
}
