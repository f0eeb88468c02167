/*
 * Reply of account/send_code_registed (code, msg): 0 means the SMS code was sent, 999 that the phone
 * is (or is not) registered.
 */
package net.valmezo.app.bean.login;

public class SingleGetCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
