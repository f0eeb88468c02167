/*
 * Reply of ca/student/self/sign_url: code and msg; the presenter fills code -99999 and the error
 * text when the request fails.
 */
package net.valmezo.app.bean.course;

public class ContractSignUrlBean {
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
