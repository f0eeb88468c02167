/*
 * Sends order-list and payment requests through RxJavaDataImp and hands the parsed results back to
 * the screen that built the presenter. Each constructor sets only one of the two view fields, so
 * every callback checks for null and reports to that single screen. For each request, an anonymous
 * Observer reads the response body as text. For most calls, ErrorCodeUtill decides whether the
 * text should send the user to login; otherwise Gson parses it into a bean for onScuess. Transport
 * errors go to onFaile, while read or parse failures go to BaseApp.netErrors.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.PayActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.my.NewPayBean;
import net.valmezo.app.bean.my.NewWXPayBean;
import net.valmezo.app.bean.my.OrderListBean;
import net.valmezo.app.bean.my.PayBean;
import net.valmezo.app.bean.my.WXPayBean;
import net.valmezo.app.fragment.my.OrderFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class OrderDetailPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only by the OrderFragment constructor; stays null when the presenter serves a
     * PayActivity.
     */
    private OrderFragment orderFragment;
    /**
     * Set only by the PayActivity constructor; stays null when the presenter serves an
     * OrderFragment.
     */
    private PayActivity ZXPayActivity;
    private Map<String, Object> paramp;


    /**
     * Binds the presenter to a PayActivity. Because orderFragment stays null, getOrder on this
     * instance sends its request but delivers nothing.
     */
    public OrderDetailPresenter(PayActivity activity) {
        this.ZXPayActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Binds the presenter to an OrderFragment. Because ZXPayActivity stays null, newWXpay and
     * WXpay on this instance deliver no result.
     */
    public OrderDetailPresenter(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * CompositeDisposable.clear disposes what it holds, and nulling the field makes a repeated
     * call, or a call before any request, do nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Fetches the order list with a GET request; only an OrderFragment receives either the bean or
     * a failure.
     */
    public void getOrder(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.example/stu-center/my_order/list", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so that stop() can cancel it later.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body at once; an IOException here or malformed JSON
                    // below both end in the catch block.
                    String s = body.string();
                    // An empty body skips the error-code check and goes straight to the Gson
                    // branch.
                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {
                        // The text returned by ErrorCodeUtill.returnString is passed unchanged to
                        // startLogin.
                        String message = ErrorCodeUtill.returnString(s);

                        // 跳转到登录界面
                        if (orderFragment != null){
                            orderFragment.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        OrderListBean orderListBean = gson.fromJson(s, OrderListBean.class);
                        if (orderFragment != null) {
                            orderFragment.onScuess(orderListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures never reach the view's onFaile; they are reported
                    // only through BaseApp.netErrors.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (orderFragment != null) {
                    // Only the message text is passed on, and Throwable.getMessage may be null.
                    orderFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 马上支付网络请求
     */

    public void newAlpay(Map<String, Object> headers, Map<String, Object> params) {
        // Posts the payment request. Unlike the WX calls, either screen type may receive the
        // NewPayBean or the failure.
        rxJavaDataImp.postData("https://crmapi.example/sale_pay_student/self_ali_m_v2", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String s = body.string();

                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {

                        String message = ErrorCodeUtill.returnString(s);

                        // 跳转到登录界面
                        if (orderFragment != null) {
                            // The fragment is checked first, but only one of the two fields is
                            // ever set, so the else-if simply picks whichever screen is bound.
                            orderFragment.startLogin(message);
                        } else if (ZXPayActivity != null) {
                            ZXPayActivity.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        NewPayBean payBean = gson.fromJson(s, NewPayBean.class);
                        if (orderFragment != null) {
                            orderFragment.onScuess(payBean);
                        } else if (ZXPayActivity != null) {
                            ZXPayActivity.onScuess(payBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (orderFragment != null) {
                    orderFragment.onFaile(e.getMessage());
                } else if (ZXPayActivity != null) {
                    ZXPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 微信支付
     */

    public void newWXpay(Map<String, Object> headers, Map<String, Object> params) {
        // Posts the WX payment request. Every branch notifies only ZXPayActivity, so a presenter
        // built with an OrderFragment gets no callback.
        rxJavaDataImp.postData("https://crmapi.example/sale_pay_student/self_wx_m_v2", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String s = body.string();

                    if (!TextUtils.isEmpty(s) && ErrorCodeUtill.judgeCode(s)) {

                        String message = ErrorCodeUtill.returnString(s);

                        // 跳转到登录界面
                        if (ZXPayActivity != null) {
                            ZXPayActivity.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        NewWXPayBean wxPayBean = gson.fromJson(s, NewWXPayBean.class);
                        if (ZXPayActivity != null) {
                            ZXPayActivity.onScuess(wxPayBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ZXPayActivity != null) {
                    ZXPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses GET and, unlike newAlpay, makes no ErrorCodeUtill check. Any readable body, whatever
     * code it carries, is parsed as a PayBean and passed to onScuess.
     */
    public void pay(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.example/order/apppay_order", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String s = body.string();
                    Gson gson = new Gson();
                    PayBean payBean = gson.fromJson(s, PayBean.class);
                    if (orderFragment != null) {
                        orderFragment.onScuess(payBean);
                    } else if (ZXPayActivity != null) {
                        ZXPayActivity.onScuess(payBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (orderFragment != null) {
                    orderFragment.onFaile(e.getMessage());
                } else if (ZXPayActivity != null) {
                    ZXPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 微信支付
     */
    public void WXpay(Map<String, Object> headers, Map<String, Object> query) {
        // Follows the same flow as pay, with no error-code check, but parses a WXPayBean and
        // reports only to the PayActivity.
        rxJavaDataImp.getData("https://studentapi.example/order/appwxpay_order", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String s = body.string();
                    Gson gson = new Gson();
                    WXPayBean wxPayBean = gson.fromJson(s, WXPayBean.class);
                    if (ZXPayActivity != null) {
                        ZXPayActivity.onScuess(wxPayBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ZXPayActivity != null) {
                    ZXPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
