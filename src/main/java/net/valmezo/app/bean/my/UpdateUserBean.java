/*
 * The reply of stu-center/student_info/set_base_info: code and msg.
 */
package net.valmezo.app.bean.my;

//UpdateUserBean:修改个人资料的实体类
public class UpdateUserBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
