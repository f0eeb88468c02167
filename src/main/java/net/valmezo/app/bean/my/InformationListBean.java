/*
 * The reply of stu-center/notify/msg_list: code, msg and the messages of one category.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//InformationListBean:消息列表的实体类
public class InformationListBean {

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
     * One message: id, title, creation time (seconds) and is_read (1 = read).
     */
    public static class DataBean {

        private int msg_id;
        private String title;
        private int create_at;
        private int is_read;

        public int getMsg_id() {
            return msg_id;
        }

        public String getTitle() {
            return title;
        }

        public int getCreate_at() {
            return create_at;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
