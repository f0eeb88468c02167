/*
 * Sends profile and account requests on behalf of several screens, each constructor setting one
 * view field so the callbacks reach only the screen that built the presenter. Each request reads
 * the body as text, parses it with Gson and passes the bean to onScuess. Only accountCancel checks
 * ErrorCodeUtill.judgeCode first and may call startLogin. The file upload reports to the info
 * screen, and the info update reports to both the info and nickname screens, whichever is set.
 * Read or parse errors go to BaseApp.netErrors and transport errors go to onFaile.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.AboutActivity;
import net.valmezo.app.activity.my.AccountCancellationActivity;
import net.valmezo.app.activity.my.UpdateInfoActivity;
import net.valmezo.app.activity.my.UpdateNickActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.UploadFileBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.my.UpdateUserBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class MyPersonalPresenter implements Contract.BasePresenter {
    /**
     * Each constructor fills just one of the view fields below, and the others stay null.
     */
    private UpdateInfoActivity updateInfoActivity;
    private RxJavaDataImp rxJavaDataImp;
    private UpdateNickActivity updateNickActivity;
    private AccountCancellationActivity accountCancellationActivity;
    private AboutActivity aboutActivity;

    public MyPersonalPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(UpdateNickActivity updateNickActivity) {
        this.updateNickActivity = updateNickActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(AccountCancellationActivity accountCancellationActivity) {
        this.accountCancellationActivity = accountCancellationActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * GET with headers only; its outcome reaches only the account-cancellation screen.
     */
    public void accountCancel(Map<String, Object> headers) {
        rxJavaDataImp.getDatas("https://studentapi.example/stu-center/account/cancel_account", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A non-empty body flagged by judgeCode goes to startLogin and is not parsed
                    // as a GlobalBean.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String s = ErrorCodeUtill.returnString(result);
                        if (accountCancellationActivity != null) {
                            accountCancellationActivity.startLogin(s);
                        }
                        return;
                    }
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    if (accountCancellationActivity != null) {
                        accountCancellationActivity.onScuess(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text "null" for the log call; the
                // raw message, which may be null, still goes to onFaile.
                Log.d("accountCancel-uf", String.valueOf(e.getMessage()));
                if (accountCancellationActivity != null) {
                    accountCancellationActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the fixed argument "1" and the multipart image to uploadFile, with no header map and
     * no login check; the UploadFileBean goes to the info screen.
     */
    public void UploadFile(MultipartBody.Part image) {
        rxJavaDataImp.uploadFile("1",image, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Logs the full response text before parsing.
                    Log.d("LogInterceptor-uf",result);
                    UploadFileBean uploadFileBean = new Gson().fromJson(result, UploadFileBean.class);
                    if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(uploadFileBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (updateInfoActivity != null) {
                    updateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The arguments arrive as body, then headers, but postDatasj takes headers first, so callers
     * must keep this order.
     */
    public void upload(Map<String, Object> body, Map<String, Object> headers) {
        rxJavaDataImp.postDatasj("https://studentapi.example/stu-center/student_info/set_base_info", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // There is no login check here, so any body, including an error response, is
                    // parsed into UpdateUserBean and delivered.
                    UpdateUserBean updateUserBean = new Gson().fromJson(result, UpdateUserBean.class);
                    if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(updateUserBean);
                    }
                    // This is a separate if, not an else: both screens would be notified if both
                    // were set, but each constructor sets only one.
                    if (updateNickActivity != null) {
                        updateNickActivity.onScuess(updateUserBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (updateInfoActivity != null) {
                    updateInfoActivity.onFaile(e.getMessage());
                }
                if (updateNickActivity != null) {
                    updateNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
