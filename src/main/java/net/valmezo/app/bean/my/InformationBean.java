/*
 * The reply of stu-center/notify/type_list: code, msg and the message categories.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//InformationBean:消息中心分类的实体类
public class InformationBean {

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
     * One category: id, name, the title of its latest message and is_read (1 = read).
     */
    public static class DataBean {

        private int type_id;
        private String type_name;
        private String title;
        private int is_read;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
