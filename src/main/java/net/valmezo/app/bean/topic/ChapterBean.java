/*
 * The reply of newtopic/t_s_typeReList: err, msg and the question types of a chapter. The chapter
 * screen adds its own "不限" entry (s_type_re -1) through the setters.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//ChapterBean:章节练习题型的实体类
public class ChapterBean {

    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One question type: its name and its type code.
     */
    public static class DataBean {

        private String name;
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
