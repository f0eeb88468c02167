/*
 * The reply of order/appwxpay_order: code, err, msg and the parameters of a WeChat PayReq.
 */
package net.valmezo.app.bean.my;

//WXPayBean:微信下单(旧)的实体类
public class WXPayBean {

    private int code;
    private int err;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The WeChat pay parameters, copied field by field into a PayReq.
     */
    public static class DataBean {

        private String appId;
        private String mchId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
