/*
 * The reply of czapp/student/question/collect_list: code and the collected questions, grouped by
 * paper type (type_id), each group listing its papers or chapters.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//CollSubjectBean:收藏试题分组的实体类
public class CollSubjectBean {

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
         * One paper or chapter: name, number of collected questions and its id.
         */
        public static class SqListBean {

            private String name;
            private int total;
            private int nid;

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }

            public int getNid() {
                return nid;
            }
        }
    }
}
