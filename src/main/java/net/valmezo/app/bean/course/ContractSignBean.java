/*
 * Reply of the e-sign call (ca/student/self/sign) and of record/video_add: code and msg; the
 * presenters fill code -99999 and the error text when the request fails.
 */
package net.valmezo.app.bean.course;

public class ContractSignBean {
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
