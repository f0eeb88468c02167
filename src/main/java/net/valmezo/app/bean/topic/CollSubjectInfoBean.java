/*
 * The reply of czapp/student/question/clt_preparatory: code, msg and the question set (tq_id) of a
 * collected chapter.
 */
package net.valmezo.app.bean.topic;

//CollSubjectInfoBean:收藏章节对应题库的实体类
public class CollSubjectInfoBean {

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
     * The question set id; 0 when there is none.
     */
    public static class DataBean {

        private int tq_id;

        public int getTq_id() {
            return tq_id;
        }
    }
}
