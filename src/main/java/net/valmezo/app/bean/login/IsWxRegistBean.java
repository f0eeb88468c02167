/*
 * A code/msg reply used by check_phone_exist (is the phone registered, for WeChat binding) and by
 * note/del; presenters fill code -98 themselves when the request fails.
 */
package net.valmezo.app.bean.login;

public class IsWxRegistBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
