/*
 * The reply of stu-center/feed_back/list: code, msg and the user's feedback entries.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//FeedListBean:反馈记录的实体类
public class FeedListBean {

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
     * One feedback entry: its text, the time it was sent (seconds), its tags as one comma-separated
     * string, and the urls of up to three pictures.
     */
    public static class DataBean {

        private String content;
        private int at;
        private String type;
        private List<String> urls;

        public String getContent() {
            return content;
        }

        public int getAt() {
            return at;
        }

        public String getType() {
            return type;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
