/*
 * The reply of stu-center/my_order/list: code, msg and the orders, each with its sub-orders.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//OrderListBean:我的订单的实体类
public class OrderListBean {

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

    /**
     * One order: its number and its sub-orders.
     */
    public static class DataBean {

        private String order_num;
        private List<OrderClassListBean> sub_order_list;

        public String getOrder_num() {
            return order_num;
        }

        public List<OrderClassListBean> getSub_order_list() {
            return sub_order_list;
        }

        /**
         * One sub-order: class name, project name and price in fen (1/100 yuan).
         */
        public static class OrderClassListBean {

            private String class_name;
            private String project_name;
            private int price;

            public String getClass_name() {
                return class_name;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
