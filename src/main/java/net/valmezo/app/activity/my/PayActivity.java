/*
 * Lets the user pay for one order with either WeChat or Alipay. The order id, price and bill
 * number come from the launching Intent. Tapping a method row sets zhifu and swaps the check
 * images. Submit then asks OrderDetailPresenter for payment parameters, picking the new or old
 * endpoints by the length of bill_no. The presenter answers through onScuess with one of four bean
 * types. Alipay answers are Base64-decoded and run through PayTask on a background thread, and the
 * result comes back through mHandler. WeChat answers are copied into a PayReq and sent through the
 * IWXAPI.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.my.NewPayBean;
import net.valmezo.app.bean.my.NewWXPayBean;
import net.valmezo.app.bean.my.PayBean;
import net.valmezo.app.bean.my.PayResult;
import net.valmezo.app.bean.my.WXPayBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.OrderDetailPresenter;
import net.valmezo.app.util.Base64Utils;
import net.valmezo.app.util.ToastUtil;

public class PayActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.submit)
    TextView submit;
    private String orderid;
    /**
     * Starts at 0, so pressing submit without choosing a method takes the WeChat path.
     */
    private int zhifu = 0; //0为微信 ，1为支付宝
    /**
     * What code that tags the Alipay result posted to mHandler. handleMessage ignores messages
     * with any other code.
     */
    private static final int SDK_PAY_FLAG = 10;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    /**
     * Loaded in onResume. Its length decides which pair of presenter calls submit makes.
     */
    private String bill_no;
    /**
     * Created and registered in both WeChat branches of onScuess; the NewWXPayBean one first takes
     * the app id from its response.
     */
    private IWXAPI api;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("安全支付");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        // The price defaults to 0 when absent and is shown in the double's string form: 12.5 shows
        // as "12.5" and 12 as "12.0".
        double order_amount = intent.getDoubleExtra("price", 0);
        money.setText(order_amount + "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes to the foreground. It re-reads orderid and loads
        // bill_no from the same launching Intent.
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        bill_no = intent.getStringExtra("bill_no");

    }

    /**
     * Created as a field while the activity is constructed, so it is bound to that thread's
     * Looper. The pay thread posts the Alipay result here so the Toasts and finish run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String result = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Log.e("tag", "handleMessage: 成功");
                    // Puts type=2 into this activity's own Intent. The caller receives only result
                    // code 100 from setResult, with no data Intent.
                    getIntent().putExtra("type", 2);
                    setResult(100);
                    finish();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // Only this status gets a message. Every other non-success status ends
                        // silently and leaves the screen open.
                        Toast.makeText(PayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    };

    @OnClick({R.id.im_back, R.id.lin_wx, R.id.submit, R.id.lin_zhi, R.id.zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_wx:
                zhifu = 0;
                zhifubao.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                chZhifu.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                break;
            case R.id.submit:
                // Every request carries order_id. The newer endpoints also receive the same value
                // under id.
                Map<String, Object> params = new HashMap<>();

                params.put("order_id", orderid);
                Log.e("tag", "onViewClicked: " + params);

                // A new presenter is built on each tap, with this activity as the view that
                // receives onScuess.
                OrderDetailPresenter presenter = new OrderDetailPresenter(this);
                // A bill number of 20 or more characters selects newAlpay/newWXpay, and a shorter
                // one selects pay/WXpay. zhifu == 1 picks the Alipay call of the pair. Every call
                // gets returnToken(this) as its token.
                if (bill_no.length() >= 20) {
                    params.put("id", orderid);

                    if (zhifu == 1) {
                        presenter.newAlpay(returnToken(this), params);

                    } else {
                        presenter.newWXpay(returnToken(this), params);

                    }
                } else {
                    if (zhifu == 1) {
                        presenter.pay(returnToken(this), params);
                    } else {
                        presenter.WXpay(returnToken(this), params);
                    }
                }
                break;
            case R.id.zhifubao:
                zhifu = 1;
                zhifubao.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                chZhifu.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);

                break;
        }
    }


    @Override
    public void onScuess(Object o) {
        // Branches on the response class. PayBean and NewPayBean go to the Alipay PayTask, and
        // WXPayBean and NewWXPayBean become a WeChat PayReq.
        if (o instanceof PayBean) {
            PayBean bean = (PayBean) o;
            String msg = bean.getMsg();
            int err = bean.getErr();
            // When err is 0, msg holds the Base64-encoded order string. Otherwise msg itself is
            // shown as the error text.
            if (err == 0) {
                String orderInfo = Base64Utils.decodeToString(msg);
                // payV2 blocks until the Alipay flow ends, which is why it runs off the UI thread.
                // Its result map is posted back to mHandler tagged with SDK_PAY_FLAG.
                Runnable payRunnable = () -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message message = mHandler.obtainMessage();
                    message.what = SDK_PAY_FLAG;
                    message.obj = result;
                    mHandler.sendMessage(message);
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (o instanceof NewPayBean) {
            // Same flow as PayBean, but the payload is read from data and the status from code.
            NewPayBean bean = (NewPayBean) o;
            String orderData = bean.getData();
            int code = bean.getCode();
            if (code == 0) {
                String orderInfo = Base64Utils.decodeToString(orderData);
                Runnable payRunnable = () -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message message = mHandler.obtainMessage();
                    message.what = SDK_PAY_FLAG;
                    message.obj = result;
                    mHandler.sendMessage(message);
                };


                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showText(this, orderData);
            }
        } else if (o instanceof WXPayBean) {
            WXPayBean bean = (WXPayBean) o;

            int code = bean.getCode();

            WXPayBean.DataBean data = bean.getData();
            String msg = bean.getMsg();
            int err = bean.getErr();

            // A non-zero code shows msg. With code 0, err 1 plus a non-empty msg is still treated
            // as a server message, not as payment parameters.
            if (code == 0) {
                if (err == 1 && !TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(this, msg);//返回信息
                } else {

                    api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
                    api.registerApp(Constants.WX_APP_ID);
                    // sendReq hands the request to the WeChat app, so its presence is checked
                    // first.
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    } else {
                        //调起微信
                        if (data != null) {
                            PayReq request = new PayReq();
                            request.appId = data.getAppId();
                            request.partnerId = data.getMchId();
                            request.prepayId = data.getPrepayId();
                            // A constant package value. All the other fields are copied from the
                            // server response.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = data.getNonceStr();
                            request.timeStamp = data.getTimeStamp();
                            request.sign = data.getPaySign();
                            api.sendReq(request);
                        }
                    }
                }

            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (o instanceof NewWXPayBean) {
            NewWXPayBean bean = (NewWXPayBean) o;

            int code = bean.getCode();

            NewWXPayBean.DataBean data = bean.getData();
            String msg = bean.getMsg();
            int err = bean.getCode();

            if (code == 0) {
                if (err == 1 && !TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(this, msg);//返回信息
                } else {
                    // The app id from this response overwrites the shared Constants.WX_APP_ID
                    // before the API object is created and registered with it. Any later WeChat
                    // use therefore sees the id from the latest response.
                    Constants.WX_APP_ID = data.getAppid();
                    api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
                    api.registerApp(Constants.WX_APP_ID);

                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    } else {
                        //调起微信
                        if (data != null) {
                            Log.e("tag", "onScuess: " + Constants.WX_APP_ID);
                            PayReq request = new PayReq();
                            request.appId = data.getAppid();
                            request.partnerId = data.getPartnerid();
                            request.prepayId = data.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = data.getNoncestr();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            api.sendReq(request);

                        }
                    }
                }

            } else {
                ToastUtil.showText(this, msg);
            }
        }

    }

    @Override
    public void onFaile(String msg) {

    }
}
