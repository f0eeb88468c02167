/*
 * Lists, adds, edits and deletes the student's addresses through four remote calls, each answered
 * by an Observer that turns the ResponseBody into a bean. Results are routed by constructor:
 * getAddress reports only to MyAddressActivity, and the three write calls report only to
 * EditAddressActivity. A presenter built for one screen therefore delivers nothing for the other
 * screen's calls. Every onNext follows the same order. It reads the body as a string and lets
 * ErrorCodeUtill.judgeCode inspect it. If judgeCode flags it, the message from
 * ErrorCodeUtill.returnString goes to startLogin and the method stops. Otherwise the body is
 * parsed with Gson and delivered through onScuess.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.EditAddressActivity;
import net.valmezo.app.activity.my.MyAddressActivity;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.my.AddressListBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class AddressPresenter implements Contract.BasePresenter {
    /**
     * Shared by all four requests and created once per presenter, in whichever constructor runs.
     */
    private RxJavaDataImp rxJavaDataImp;
    private MyAddressActivity myAddressActivity;
    private EditAddressActivity editAddressActivity;

    public AddressPresenter(MyAddressActivity myAddressActivity) {
        this.myAddressActivity = myAddressActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public AddressPresenter(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 获取地址
     */
    public void getAddress(Map<String, Object> map) {
        // The caller's map is passed to getDatas unchanged; this method adds no parameters of its
        // own.
        rxJavaDataImp.getDatas("https://api.example/stu-center/student_info/list_addr", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp lets a ResponseBody be read only once, so the text is read here a
                    // single time and reused for both the code check and Gson.
                    String result = responseBody.string();
                    // An empty body skips the code check and falls through to Gson. A flagged body
                    // never reaches parsing, and the return keeps onScuess from also firing after
                    // startLogin.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String errorMsg = ErrorCodeUtill.returnString(result);
                        if (AddressPresenter.this.myAddressActivity != null)
                            AddressPresenter.this.myAddressActivity.startLogin(errorMsg);
                        return;
                    }
                    AddressListBean addressListBean = new Gson().fromJson(
                            result, AddressListBean.class);
                    if (AddressPresenter.this.myAddressActivity != null) {
                        AddressPresenter.this.myAddressActivity.onScuess(addressListBean);
                    }

                } catch (Exception e) {
                    // Read or parse failures are logged and, as in onError, reported through
                    // onFaile.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the throwable's message is forwarded, and getMessage() returns null for
                // exceptions created without one.
                if (AddressPresenter.this.myAddressActivity != null)
                    AddressPresenter.this.myAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {


            }
        });


    }


    /**
     * 添加地址
     */
    public void addAddress(Map<String, Object> map, final Map<String, Object> parm) {
        // map and parm are handed to postDatasj as separate arguments; how each is sent is decided
        // there, not here.
        rxJavaDataImp.postDatasj("https://api.example/stu-center/student_info/add_addr", map, parm, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String errorMsg = ErrorCodeUtill.returnString(result);
                        if (null != AddressPresenter.this.editAddressActivity) {
                            AddressPresenter.this.editAddressActivity.startLogin(errorMsg);
                        }
                        return;
                    }
                    // Add, edit and delete all answer with the generic GlobalBean.
                    // EditAddressActivity therefore receives the same type from each call and
                    // cannot tell from the type which write produced it.
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    if (null != AddressPresenter.this.editAddressActivity)
                        AddressPresenter.this.editAddressActivity.onScuess(globalBean);

                } catch (Exception e) {
                    // As in getAddress, failures here are logged and reported through onFaile.
                    e.printStackTrace();
                    onError(e);
                }
            }


            @Override
            public void onError(Throwable e) {
                if (null != AddressPresenter.this.editAddressActivity)
                    AddressPresenter.this.editAddressActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 修改地址
     */
    public void updateAddress(Map<String, Object> map, final Map<String, Object> parm) {
        // Same flow as addAddress, differing only in the endpoint, so a change to the response
        // handling belongs in all three write calls.
        rxJavaDataImp.postDatasj("https://api.example/stu-center/student_info/edit_addr", map, parm, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String errorMsg = ErrorCodeUtill.returnString(result);
                        if (null != AddressPresenter.this.editAddressActivity) {
                            AddressPresenter.this.editAddressActivity.startLogin(errorMsg);
                        }
                        return;
                    }
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    if (null != AddressPresenter.this.editAddressActivity)
                        AddressPresenter.this.editAddressActivity.onScuess(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != AddressPresenter.this.editAddressActivity)
                    AddressPresenter.this.editAddressActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除地址
     */
    public void deleteAddress(Map<String, Object> map, final Map<String, Object> parm) {
        // Deletion also reports to EditAddressActivity, not MyAddressActivity. A screen only sees
        // the delete result if it built this presenter with an EditAddressActivity.
        rxJavaDataImp.postDatasj("https://api.example/stu-center/student_info/del_addr", map, parm, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String errorMsg = ErrorCodeUtill.returnString(result);
                        if (null != AddressPresenter.this.editAddressActivity) {
                            AddressPresenter.this.editAddressActivity.startLogin(errorMsg);
                        }
                        return;
                    }

                    // A body flagged by judgeCode returned above, so only unflagged replies are
                    // parsed here.
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    if (null != AddressPresenter.this.editAddressActivity)
                        AddressPresenter.this.editAddressActivity.onScuess(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != AddressPresenter.this.editAddressActivity)
                    AddressPresenter.this.editAddressActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
