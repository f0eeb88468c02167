/*
 * A code/msg reply: note/add, and account/send_code for the WeChat phone binding; presenters fill
 * code -98 when the request fails.
 */
package net.valmezo.app.bean.course;

public class NoteBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
