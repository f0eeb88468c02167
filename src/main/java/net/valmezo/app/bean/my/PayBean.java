/*
 * The reply of order/apppay_order: err and msg; with err 0, msg is the Base64-encoded Alipay order
 * string, otherwise the error text.
 */
package net.valmezo.app.bean.my;

//PayBean:支付宝下单(旧)的实体类
public class PayBean {

    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
