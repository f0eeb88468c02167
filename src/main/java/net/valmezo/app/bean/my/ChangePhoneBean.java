/*
 * The reply of stu-center/account/verify_code (step one of changing the phone number): code and
 * data. ChangePhonePresenter has already checked code with fastjson; data is not shown.
 */
package net.valmezo.app.bean.my;

//ChangePhoneBean:验证旧手机号验证码的实体类
public class ChangePhoneBean {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
