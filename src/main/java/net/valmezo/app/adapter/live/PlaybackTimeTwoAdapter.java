/*
 * Shows live-course replay rows in a RecyclerView and starts playback of a replay when its watch
 * button is tapped. onBindViewHolder fills each row from a LiveStreamBean list item: a subject
 * label, a state text, a watched percentage, a duration in minutes, the instructor and a time
 * range. Tapping "点击观看" needs storage permissions and a network. It then stores the row index in
 * posi and sends a CourseListPresenter request with this adapter as its view. The result comes
 * back to onScuess, which reads posi to find the matching replay and open the player, or to
 * onFaile, which shows a toast.
 */
package net.valmezo.app.adapter.live;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseListPresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.LocalLiveToHuodeVideoUtill;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;
import net.valmezo.app.util.XMathUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.RoundedBackgroundSpan;

/**
 * Des:视频学习主适配器  直播课程 的
 */

public class PlaybackTimeTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    /**
     * Rows to display, kept as the same list reference the caller passed in, so getItemCount and
     * every bind read the caller's current contents.
     */
    private List<LiveStreamBean.DataBean.ListBean> listBean;
    public Activity activity;
    private OnItemClickListener mListener;
    /**
     * Constructor argument that decides whether rows show their start-end time; only values below
     * 3 show it.
     */
    private final int positions;
    private String courseLabel;
    private EventT event;
    private int years;


    /**
     * Keeps references to the list and activity; the activity is used for permission checks,
     * toasts, preferences and launching the player.
     */
    public PlaybackTimeTwoAdapter(List<LiveStreamBean.DataBean.ListBean> listBean, Activity activity, int position) {
        this.listBean = listBean;
        this.activity = activity;
        this.positions = position;

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PlaybackTimeTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    /**
     * Only one view type exists, so every row inflates item_live_two; it is not attached here
     * because RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two, parent, false);

        return new HandViewHolder(view);
    }

    private Drawable drawable;
    private RoundedBackgroundSpan span;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns HandViewHolder.
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        String s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        int live_lat = listBean.get(position).getLive_lat();
        int live_eat = listBean.get(position).getLive_eat();
        int live_s_id = listBean.get(position).getLive_s_id();
        String live_courseware = listBean.get(position).getLive_courseware();
        //播放课时
        int live_duration = listBean.get(position).getLive_duration();
        int live_states = listBean.get(position).getLive_states();
        //获取年份
        int years = listBean.get(position).getYears();

        DateUtil.getOldDateChuo(-3);
        System.currentTimeMillis();
        // live_lat and live_eat are formatted into the start and end strings joined later for
        // history_time.
        String startText = DateUtil.getStringEnd(live_lat);
        String endText = DateUtil.getStringEnd(live_eat);

        //设置对应的科目名称
        handViewHolder.state_text.setOnClickListener(null);
        if (!TextUtils.isEmpty(ss_name) || !TextUtils.isEmpty(s_name)) {
            // State 2 shows the replay as still being generated and gets no click listener. A
            // non-zero years is inserted before s_name, giving ss_name + " | " + years + s_name.
            if (live_states == 2) {
                if (years != 0) {
                    courseLabel = new String(ss_name + " | " + years + s_name);
                } else {
                    courseLabel = new String(ss_name + " | " + s_name);
                }
                //设置生成中
                handViewHolder.state_text.setText("回放生成中");
            } else if (live_states == 3) {
                if (years != 0) {
                    courseLabel = new String(ss_name + " | " + years + s_name);
                } else {
                    courseLabel = new String(ss_name + " | " + s_name);
                }
                //观看课程
                handViewHolder.state_text.setText("点击观看");
                handViewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both READ and WRITE external storage must be granted. If either is
                        // missing, an AuthorityDialog asking for both is shown and no request is
                        // made.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            int netWorkStart = NetTwoUtil.getNetWorkStart(activity);
                            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                            // A network status of 1 only shows a toast. Values 0 and 2 send the
                            // request, and any other value does nothing.
                            if (netWorkStart == NetTwoUtil.NETWORK_NONE)//无网络
                            {
                                ToastUtil.showText(activity, "网络不可用，请检查网络");
                            } else if (netWorkStart == NetTwoUtil.NETWORK_MOBILE || netWorkStart == NetTwoUtil.NETWORK_WIFI) {
                                // The bound position is saved in a field because the presenter
                                // answers later through onScuess, which has no other way to know
                                // which row was tapped.
                                posi = position;
                                // The stored token becomes the Authorization header, and the row's
                                // live_s_id is sent as subject_id with type "2".
                                String token = SharedPreferencesUtil.getInstance(activity).getSP(Constants.token);
                                HashMap<String, Object> head = new HashMap<>();
                                head.put("Authorization", token);
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("subject_id", live_s_id);
                                param.put("type", "2");
                                // A new presenter is created on every tap with this adapter as its
                                // view, so its result arrives in onScuess or onFaile.
                                CourseListPresenter coursePresenter = new CourseListPresenter(PlaybackTimeTwoAdapter.this);
                                coursePresenter.startsLocal(head, param);
                            }
                        } else {
                            new AuthorityDialog("视频学习", activity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).show();
                        }
                    }
                });
            }
        }

        // The name view is hidden only when both names are empty; otherwise it shows the label
        // built above.
        if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
            handViewHolder.histoey_course_name.setVisibility(View.GONE);
        } else {
            handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
            handViewHolder.histoey_course_name.setText(courseLabel);
        }
        //展示学习的进度
        List<LiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();
        handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
        if (rect != null) {
            if (rect.size() > 0) {
                // Every entry overwrites the same view, so the last entry in rect decides what is
                // shown.
                for (int i = 0; i < rect.size(); i++) {
                    int lecture_at = rect.get(i).getLecture_at();
                    String total_at = rect.get(i).getTotal_at();
                    //有总时长时以其为准
                    if (!TextUtils.isEmpty(total_at)) {
                        // A non-empty total_at replaces live_duration, and the later minute count
                        // is then based on it. It must hold digits only, because Integer.valueOf
                        // throws on anything else.
                        live_duration = Integer.valueOf(total_at);
                    }
                    if (TextUtils.isEmpty(live_duration + "")) {
                        handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
                    } else {
                        // The text shows only when pronum returns something other than "0" or
                        // "NaN"; for example, a result of "45" shows "已看45%".
                        String pronum = XMathUtil.pronum(lecture_at, live_duration);
                        if (!pronum.equals("0")) {
                            if (pronum.equals("NaN")) {
                                handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
                            } else {
                                handViewHolder.history_schedule.setVisibility(View.VISIBLE);
                                handViewHolder.history_schedule.setText("已看" + pronum + "%");
                            }
                        } else {
                            handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            }
        } else {
            handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
        }
        // Integer division truncates, so 5400 gives 90 and 59 gives 0.
        int total_at = live_duration / 60;
        if (total_at != 0) {
            handViewHolder.tv_total_at.setVisibility(View.VISIBLE);
            handViewHolder.tv_total_at.setText("时长" + total_at + "分钟");
        } else {
            // A zero duration still shows "时长0分钟" unless the state is 2; for a replay still
            // generating, the line is hidden instead.
            if (live_states != 2) {
                handViewHolder.tv_total_at.setVisibility(View.VISIBLE);
                handViewHolder.tv_total_at.setText("时长" + 0 + "分钟");
            } else {
                handViewHolder.tv_total_at.setVisibility(View.GONE);
            }
        }


        //课件名称
        handViewHolder.history_text.setText(live_courseware);
        String live_instructor = listBean.get(position).getLive_instructor();
        //设置老师 的名字
        handViewHolder.hand_name.setText(live_instructor);
        //设置直播时间
        if (positions < 3) {
            handViewHolder.history_time.setVisibility(View.VISIBLE);
            handViewHolder.history_time.setText(startText + "-" + endText);
        } else {
            handViewHolder.history_time.setVisibility(View.GONE);
        }

        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private int posi;
    private ArrayList<HuodeVideoInfo> videoDatas;

    @Override
    public void onScuess(Object object) {
        if (object instanceof CourseTabBean) {
            CourseTabBean bean = (CourseTabBean) object;
            if (bean.getErr() == 0) {
                CourseTabBean.DataBean data = bean.getData();
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // The whole returned list is converted for the player, not just the
                            // matching entry.
                            videoDatas = LocalLiveToHuodeVideoUtill.startLocal(list);
                            LiveStreamBean.DataBean.ListBean tappedRow = listBean.get(posi);
                            CourseTabBean.DataBean.ListBean replay = null;
                            //查询是否有此回放
                            for (int i = 0; i < list.size(); i++) {
                                int live_id = tappedRow.getLive_id();
                                int play_id = list.get(i).getPlay_id();
                                if (play_id == live_id) {
                                    replay = list.get(i);
                                }
                            }
                            // No entry whose play_id equals the row's live_id means there is no
                            // replay to play.
                            if (replay == null) {
                                ToastUtil.showText(activity, "视频无法播放");
                                return;
                            }
                            //回放ID
                            int playId = replay.getPlay_id();
                            int play_sid = replay.getPlay_sid();
                            //课程名称
                            String play_name = replay.getPlay_name();
                            //回放视频ID
                            String play_replay_id = replay.getPlay_replay_id();
                            //获取年份
                            int s_year = replay.getS_year();
                            //获取课程封面
                            String s_class_url = replay.getS_class_url();
                            //科目名称
                            String s_name = tappedRow.getS_name();
                            String ss_name = tappedRow.getSs_name();
                            //项目ID
                            int live_pid = tappedRow.getLive_pid();
                            //获取当前进度
                            int watching_at = replay.getWatching_at();
                            //子科目ID
                            int ss_id = tappedRow.getSs_id();

                            // The project name is looked up from the row's live_pid and passed
                            // along with the other fields.
                            String projectName = UserInfoUtill.getProjectName(activity, live_pid);
                            // Fields come from two sources: ids, name, cover, year and progress
                            // from the matched course entry, and subject names, ids and the
                            // collection flag from the tapped live row.
                            JumpVideoUtill.jumpLocalVideo(activity, play_replay_id, playId, play_name, ss_id,
                                    //子科目名称
                                    ss_name,
                                    play_sid,
                                    s_name,
                                    //项目id
                                    live_pid,
                                    //项目名称
                                    projectName,
                                    1, "1", watching_at, s_class_url, 2, s_year, tappedRow.getIs_coll(), videoDatas);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }

    /**
     * A message containing Constants.hostError is replaced by a generic network-unavailable toast;
     * any other message is shown as it is.
     */
    public void netError(String msg) {
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showText(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(activity, msg);
        }
    }


    /**
     * ImageSpan that centres its drawable on the text line instead of sitting on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }


        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The midpoint between ascent and descent around baseline y, minus half the drawable
            // height. With y=100, ascent=-40, descent=10 and bounds bottom 30: (100+10+100-40)/2 -
            // 15 = 70, then 67 after the next line.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2; // 计算y方向的位移
            transY = transY - 3;
            // Saving and restoring keeps the translation from affecting anything drawn after the
            // span.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Set through setEvent. joinClass takes a raw List and a position.
     */
    public interface EventT {
        public void joinClass(List data, int position);

    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    /**
     * Stores the listener in mListener, replacing any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void OnItemClick(View itemView, int position);
    }

    /**
     * Looks up each row's views once so binding can reuse them. Field names differ from some ids:
     * hand_name reads hand_name_text and tv_total_at reads total_at.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView histoey_course_name;
        TextView history_text;
        TextView history_schedule;
        TextView hand_name;
        LinearLayout state;
        TextView state_text;
        TextView history_time;
        TextView tv_total_at;

        public HandViewHolder(View view) {
            super(view);
            histoey_course_name = view.findViewById(R.id.histoey_course_name);
            history_text = view.findViewById(R.id.history_text);
            history_schedule = view.findViewById(R.id.history_schedule);
            hand_name = view.findViewById(R.id.hand_name_text);
            state = view.findViewById(R.id.ll_live_state_text);
            state_text = view.findViewById(R.id.state_text);
            history_time = view.findViewById(R.id.history_time);
            tv_total_at = view.findViewById(R.id.total_at);
        }
    }
}
