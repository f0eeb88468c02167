/*
 * Reply of index/stu_info: err 0 and the student's profile in data (the same UserDataBean the login
 * replies carry). MainActivity and CourseFragment hand data to UserInfoUtill.userInfoGet.
 */
package net.valmezo.app.bean.login;

public class HomeLoginBean {
    private int err;
    private String msg;
    private UserDataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public UserDataBean getData() {
        return data;
    }
}
