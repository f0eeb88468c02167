/*
 * Drives the question-and-answer screens: fetching question types, submitting a question,
 * uploading a file, listing the user's own questions and asking again. Three constructors each
 * bind one view (FloorView, AskQuesFragment or QuesListFragment) and leave the other two null.
 * Each request reports only to its fixed view: types, submission and upload go to AskQuesFragment,
 * the list to QuesListFragment, and the repeat question to FloorView. Every Observer stores its
 * subscription in mCompositeDisposable so that stop() can dispose it. Read or parse failures are
 * logged and reported through BaseApp.netErrors(), while transport errors go to the bound view's
 * onFaile.
 */
package net.valmezo.app.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.QuestListBean;
import net.valmezo.app.bean.UploadFileBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.my.QuestionTypeBean;
import net.valmezo.app.fragment.my.question.AskQuesFragment;
import net.valmezo.app.fragment.my.question.QuesListFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;
import net.valmezo.app.view.FloorView;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AskQuestionPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private AskQuesFragment askQuesFragment;
    private QuesListFragment quesListFragment;
    private FloorView floorView;
    /**
     * Created by the first onSubscribe below when none is held, and shared by every request's
     * Disposable. stop() clears it and then sets it to null.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * The null checks in every callback rely on each constructor setting exactly one of the three
     * view fields.
     */
    public AskQuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public AskQuestionPresenter(AskQuesFragment askQuesFragment) {
        this.askQuesFragment = askQuesFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }


    public AskQuestionPresenter(QuesListFragment quesListFragment) {
        this.quesListFragment = quesListFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 取消订阅
     */
    public void stop() {
        // The null check makes stop() harmless before any request has subscribed and on a second
        // call. clear() disposes the held subscriptions while leaving the container usable, and the
        // field is then dropped.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * 获取问题的类型
     */
    public void getQuestionType(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://api.example/stu-center/quest_answer_stu/type_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                // A container is created only when none is held, so requests still in flight
                // stay in it until stop() clears it.
                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();

                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    // Unlike the other calls, an empty body here produces no callback at all: no
                    // onScuess, no onFaile and no netErrors.
                    if (!TextUtils.isEmpty(result)) {

                        if (ErrorCodeUtill.judgeCode(result)) {

                            String errorMsg = ErrorCodeUtill.returnString(result);
                            if (null != AskQuestionPresenter.this.askQuesFragment)
                                AskQuestionPresenter.this.askQuesFragment.startLogin(errorMsg);
                            return;
                        }


                        QuestionTypeBean questionTypeBean = new Gson().fromJson(
                                result, QuestionTypeBean.class);
                        if (null != AskQuestionPresenter.this.askQuesFragment)
                            AskQuestionPresenter.this.askQuesFragment.onScuess(questionTypeBean);
                    }


                } catch (Exception e) {
                    // Read or Gson failures are logged and then reported app-wide through
                    // BaseApp.netErrors(); the fragment itself is not told.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != AskQuestionPresenter.this.askQuesFragment)
                    AskQuestionPresenter.this.askQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 问题提交
     */
    public void submitquesList(Map<String, Object> map, HashMap<String, Object> hashMap) {
        // map and hashMap reach postDatasj as separate arguments, the second declared as HashMap
        // rather than Map.
        rxJavaDataImp.postDatasj("https://api.example/stu-center/quest_answer_stu/qa_commit", map, hashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();

                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String errorMsg = ErrorCodeUtill.returnString(result);
                        if (null != AskQuestionPresenter.this.askQuesFragment) {
                            AskQuestionPresenter.this.askQuesFragment.startLogin(errorMsg);
                        }
                        return;
                    }

                        // The submission reply is parsed as the generic GlobalBean. An empty body
                        // skips the code check above and is still parsed here.
                        GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                        if (null != AskQuestionPresenter.this.askQuesFragment)
                            AskQuestionPresenter.this.askQuesFragment.onScuess(globalBean);


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != AskQuestionPresenter.this.askQuesFragment)
                    AskQuestionPresenter.this.askQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传文件
     */
    public void UploadFile(MultipartBody.Part file) {
        // A fixed string is passed as uploadFile's first argument together with the multipart
        // part; no parameter map accompanies this request.
        rxJavaDataImp.uploadFile("1", file, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();

                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        // The raw upload reply is logged under this tag before the code check, so
                        // even flagged replies appear in the log.
                        Log.d("LogInterceptor-uf", "" + result);
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String errorMsg = ErrorCodeUtill.returnString(result);
                            if (null != AskQuestionPresenter.this.askQuesFragment)
                                AskQuestionPresenter.this.askQuesFragment.startLogin(errorMsg);
                            return;
                        }
                    }

                    // This parse sits outside the emptiness check, so an empty reply is also
                    // handed to Gson, and whatever Gson returns for it goes to
                    // AskQuesFragment.onScuess.
                    UploadFileBean uploadFileBean = new Gson().fromJson(
                            result,
                            UploadFileBean.class
                    );
                    // AskQuesFragment receives QuestionTypeBean, GlobalBean and UploadFileBean,
                    // all through the same onScuess name.
                    if (null != AskQuestionPresenter.this.askQuesFragment)
                        AskQuestionPresenter.this.askQuesFragment.onScuess(uploadFileBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != AskQuestionPresenter.this.askQuesFragment)
                    AskQuestionPresenter.this.askQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }




    /**
     * 问题列表
     */
    public void getquesList(Map<String, Object> headers, Map<String, Object> query) {
        // This getData overload takes two maps, unlike the single-map getDatas call in
        // getQuestionType; both are passed through as given.
        rxJavaDataImp.getData("https://api.example/stu-center/quest_answer_stu/qa_self_list", headers, query, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();

                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A body flagged by judgeCode goes to QuesListFragment.startLogin, and the
                    // list is not parsed.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String errorMsg = ErrorCodeUtill.returnString(result);
                        if (null != AskQuestionPresenter.this.quesListFragment)
                            AskQuestionPresenter.this.quesListFragment.startLogin(errorMsg);
                        return;
                    }

                    QuestListBean questListBean = new Gson().fromJson(
                            result,
                            QuestListBean.class
                    );
                    // The list result reaches only QuesListFragment, so a presenter built with
                    // another view drops it.
                    if (null != AskQuestionPresenter.this.quesListFragment)
                        AskQuestionPresenter.this.quesListFragment.onScuess(questListBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != AskQuestionPresenter.this.quesListFragment)
                    AskQuestionPresenter.this.quesListFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 再次发起提问
     */
    public void quest_again(Map<String, Object> map, HashMap<String, Object> hashMap) {
        // The repeat question reports to FloorView only, so its result is seen only when the
        // presenter was built with the FloorView constructor.
        rxJavaDataImp.postDatasj("https://api.example/stu-center/quest_answer_stu/add_question", map, hashMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();

                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // There is no emptiness or judgeCode check here. Every reply, including one
                    // carrying an error code, is parsed as GlobalBean and passed to
                    // FloorView.onScuess, and this method never calls startLogin.
                    String result = responseBody.string();
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    if (null != AskQuestionPresenter.this.floorView)
                        AskQuestionPresenter.this.floorView.onScuess(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach FloorView.onFaile with the throwable's message, which can
                // be null.
                if (null != AskQuestionPresenter.this.floorView)
                    AskQuestionPresenter.this.floorView.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }








}
