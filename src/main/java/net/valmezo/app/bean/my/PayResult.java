/*
 * Wraps the Map<String, String> that Alipay's PayTask.payV2 returns: resultStatus ("9000" paid,
 * "6001" cancelled, ...), result (the signed text the server should verify) and memo. A null map
 * leaves all three null.
 */
package net.valmezo.app.bean.my;

import android.text.TextUtils;

import java.util.Map;

//PayResult:支付宝支付结果的实体类
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
