/*
 * Reply of collect_course/add and collect_course/del (code, msg); SpeedPlayPresenter writes data as
 * "addColl" or "deleteColl" so the screen can tell which call answered.
 */
package net.valmezo.app.bean.login;

public class LowBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
