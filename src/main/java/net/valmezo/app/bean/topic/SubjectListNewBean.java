/*
 * The reply of czapp/student/question/skilled: code, the number of entries in all (limit_count)
 * and one page of papers or chapters.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//SubjectListNewBean:试卷/章节列表的实体类
public class SubjectListNewBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The count in all and the page.
     */
    public static class DataBean {

        private int limit_count;
        private List<DataItemBean> list;

        public int getLimit_count() {
            return limit_count;
        }

        public List<DataItemBean> getList() {
            return list;
        }
    }

    /**
     * One paper or chapter: id, paper type, name, number of questions, star rating (0-5), question
     * set id (chapters) and the wrong questions left (high-frequency wrong questions).
     */
    public static class DataItemBean {

        private int id;
        private int n_type;
        private String name;
        private int total;
        private int skill;
        private String tq_id;
        private int remain;

        public int getId() {
            return id;
        }

        public int getN_type() {
            return n_type;
        }

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public int getSkill() {
            return skill;
        }

        public String getTq_id() {
            return tq_id;
        }

        public int getRemain() {
            return remain;
        }
    }
}
