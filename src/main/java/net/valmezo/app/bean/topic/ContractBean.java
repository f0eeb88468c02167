/*
 * The reply of ca/student/self/sign_state_list: code, msg and data.list, the user's contracts.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//ContractBean:我的合同列表的实体类
public class ContractBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the contract list.
     */
    public static class DataBean {

        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }
    }

    /**
     * One contract: its signing state (0 = not signed), the signing flow id, the id of the filled
     * file and the name of the class it belongs to.
     */
    public static class DataList {

        private int sign_state;
        private String flow_id;
        private String filled_file_id;
        private String class_name;

        public int getSign_state() {
            return sign_state;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getFilled_file_id() {
            return filled_file_id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
