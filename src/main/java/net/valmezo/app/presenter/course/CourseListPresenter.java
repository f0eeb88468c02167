/*
 * Fetches the replay list and delivers it to whichever of six possible views created this
 * presenter. The single request method forces paging to one large page and parses every non-empty
 * body straight into CourseTabBean, with no login-expiry check. The success and failure callbacks
 * each walk an if/else chain of the view fields and notify only the first non-null one. Because
 * each constructor assigns exactly one field, exactly one view is reached either way.
 */
package net.valmezo.app.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.valmezo.app.activity.course.CourseCollectActiity;
import net.valmezo.app.activity.course.CourseListActivity;
import net.valmezo.app.adapter.course.course.CourseHistoryTwoAdapter;
import net.valmezo.app.adapter.live.PlaybackTimeTwoAdapter;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.course.LiveLessonFragment;
import net.valmezo.app.model.RxJavaDataImp;
import net.valmezo.app.presenter.Contract;

import okhttp3.ResponseBody;

public class CourseListPresenter implements Contract.BasePresenter {

    /**
     * Each constructor creates its own request helper and sets one of the view fields below; the
     * rest stay null.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CourseFragment courseFragment;
    private CourseHistoryTwoAdapter courseHistoryTwoAdapter;
    private CourseListActivity courseListActivity;
    private PlaybackTimeTwoAdapter playbackTimeTwoAdapter;
    private LiveLessonFragment liveLessonFragment;

    private CourseCollectActiity collectCourseActiity;

    public CourseListPresenter(CourseListActivity courseListActivity) {
        this.courseListActivity = courseListActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CourseListPresenter(CourseCollectActiity collectCourseActiity) {
        this.collectCourseActiity = collectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CourseListPresenter(CourseFragment courseFragment) {
        this.courseFragment = courseFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CourseListPresenter(LiveLessonFragment liveLessonFragment) {
        this.liveLessonFragment = liveLessonFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CourseListPresenter(PlaybackTimeTwoAdapter playbackTimeTwoAdapter) {
        this.playbackTimeTwoAdapter = playbackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CourseListPresenter(CourseHistoryTwoAdapter courseHistoryTwoAdapter) {
        this.courseHistoryTwoAdapter = courseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Overwrites "limit" and "page" in the caller's map before sending, so any paging the caller
     * set is replaced (limit 100, page 1) and the caller's map keeps these values afterwards.
     */
    public void startsLocal(Map<String, Object> header, Map<String, Object> map) {
        map.put("limit", 100);
        map.put("page", 1);
        rxJavaDataImp.getData("https://api.example/stu-center/live_stream/replay_list", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    if (!TextUtils.isEmpty(s)) {
                        // There is no code check here, so an expired-session response is also
                        // parsed and handed to the view as a CourseTabBean.
                        CourseTabBean courseTabBean = new Gson().fromJson(s, CourseTabBean.class);
                        // Checked in this order: collect activity, list activity, playback
                        // adapter, history adapter, live fragment, course fragment. Only the first
                        // non-null view is notified.
                        if (collectCourseActiity != null) {
                            collectCourseActiity.onScuess(courseTabBean);
                        } else if (courseListActivity != null) {
                            courseListActivity.onScuess(courseTabBean);
                        } else if (playbackTimeTwoAdapter != null) {
                            playbackTimeTwoAdapter.onScuess(courseTabBean);
                        } else if (courseHistoryTwoAdapter != null) {
                            courseHistoryTwoAdapter.onScuess(courseTabBean);
                        } else if (liveLessonFragment != null) {
                            liveLessonFragment.onScuess(courseTabBean);
                        } else if (courseFragment != null) {
                            courseFragment.onScuess(courseTabBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Routes read and parse exceptions into onError below, so the view sees them
                    // as an ordinary failure.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {

                // Failures use a different order from success, with both fragments checked before
                // both adapters. Since only one field is ever set, the view reached is the same as
                // on success.
                if (collectCourseActiity != null) {
                    collectCourseActiity.onFaile(e.getMessage());
                } else if (courseListActivity != null) {
                    courseListActivity.onFaile(e.getMessage());
                } else if (liveLessonFragment != null) {
                    liveLessonFragment.onFaile(e.getMessage());
                } else if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                } else if (playbackTimeTwoAdapter != null) {
                    playbackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (courseHistoryTwoAdapter != null) {
                    courseHistoryTwoAdapter.onFaile(e.getMessage());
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
