/*
 * Fetches the live-stream list and passes the parsed CourseLiveBean to LiveStreamingFragment, the
 * only view any constructor here sets. The body is parsed without a login-expiry check. When
 * reading or parsing throws, the app-wide BaseApp.netErrors() is called instead of the fragment's
 * onFaile. Network errors are logged and then forwarded to the fragment.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.my.InformationListActivity;
import net.valmezo.app.base.BaseApp;
import net.valmezo.app.bean.course.CourseLiveBean;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.course.LiveStreamingFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class CourseLivePresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private LiveStreamingFragment ZXLiveStreamingFragment;
    private InformationListActivity ZXInformationListActivity;
    private CourseFragment ZXCourseFragment;

    public CourseLivePresenter(LiveStreamingFragment ZXLiveStreamingFragment) {
        this.ZXLiveStreamingFragment = ZXLiveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Loads the live stream list.
     */
    public void starts(Map<String, Object> header, Map<String, Object> map) {
        // Sends the header and query maps as given to the live_stream/list endpoint; an empty body
        // produces no callback.
        rxJavaDataImp.getData("https://api.example/stu-center/live_stream/list", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    if (!TextUtils.isEmpty(s)) {
                        CourseLiveBean courseLiveBean = new Gson().fromJson(s, CourseLiveBean.class);
                        if (ZXLiveStreamingFragment != null) {
                            ZXLiveStreamingFragment.onScuess(courseLiveBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fragment gets no onFaile for a parse failure here, and error handling is
                    // left to BaseApp.netErrors().
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the throwable has no message, string concatenation logs the text "null"
                // followed by the marker.
                Log.e("CourseLivePresenter2", e.getMessage() + "0000==========");
                if (ZXLiveStreamingFragment != null) {
                    ZXLiveStreamingFragment.onFaile(e.getMessage());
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
