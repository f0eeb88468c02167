/*
 * Serves two screens: FeedActivity, which submits feedback and uploads an attached file, and
 * FeedListActivity, which lists past feedback. Each constructor fills only one of the two activity
 * fields, and each request reports to one fixed field. So addfeed and UploadFile make callbacks
 * only for a presenter built with FeedActivity, and getFeed only for one built with
 * FeedListActivity. Each reply is first passed to ErrorCodeUtill.judgeCode, which sends login
 * expiry to startLogin. Otherwise the reply is parsed with Gson and given to onScuess, while read,
 * parse and transport failures go to onFaile.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.bean.UploadFileBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.my.FeedListBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * 反馈----提交
 */
public class FeedPresenter implements Contract.BasePresenter {
    /**
     * Set only by the first constructor; if it is null, addfeed and UploadFile finish without any
     * callback.
     */
    private net.valmezo.app.activity.my.FeedActivity ZXFeedActivity;
    /**
     * Set only by the second constructor; getFeed is the only request that reports to it.
     */
    private net.valmezo.app.activity.my.FeedListActivity ZXFeedListActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Assigned only inside UploadFile's onSubscribe; addfeed and getFeed never track their
     * Disposables.
     */
    private CompositeDisposable mCompositeDisposable;

    public FeedPresenter(net.valmezo.app.activity.my.FeedActivity ZXFeedActivity) {
        this.ZXFeedActivity = ZXFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public FeedPresenter(net.valmezo.app.activity.my.FeedListActivity ZXFeedListActivity) {
        this.ZXFeedListActivity = ZXFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }


    /**
     * Posts feedback through postDatasj. Any reply that is not login-expired is parsed into
     * GlobalBean and delivered, so the activity must tell success from a server error itself.
     */
    public void addfeed(Map<String, Object> headers, Map<String, Object> body) {
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/feed_back/commit", headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    // An empty reply skips the login check and is parsed too; Gson turns it into
                    // null, and that null reaches onScuess.
                    if (!TextUtils.isEmpty(str) && ErrorCodeUtill.judgeCode(str)) {
                        String msg = ErrorCodeUtill.returnString(str);
                        if (ZXFeedActivity != null) {
                            ZXFeedActivity.startLogin(msg);
                        }
                    } else {
                        Gson gson = new Gson();
                        GlobalBean globalBean = gson.fromJson(str, GlobalBean.class);
                        if (ZXFeedActivity != null) {
                            ZXFeedActivity.onScuess(globalBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse exceptions go to the same onFaile path as network errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ZXFeedActivity != null) {
                    ZXFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getFeed(Map<String, Object> headerMap) {
        // Takes only headers: getDatas is called without a query map.
        rxJavaDataImp.getDatas("https://studentapi.school.example/stu-center/feed_back/list", headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    if (!TextUtils.isEmpty(str) && ErrorCodeUtill.judgeCode(str)) {
                        String msg = ErrorCodeUtill.returnString(str);
                        if (ZXFeedListActivity != null) {
                            ZXFeedListActivity.startLogin(msg);
                        }
                    } else {
                        Gson gson = new Gson();
                        // Any reply that is not login-expired is delivered as a FeedListBean; an
                        // empty one becomes null.
                        FeedListBean feedListBean = gson.fromJson(str, FeedListBean.class);
                        if (ZXFeedListActivity != null) {
                            ZXFeedListActivity.onScuess(feedListBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ZXFeedListActivity != null) {
                    ZXFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one multipart part. The "1" is passed to RxJavaDataImp.uploadFile as it stands.
     */
    public void UploadFile(MultipartBody.Part file) {
        rxJavaDataImp.uploadFile("1", file, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each upload puts a new container in the field, so only the Disposable of the
                // latest upload can still be reached from the presenter.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    if (!TextUtils.isEmpty(str)) {
                        // Logs the raw reply at debug level under the LogInterceptor-uf tag,
                        // before any checks run.
                        Log.d("LogInterceptor-uf", str);
                        if (ErrorCodeUtill.judgeCode(str)) {
                            String msg = ErrorCodeUtill.returnString(str);
                            if (ZXFeedActivity != null) {
                                ZXFeedActivity.startLogin(msg);
                            }
                            // Returning here keeps a login-expired reply from also being parsed
                            // and delivered as an upload result.
                            return;
                        }
                    }
                    // Reached for a reply that is not login-expired and also for an empty one,
                    // which Gson turns into null.
                    Gson gson = new Gson();
                    UploadFileBean uploadFileBean = gson.fromJson(str, UploadFileBean.class);
                    if (ZXFeedActivity != null) {
                        ZXFeedActivity.onScuess(uploadFileBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions share the onFaile path with transport errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ZXFeedActivity != null) {
                    ZXFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
