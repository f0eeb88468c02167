/*
 * The reply of newtopic/t_examlog: err, the total number of records and one page of them.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//RecodeBean:刷题记录的实体类
public class RecodeBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The total and the page of records.
     */
    public static class DataBean {

        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        /**
         * One record: its id, paper type, time (seconds) and the name of the paper or chapter.
         */
        public static class TTnlogListBean {

            private int id;
            private int type_id;
            private int at;
            private String sname;

            public int getId() {
                return id;
            }

            public int getType_id() {
                return type_id;
            }

            public int getAt() {
                return at;
            }

            public String getSname() {
                return sname;
            }
        }
    }
}
