/*
 * Sends note and course-collection requests for SpeedPlayActivity, or for CourseCollectActiity
 * when built with the second constructor, and reports each reply through the screen's onScuess.
 * Every method builds its own Observer around one RxJavaDataImp call. Note replies arrive as
 * NoteBean, IsWxRegistBean or NoteListBean, and on failure a placeholder bean with code -98
 * follows onFaile. Collection replies share LowBean, tagged through setData with the method name.
 * Parse exceptions print the trace and call BaseApp.netErrors.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.course.CourseCollectActiity;
import net.valmezo.app.activity.course.video.SpeedPlayActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.ContractSignBean;
import net.valmezo.app.bean.course.NoteBean;
import net.valmezo.app.bean.course.NoteListBean;
import net.valmezo.app.bean.login.IsWxRegistBean;
import net.valmezo.app.bean.login.LowBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class SpeedPlayPresenter implements Contract.BasePresenter {

    private SpeedPlayActivity speedPlayActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the second constructor. Each constructor fills one of the two screen fields and
     * leaves the other null, and only deleteColl reads this one.
     */
    private CourseCollectActiity courseCollectActiity;

    public SpeedPlayPresenter(SpeedPlayActivity speedPlayActivity){
        this.speedPlayActivity = speedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SpeedPlayPresenter(CourseCollectActiity courseCollectActiity){
        this.courseCollectActiity = courseCollectActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * All methods except addlistenerCourse follow one pattern. If the body is non-empty and
     * ErrorCodeUtill.judgeCode flags it, the returnString message goes to startLogin and the
     * method stops; otherwise the body is parsed with Gson and passed to onScuess.
     */
    public void addNote(Map<String, Object> headers, Map<String, Object> query){
        rxJavaDataImp.getData("https://studentapi.school.example/czapp/student/note/add", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    if (!TextUtils.isEmpty(body)) {
                        if(ErrorCodeUtill.judgeCode(body)){
                            String msg = ErrorCodeUtill.returnString(body);
                            // Login redirects go only to speedPlayActivity (deleteColl also to
                            // courseCollectActiity), so here with the CourseCollectActiity
                            // constructor the message is dropped.
                            if(speedPlayActivity!=null) {
                                speedPlayActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    NoteBean noteBean = new Gson().fromJson(body, NoteBean.class);
                    if(speedPlayActivity!=null)speedPlayActivity.onScuess(noteBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // After onFaile, a bean with code -98 also goes to onScuess, so the success
                // handler sees the failed call as a NoteBean. For example, a timeout yields
                // onFaile(message) followed by onScuess(bean with code -98).
                if(speedPlayActivity!=null)speedPlayActivity.onFaile(e.getMessage());
                NoteBean noteBean = new NoteBean();
                noteBean.setCode(-98);
                if(speedPlayActivity!=null)speedPlayActivity.onScuess(noteBean);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void delList(Map<String, Object> headers, Map<String, Object> query){
        rxJavaDataImp.getData("https://studentapi.school.example/czapp/student/note/del", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    if (!TextUtils.isEmpty(body)) {
                        if(ErrorCodeUtill.judgeCode(body)){
                            String msg = ErrorCodeUtill.returnString(body);
                            if(speedPlayActivity!=null) {
                                speedPlayActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // The delete reply is parsed as IsWxRegistBean, so onScuess receives this type
                    // for note deletions.
                    IsWxRegistBean isWxRegistBean = new Gson().fromJson(body, IsWxRegistBean.class);
                    if(speedPlayActivity!=null)speedPlayActivity.onScuess(isWxRegistBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(speedPlayActivity!=null)speedPlayActivity.onFaile(e.getMessage());
                // Same -98 fallback as addNote. It is typed IsWxRegistBean, so it reaches the same
                // onScuess branch as a real delete reply.
                IsWxRegistBean isWxRegistBean = new IsWxRegistBean();
                isWxRegistBean.setCode(-98);
                if(speedPlayActivity!=null)speedPlayActivity.onScuess(isWxRegistBean);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void noteList(Map<String, Object> headers, Map<String, Object> query){
        rxJavaDataImp.getData("https://studentapi.school.example/czapp/student/note/get", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    if (!TextUtils.isEmpty(body)) {
                        if(ErrorCodeUtill.judgeCode(body)){
                            String msg = ErrorCodeUtill.returnString(body);
                            if(speedPlayActivity!=null) {
                                speedPlayActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    NoteListBean noteListBean = new Gson().fromJson(body, NoteListBean.class);
                    if(speedPlayActivity!=null)speedPlayActivity.onScuess(noteListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(speedPlayActivity!=null)speedPlayActivity.onFaile(e.getMessage());
                // Same -98 fallback, typed NoteListBean to match the list reply.
                NoteListBean noteListBean = new NoteListBean();
                noteListBean.setCode(-98);
                if(speedPlayActivity!=null)speedPlayActivity.onScuess(noteListBean);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addColl(Map<String, Object> params, Map<String, Object> headers){
        // The parameters come as (params, headers), the reverse of the order deleteColl takes.
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/collect_course/add", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    if (!TextUtils.isEmpty(body)) {
                        if(ErrorCodeUtill.judgeCode(body)){
                            String msg = ErrorCodeUtill.returnString(body);
                            if(speedPlayActivity!=null) {
                                speedPlayActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    LowBean lowBean = new Gson().fromJson(body, LowBean.class);
                    // Tags the LowBean with "addColl", overwriting the parsed data, so the shared
                    // onScuess can tell it apart from a deleteColl reply of the same type.
                    lowBean.setData("addColl");
                    if(speedPlayActivity!=null)speedPlayActivity.onScuess(lowBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the note calls, no -98 bean follows the failure here.
                if(speedPlayActivity!=null)speedPlayActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void deleteColl(Map<String, Object> headers, Map<String, Object> params){
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/collect_course/del", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    if (!TextUtils.isEmpty(body)) {
                        if(ErrorCodeUtill.judgeCode(body)){
                            String msg = ErrorCodeUtill.returnString(body);
                            if(speedPlayActivity!=null) {
                                speedPlayActivity.startLogin(msg);
                            } else if(courseCollectActiity!=null) {
                                courseCollectActiity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    LowBean lowBean = new Gson().fromJson(body, LowBean.class);
                    lowBean.setData("deleteColl");
                    // speedPlayActivity takes priority when set; otherwise the reply goes to
                    // courseCollectActiity. This is the only method that serves both screens.
                    if(speedPlayActivity!=null)speedPlayActivity.onScuess(lowBean);
                    else if(courseCollectActiity!=null)courseCollectActiity.onScuess(lowBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures follow the same priority, so exactly one screen is told when only one
                // constructor field is set.
                if(speedPlayActivity!=null)speedPlayActivity.onFaile(e.getMessage());
                else if(courseCollectActiity!=null)courseCollectActiity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addlistenerCourse(Map<String, Object> params, Map<String, Object> headers){
        // Again the parameters come as (params, headers). This call has no code check, so any body,
        // including one judgeCode would flag, is parsed as ContractSignBean.
        rxJavaDataImp.postDatasj("https://studentapi.school.example/stu-center/record/video_add", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    ContractSignBean contractSignBean = new Gson().fromJson(body, ContractSignBean.class);
                    if(speedPlayActivity!=null)speedPlayActivity.onScuess(contractSignBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(speedPlayActivity!=null)speedPlayActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * start does nothing; work begins only when one of the request methods is called.
     */
    @Override
    public void start() {

    }
}
