/*
 * Fetches a subject list for CourseProjectHaveBuyActivity and hands the result back to it.
 * inprojList sends the caller's map through RxJavaDataImp.getDatas. If ErrorCodeUtill flags the
 * reply, onNext calls startLogin; otherwise it parses a CourseProlistBean with Gson and passes it
 * to onScuess. Transport errors reach onFaile, and every callback checks the activity for null
 * first.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.change.CourseProjectHaveBuyActivity;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class CourseProjectHaveBuyPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private CourseProjectHaveBuyActivity courseProjectHaveBuyActivity;

    public CourseProjectHaveBuyPresenter(CourseProjectHaveBuyActivity courseProjectHaveBuyActivity){
        this.courseProjectHaveBuyActivity = courseProjectHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public void inprojList(Map<String, Object> map){
        rxJavaDataImp.getDatas("https://studentapi.school.example/stu-center/index/get_subjectlist", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once, so it is kept in body for both the code
                    // check and the Gson parse.
                    String body = responseBody.string();
                    // An empty body skips the code check and still goes on to Gson.
                    if (!TextUtils.isEmpty(body)) {
                        if(ErrorCodeUtill.judgeCode(body)){
                            String msg = ErrorCodeUtill.returnString(body);
                            // When judgeCode flags the body, the returnString message goes to
                            // startLogin and the return skips parsing entirely.
                            if(courseProjectHaveBuyActivity!=null) {
                                courseProjectHaveBuyActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    CourseProlistBean courseProlistBean = new Gson().fromJson(body, CourseProlistBean.class);
                    if(courseProjectHaveBuyActivity!=null)courseProjectHaveBuyActivity.onScuess(courseProlistBean);
                } catch (Exception e) {
                    // Exceptions here are printed and reported to the activity through onFaile.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(courseProjectHaveBuyActivity!=null) {
                    courseProjectHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    @Override
    public void start() {

    }
}
