/*
 * The reply of stu-center/student_info/list_addr: code, msg and the user's delivery addresses.
 * One DataBean is handed to EditAddressActivity as the Serializable extra "databean".
 */
package net.valmezo.app.bean.my;

import java.io.Serializable;
import java.util.List;

//AddressListBean:收货地址列表的实体类
public class AddressListBean {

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
     * One delivery address: its id, the receiver's name and phone, and the address text.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
