/*
 * Loads the question list for QuestionTabFragment through RxJavaDataImp.getData. onNext screens a
 * non-empty body with ErrorCodeUtill. On a match, the fragment's startLogin gets returnString's
 * message and nothing is parsed. Otherwise the body becomes a QuestionListBean for onScuess. Read
 * and parse errors are forwarded to onError, which reports them with onFaile.
 */
package net.valmezo.app.presenter.home;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.bean.home.QuestionListBean;
import net.valmezo.app.fragment.question.QuestionTabFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class QuestionListPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receives results through onScuess, errors through onFaile and login prompts through
     * startLogin.
     */
    private QuestionTabFragment questionFragment;
    public QuestionListPresenter(QuestionTabFragment questionFragment) {
        this.questionFragment=questionFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }



    @Override
    public void start() {

    }

    /**
     * Each call subscribes a new observer; no subscription is kept, so nothing here can cancel a
     * request in flight.
     */
    public void getQuestionlist(Map<String, Object> headers, Map<String, Object> parameterObject) {
        rxJavaDataImp.getData("https://api.campus.example/stu-center/quest_answer_stu/qa_list", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();

                    // An empty body skips the ErrorCodeUtill screen and goes straight to Gson.
                    if (!TextUtils.isEmpty(result)) {
                        // A true judgeCode result ends onNext after startLogin, so onScuess is not
                        // called for that reply.
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String messgae = ErrorCodeUtill.returnString(result);
                            if (questionFragment != null) {
                                questionFragment.startLogin(messgae);
                            }
                            return;
                        }
                    }
                    QuestionListBean questionListBean = new Gson().fromJson(result, QuestionListBean.class);
                    questionFragment.onScuess(questionListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends read and parse failures down the same onFaile path as stream errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, so onFaile can receive a null message.
                questionFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
