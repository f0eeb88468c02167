/*
 * The reply of czapp/student/question/errlog: code and the user's wrong questions, grouped by
 * paper type (type_id), each group listing its papers or chapters.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//WrongSubjectBean:错题本的实体类
public class WrongSubjectBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group: its paper type and its entries.
     */
    public static class DataBean {

        private int type_id;
        private List<SqListBean> list;

        public int getType_id() {
            return type_id;
        }

        public List<SqListBean> getList() {
            return list;
        }

        /**
         * One paper or chapter: name, number of wrong questions, question set id (chapters) and paper id.
         */
        public static class SqListBean {

            private String name;
            private int total;
            private int tq_id;
            private int nid;

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }

            public int getTq_id() {
                return tq_id;
            }

            public int getNid() {
                return nid;
            }
        }
    }
}
