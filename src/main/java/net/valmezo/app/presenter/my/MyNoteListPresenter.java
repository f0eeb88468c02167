/*
 * Loads and deletes a student's notes for one note-list screen, each through a GET with header and
 * query maps. Instead of ErrorCodeUtill.judgeCode, both callbacks first parse the body with
 * fastjson; a numeric "code" equal to ErrorCodeUtill.LOGIN_EXPIRED sends the "msg" text to
 * startLogin. Any other body is parsed again with Gson and passed to onScuess: a NoteListBean from
 * noteList, an IsWxRegistBean from delList. Parse failures go to BaseApp.netErrors and transport
 * failures go to onFaile.
 */
package net.valmezo.app.presenter.my;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.MyNoteListActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.NoteListBean;
import net.valmezo.app.bean.login.IsWxRegistBean;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.ErrorCodeUtill;

import okhttp3.ResponseBody;

public class MyNoteListPresenter implements Contract.BasePresenter {

    /**
     * The only view, set once by the constructor; each callback checks it for null before use.
     */
    private MyNoteListActivity myNoteListActivity;
    private RxJavaDataImp rxJavaDataImp;

    public MyNoteListPresenter(MyNoteListActivity myNoteListActivity) {
        this.myNoteListActivity = myNoteListActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The query map carries the paging or filter parameters the endpoint expects; the result
     * arrives as a NoteListBean.
     */
    public void noteList(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.example/czapp/student/note/get", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A body that is not a JSON object throws here and ends in the catch, so
                    // onScuess is not reached.
                    JSONObject json = JSONObject.parseObject(result);
                    if (json.containsKey("code")) {
                        // json.get returns the raw parsed value, so the cast works only when
                        // fastjson produced an Integer; a code sent as a string fails the cast and
                        // falls into the catch.
                        int code = (Integer) json.get("code");
                        String msg = json.getString("msg");
                        // Any other code, including error codes, falls through and is delivered
                        // through onScuess inside the bean.
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (myNoteListActivity != null) {
                                myNoteListActivity.startLogin(msg);
                            }
                            return;
                        }
                    }

                    // The same text is parsed a second time, now into the typed bean.
                    NoteListBean noteListBean = new Gson().fromJson(result, NoteListBean.class);
                    if (myNoteListActivity != null) {
                        myNoteListActivity.onScuess(noteListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (myNoteListActivity != null) {
                    myNoteListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same check and flow as noteList, but it calls the delete endpoint and parses into
     * IsWxRegistBean.
     */
    public void delList(Map<String, Object> headers, Map<String, Object> query) {
        rxJavaDataImp.getData("https://studentapi.example/czapp/student/note/del", headers, query, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject json = JSONObject.parseObject(result);
                    if (json.containsKey("code")) {
                        int code = (Integer) json.get("code");
                        String msg = json.getString("msg");
                        if (code == ErrorCodeUtill.LOGIN_EXPIRED) {
                            if (myNoteListActivity != null) {
                                myNoteListActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // This is the same bean type that onError builds, so the screen reads both
                    // outcomes from one class.
                    IsWxRegistBean isWxRegistBean = new Gson().fromJson(result, IsWxRegistBean.class);
                    if (myNoteListActivity != null) {
                        myNoteListActivity.onScuess(isWxRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (myNoteListActivity != null) {
                    myNoteListActivity.onFaile(e.getMessage());
                }
                // After onFaile, the screen also gets a bean with code -98 through onScuess, so a
                // failed delete reaches both of its callbacks.
                IsWxRegistBean isWxRegistBean = new IsWxRegistBean();
                isWxRegistBean.setCode(-98);
                if (myNoteListActivity != null) {
                    myNoteListActivity.onScuess(isWxRegistBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
