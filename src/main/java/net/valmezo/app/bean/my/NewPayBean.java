/*
 * The reply of sale_pay_student/self_ali_m_v2 (data is the Base64-encoded Alipay order string)
 * and of class/application (only code is read): code and data.
 */
package net.valmezo.app.bean.my;

//NewPayBean:支付宝下单(新)及试听报名的实体类
public class NewPayBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
