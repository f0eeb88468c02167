/*
 * Loads the question subject tabs for QuestionFragment through RxJavaDataImp.getData. onNext
 * screens a non-empty body with ErrorCodeUtill. On a match, startLogin receives returnString's
 * message and parsing is skipped. Otherwise Gson turns the body into a QuestionTablistBean for
 * onScuess. Read and parse errors are forwarded to onError and reach the fragment through onFaile.
 */
package net.valmezo.app.presenter.home;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.bean.home.QuestionTablistBean;
import net.valmezo.app.fragment.question.QuestionFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class QuestionPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receives the tab list through onScuess, failures through onFaile and login prompts through
     * startLogin.
     */
    private QuestionFragment questionFragment;

    public QuestionPresenter(QuestionFragment questionFragment) {
        this.questionFragment=questionFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }



    @Override
    public void start() {

    }

    public void getQuestionTab(Map<String, Object> headers, Map<String, Object> parameterObject) {

        // Each call subscribes a new observer and keeps no Disposable, so an outstanding request
        // cannot be cancelled from here.
        rxJavaDataImp.getData("https://api.campus.example/stu-center/quest_answer_stu/subject", headers, parameterObject, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();

                    // An empty body bypasses the screen and goes directly to Gson.
                    if (!TextUtils.isEmpty(result)) {
                        // When judgeCode returns true, startLogin replaces any success callback
                        // for this reply.
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String messgae = ErrorCodeUtill.returnString(result);
                            if (questionFragment != null) {
                                questionFragment.startLogin(messgae);
                            }
                            return;
                        }
                    }
                    QuestionTablistBean questionTablistBean = new Gson().fromJson(result, QuestionTablistBean.class);
                    questionFragment.onScuess(questionTablistBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Gives read and parse failures the same onFaile path as stream errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, so the fragment may receive a null message.
                questionFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
