/*
 * Reply of the phone logins, register and password reset: code 0 and the logged-in student in data,
 * which the screens hand to UserInfoUtill.userInfoGet; -10 asks for an SMS login, -5 means the
 * session expired.
 */
package net.valmezo.app.bean.login;

public class SingleLoginBean {
    private int code;
    private String msg;
    private UserDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserDataBean getData() {
        return data;
    }
}
