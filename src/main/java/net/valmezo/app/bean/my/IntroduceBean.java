/*
 * The reply of newtopic/t_type_num: a paper's question types (tq_type_list) with the number of
 * questions of each.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//IntroduceBean:试卷题型数量的实体类
public class IntroduceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TqTypeListBean> tq_type_list;

        public List<TqTypeListBean> getTq_type_list() {
            return tq_type_list;
        }

        /**
         * One question type and its question count.
         */
        public static class TqTypeListBean {

            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
