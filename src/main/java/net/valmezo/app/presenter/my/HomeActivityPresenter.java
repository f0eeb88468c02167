/*
 * Handles contract signing for two screens and loads basic settings for the home screen. On the
 * contract service it lists sign states, starts a signing, gets a signing URL and looks up a file
 * URL; settings come from the student API. Each constructor sets either HomeActivity or
 * ContractActivity, and each request reports to a fixed subset of them, so which callbacks fire
 * depends on the constructor used. Each reply is first checked with fastjson for a login-expired
 * code, which goes to startLogin and stops there. Otherwise the whole reply is deserialized by
 * Gson and given to onScuess, whatever its code. No request is tracked for cancellation.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.my.ContractActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.ContractSignBean;
import net.valmezo.app.bean.course.ContractSignUrlBean;
import net.valmezo.app.bean.home.SettingInfoBean;
import net.valmezo.app.bean.my.LookContractBean;
import net.valmezo.app.bean.topic.ContractBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class HomeActivityPresenter implements Contract.BasePresenter {

    /**
     * Set only by the HomeActivity constructor. It receives results of agreementList,
     * agreementSign, agreementSignUrl and getSetting.
     */
    private HomeActivity homeActivity;
    /**
     * Set only by the ContractActivity constructor. It receives results of agreementList and
     * agreementSee, and it is the only one told of agreementList's transport errors.
     */
    private ContractActivity contractActivity;

    private RxJavaDataImp rxJavaDataImp;

    public HomeActivityPresenter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public HomeActivityPresenter(ContractActivity contractActivity) {
        this.contractActivity = contractActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    /**
     * Lists sign states. It writes "c_id" into the caller's body in place, overwriting any value
     * already there; this key differs from the "cid" that getSetting sends.
     */
    public void agreementList(Map<String, Object> headers, Map<String, Object> body) {
        body.put("c_id", "1801");
        rxJavaDataImp.postData("https://contract.signing.example/ca/student/self/sign_state_list", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                // trim() strips surrounding whitespace before fastjson parses the
                                // reply; Gson below still receives the untrimmed string.
                                JSONObject jsonObject = JSONObject.parseObject(str.trim());
                                if (jsonObject.containsKey("code")) {
                                    // getIntValue converts the stored value to int, unlike the
                                    // plain Integer cast in ChangePhonePresenter.
                                    int code = jsonObject.getIntValue("code");
                                    if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                        String msg = jsonObject.getString("msg");
                                        // Each constructor sets just one field, so at most one of
                                        // the two is non-null; the else-if picks whichever exists.
                                        if (homeActivity != null) {
                                            homeActivity.startLogin(msg);
                                        } else if (contractActivity != null) {
                                            contractActivity.startLogin(msg);
                                        }
                                        // Returning keeps a login-expired reply from also being
                                        // parsed and delivered as a ContractBean.
                                        return;
                                    }
                                }

                                // Any other code is parsed and delivered, errors included.
                                // Example: a reply with code 0 and one with a non-expired error
                                // code both reach onScuess, so the activity has to inspect the
                                // bean.
                                Gson gson = new Gson();
                                ContractBean contractBean = gson.fromJson(str, ContractBean.class);
                                if (homeActivity != null) {
                                    homeActivity.onScuess(contractBean);
                                } else if (contractActivity != null) {
                                    contractActivity.onScuess(contractBean);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A read or parse failure goes to the app-wide BaseApp.netErrors(),
                            // not to either activity.
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ContractActivity learns of transport errors; a presenter built for
                        // HomeActivity makes no callback.
                        if (contractActivity != null) {
                            contractActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts a signing and adds "c_id" to the caller's body. It reports only to HomeActivity,
     * login expiry included.
     */
    public void agreementSign(Map<String, Object> headers, Map<String, Object> body) {
        body.put("c_id", "1801");
        rxJavaDataImp.postData("https://contract.signing.example/ca/student/self/sign", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject jsonObject = JSONObject.parseObject(str.trim());
                                if (jsonObject.containsKey("code")) {
                                    int code = jsonObject.getIntValue("code");
                                    if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                        String msg = jsonObject.getString("msg");
                                        if (homeActivity != null) {
                                            homeActivity.startLogin(msg);
                                        }
                                        return;
                                    }
                                }

                                Gson gson = new Gson();
                                // Like agreementList, it delivers the bean whatever non-expired
                                // code the reply carries.
                                ContractSignBean contractSignBean = gson.fromJson(str, ContractSignBean.class);
                                if (homeActivity != null) {
                                    homeActivity.onScuess(contractSignBean);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Instead of calling onFaile, it builds a ContractSignBean with code
                        // -99999 and the error message and delivers that through onScuess.
                        // HomeActivity therefore handles transport errors in its success path.
                        ContractSignBean contractSignBean = new ContractSignBean();
                        contractSignBean.setCode(-99999);
                        contractSignBean.setMsg(e.getMessage());
                        if (homeActivity != null) {
                            homeActivity.onScuess(contractSignBean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the signing URL with the same flow as agreementSign, delivering a
     * ContractSignUrlBean to HomeActivity only.
     */
    public void agreementSignUrl(Map<String, Object> headers, Map<String, Object> body) {
        body.put("c_id", "1801");
        rxJavaDataImp.postData("https://contract.signing.example/ca/student/self/sign_url", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject jsonObject = JSONObject.parseObject(str.trim());
                                if (jsonObject.containsKey("code")) {
                                    int code = jsonObject.getIntValue("code");
                                    if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                        String msg = jsonObject.getString("msg");
                                        if (homeActivity != null) {
                                            homeActivity.startLogin(msg);
                                        }
                                        return;
                                    }
                                }

                                Gson gson = new Gson();
                                ContractSignUrlBean contractSignUrlBean = gson.fromJson(str, ContractSignUrlBean.class);
                                if (homeActivity != null) {
                                    homeActivity.onScuess(contractSignUrlBean);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors again arrive as a bean carrying code -99999 and the
                        // message, delivered through onScuess.
                        ContractSignUrlBean contractSignUrlBean = new ContractSignUrlBean();
                        contractSignUrlBean.setCode(-99999);
                        contractSignUrlBean.setMsg(e.getMessage());
                        if (homeActivity != null) {
                            homeActivity.onScuess(contractSignUrlBean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up the URL of a contract file. Unlike the other contract calls it adds no "c_id" to
     * the body, and it reports only to ContractActivity.
     */
    public void agreementSee(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postData("https://contract.signing.example/ca/student/self/query_file_url_by_fileid", headers, body,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject jsonObject = JSONObject.parseObject(str.trim());
                                if (jsonObject.containsKey("code")) {
                                    int code = jsonObject.getIntValue("code");
                                    if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                        String msg = jsonObject.getString("msg");
                                        if (contractActivity != null) {
                                            contractActivity.startLogin(msg);
                                        }
                                        return;
                                    }
                                }
                                Gson gson = new Gson();
                                LookContractBean contractBean = gson.fromJson(str, LookContractBean.class);
                                if (contractActivity != null) {
                                    contractActivity.onScuess(contractBean);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors become a LookContractBean whose err field, not a code
                        // field, is set to -99999, and the bean is delivered through onScuess.
                        LookContractBean contractBean = new LookContractBean();
                        contractBean.setErr(-99999);
                        contractBean.setMsg(e.getMessage());
                        if (contractActivity != null) {
                            contractActivity.onScuess(contractBean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The caller supplies only headers; the method builds its own GET query holding just "cid".
     */
    public void getSetting(Map<String, Object> headers) {
        Map<String, Object> query = new HashMap<>();
        query.put("cid", "1801");
        rxJavaDataImp.getData("https://studentapi.school.example/stu-center/basic_set/info", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("code")) {
                            int code = jsonObject.getIntValue("code");
                            // Login expiry prompts whichever activity the presenter was built
                            // with, even though only HomeActivity receives settings.
                            if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                                String msg = jsonObject.getString("msg");
                                if (homeActivity != null) {
                                    homeActivity.startLogin(msg);
                                } else if (contractActivity != null) {
                                    contractActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        SettingInfoBean settingInfoBean = gson.fromJson(str, SettingInfoBean.class);
                        // Only HomeActivity is given the settings; a presenter built for
                        // ContractActivity gets nothing from a reply that is not login-expired.
                        if (homeActivity != null) {
                            homeActivity.onScuess(settingInfoBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // Transport errors are dropped here: neither activity is told.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
