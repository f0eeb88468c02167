/*
 * The reply of stu-center/account/change_phone (step two of changing the phone number): code and
 * msg; msg is shown when code is not 0.
 */
package net.valmezo.app.bean.my;

//ChangePhoneNewBean:绑定新手机号的实体类
public class ChangePhoneNewBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
