/*
 * Lists finished or still-processing live lessons as rows and opens the playback player for a
 * finished one. onBindViewHolder fills each row from listBean, and for state 3 it attaches a click
 * handler. That handler checks storage permissions, stores the row in posi and sends a playback
 * request through OpenBackTwoPresenter, with this adapter as its view. The reply arrives in
 * onScuess, which turns the returned entries into HuodeVideoInfo items and jumps to the local
 * video screen for the row saved in posi; errors reach onFaile and netError as toasts. posi, time
 * and years are shared between these steps, so a click must come before the callback.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.OpenBackBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.OpenBackTwoPresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;
import net.valmezo.app.util.XMathUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.RoundedBackgroundSpan;

/**
 * 回放直播列表
 */
public class OpenBackTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * Rows shown by this adapter. onScuess also reads this list to find the clicked lesson by
     * posi, so it must keep the same order between the click and the reply.
     */
    private List<LiveStreamBean.DataBean.ListBean> listBean;
    public Activity mContext;
    private EventT event;
    private OnItemClickListener mListener;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    /**
     * Playlist handed to the player; onScuess creates a new one on each successful reply.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Duration in seconds of the playlist item being built in onScuess; it is written for each
     * entry before setVideoTime reads it.
     */
    private int time;
    private String s_name1;
    /**
     * Years of the last entry read in onScuess; only that single value reaches jumpLocalVideo.
     */
    private int years;
    /**
     * Index of the row last clicked. It is set before the request is sent and read in onScuess to
     * pick the lesson to open.
     */
    private int posi;
    private final int positions;

    /**
     * The list is stored, not copied, so later changes by the caller show up here; the caller must
     * notify the adapter itself.
     */
    public OpenBackTwoAdapter(List<LiveStreamBean.DataBean.ListBean> listBean1, Activity context, int position) {
        positions = position;
        listBean = listBean1;
        mContext = context;
    }

    public OpenBackTwoAdapter setEvent(EventT vent) {
        this.event = vent;
        return this;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_two, viewGroup, false);
        return new OpenBackTwoAdapter.HandViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) viewHolder;
        // Reset on every bind because holders are recycled: total_at is shown and the status text
        // defaults to the watch prompt, which the state 2 branch below overrides.
        handViewHolder.total_at.setVisibility(View.VISIBLE);
        handViewHolder.state_text.setText("点击观看");
        String s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        int live_lat = listBean.get(position).getLive_lat();
        int live_eat = listBean.get(position).getLive_eat();
        String live_courseware = listBean.get(position).getLive_courseware();
        int live_states = listBean.get(position).getLive_states();
        String live_instructor = listBean.get(position).getLive_instructor();
        int live_s_id = listBean.get(position).getLive_s_id();
        List<LiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();
        DateUtil.getStringEnd(live_lat);
        DateUtil.getStringEnd(live_eat);

        // State 3 is a finished lesson with playback available; state 2 means playback is still
        // being generated. Rows in any other state run neither branch.
        if (live_states == 3) {//直播结束
            handViewHolder.ll_playback_time_time.setVisibility(View.VISIBLE);
            // The course name row is hidden only when both names are empty. When only s_name is
            // present, the row is shown and holds s_name.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                handViewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                handViewHolder.histoey_course_name.setText(TextUtils.isEmpty(ss_name) ? s_name : ss_name);
            }
            //课程时长
            if (rect != null) {
                if (rect.size() > 0) {
                    // Each rect entry overwrites the same text, so the last entry decides the
                    // shown duration. total_at is a string of seconds divided with integer
                    // arithmetic: "3600" shows 60 minutes and "90" shows 1.
                    for (int i = 0; i < rect.size(); i++) {
                        String total_at = rect.get(i).getTotal_at();

                        // A total of "0" falls back to the lesson's own live_duration, also in
                        // seconds. A non-numeric total_at makes Integer.valueOf throw.
                        if (!"0".equals(total_at)) {
                            int times = Integer.valueOf(total_at);
                            handViewHolder.total_at.setText("时长:" + (times) / 60 + "分钟");
                        } else {
                            int live_duration = listBean.get(position).getLive_duration();
                            handViewHolder.total_at.setText("时长:" + live_duration / 60 + "分钟");
                        }
                    }
                }
            } else {
                int live_duration = listBean.get(position).getLive_duration();
                handViewHolder.total_at.setText("时长:" + live_duration / 60 + "分钟");
            }


            // The listener captures position from this bind call and is replaced whenever the row
            // is bound in state 3, so it matches the row the holder currently shows.
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tag", "onClick: ");
                    int live_permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int live_permission2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    //读写权限判断
                    if (live_permission == PackageManager.PERMISSION_GRANTED && live_permission2 == PackageManager.PERMISSION_GRANTED) {
                        // Saved before the request so that onScuess knows which row to open when
                        // the reply arrives.
                        posi = position;
                        HashMap<String, Object> header = new HashMap<>();
                        HashMap<String, Object> map = new HashMap<>();
                        // The stored token goes into the Authorization header, s_id is the row's
                        // live_s_id, and typ and rule are sent as fixed strings.
                        String tokens = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.token);
                        header.put("Authorization", tokens);
                        map.put("s_id", live_s_id);
                        map.put("typ", 2 + "");
                        map.put("rule", "1");
                        // A new presenter is built per click and given this adapter as its
                        // Contract.BaseView; onScuess and onFaile are that interface's callbacks.
                        new OpenBackTwoPresenter(OpenBackTwoAdapter.this).startPlayBack(header, map);
                    } else {
                        new AuthorityDialog("视频学习", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    }
                }
            });
        } else if (live_states == 2) {
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                handViewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                handViewHolder.histoey_course_name.setText(TextUtils.isEmpty(ss_name) ? s_name : ss_name);
            }
            // Playback not ready: the time row is removed and a click only shows a waiting toast.
            handViewHolder.ll_playback_time_time.setVisibility(View.GONE);
            //设置文本状态
            handViewHolder.state_text.setText("回放生成中");
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showText(mContext, "回放生成中，请耐心等待");
                }
            });
        }

        // Common to both states: the schedule view stays invisible but keeps its space, the time
        // view is removed from layout, and the instructor and courseware texts are filled in.
        handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
        handViewHolder.hand_name.setText(live_instructor);
        handViewHolder.history_time.setVisibility(View.GONE);
        handViewHolder.history_text.setText(live_courseware);
    }


    @Override
    public int getItemCount() {
        return listBean.size();
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof OpenBackBean) {
            OpenBackBean openBackBean = (OpenBackBean) object;
            int err = openBackBean.getErr();
            if (err == 0) {
                OpenBackBean.DataBean data = openBackBean.getData();
                if (data != null) {
                    List<OpenBackBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // Only entries in state 3 on platform 1 become playlist items. Others
                            // are skipped, so videoDatas can be shorter than the reply list, or
                            // empty, and the jump still happens.
                            videoDatas = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // This local listBean hides the adapter's field until the loop
                                // ends.
                                OpenBackBean.DataBean.ListBean listBean = list.get(i);
                                String live_courseware = listBean.getLive_courseware();
                                int live_duration = listBean.getLive_duration();
                                String live_revideo_id = listBean.getLive_revideo_id();
                                String live_instructor = listBean.getLive_instructor();
                                boolean is_coll = listBean.getIs_coll();
                                int live_id = listBean.getLive_id();
                                int live_s_id = listBean.getLive_s_id();
                                listBean.getCla_url();
                                years = listBean.getYears();
                                List<OpenBackBean.DataBean.RectBean> rect = listBean.getRect();

                                int live_state = listBean.getLive_states();
                                int live_platform = listBean.getLive_platform();
                                if (live_state == 3) {
                                    if (live_platform == 1) {
                                        HuodeVideoInfo vInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                        vInfo.setNickname(live_instructor);
                                        vInfo.setVideoTitle(live_courseware);
                                        vInfo.setVideoId(live_revideo_id);
                                        vInfo.setIs_coll(is_coll);
                                        vInfo.setSid(live_s_id);
                                        vInfo.setCid(live_id);
                                        if (rect != null && rect.size() > 0) {
                                            if (rect.size() > 0) {
                                                for (int j = 0; j < rect.size(); j++) {
                                                    int lecture_at = rect.get(j).getLecture_at();
                                                    String total_at = rect.get(j).getTotal_at();
                                                    int total = "0".equals(total_at) ? live_duration : Integer.valueOf(total_at);
                                                    // Progress is lecture_at as a percentage of
                                                    // total_at. A value above 0 but below 1 is forced to
                                                    // "1" so that a barely started lesson does not read
                                                    // as unstarted: lecture_at 30 of total_at "6000"
                                                    // gives 0.5, shown as 1. Other values are formatted
                                                    // by XMathUtil.pronum. As with the row text, the
                                                    // last rect entry sets both progress and time.
                                                    Double pronum = (Double.valueOf(lecture_at) / Double.valueOf(total)) * 100;
                                                    if (pronum > 0 && pronum < 1) {
                                                        vInfo.setStrTimes("1");
                                                    } else {
                                                        vInfo.setStrTimes(XMathUtil.pronum(lecture_at, total));
                                                    }
                                                    time = total;

                                                }
                                            }
                                        } else {
                                            // Without rect data, the entry's own duration is used
                                            // and progress is "0".
                                            time = live_duration;
                                            vInfo.setStrTimes("0");
                                        }
                                        vInfo.setVideoTime(time + "");
                                        videoDatas.add(vInfo);
                                    }

                                }


                            }
                            //posi 当前直播播放的视频下标
                            //videoDatas 视频列表
                            LiveStreamBean.DataBean.ListBean bean = listBean.get(posi);
                            // After the loop, listBean again means the adapter's field, and bean
                            // is the row saved in posi at click time. Its ids, names and cla_url
                            // go to the local video screen together with the playlist and the last
                            // years value.
                            String live_revideo_id = bean.getLive_revideo_id();
                            int live_s_id = bean.getLive_s_id();
                            int ss_id = bean.getSs_id();
                            String live_courseware = bean.getLive_courseware();
                            int live_id = bean.getLive_id();
                            int live_pid = bean.getLive_pid();
                            String ss_name = bean.getSs_name();
                            bean.getS_name();
                            String cla_url = bean.getCla_url();
                            String live_project_name = UserInfoUtill.getProjectName(mContext, live_pid);
                            JumpVideoUtill.jumpLocalVideo(mContext, live_revideo_id, live_id, live_courseware, ss_id, ss_name, live_s_id, "目录", live_pid, live_project_name, 1, "1", 0, cla_url, 2, years, bean.getIs_coll(), videoDatas);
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

    //判断报错信息
    public void netError(String msg) {
        //网络请求错误
        if (msg.contains(Constants.hostError)) {
            // Messages containing Constants.hostError are replaced by a general network warning;
            // any other message is shown as received. msg must not be null.
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, msg);
        }
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }

    /**
     * Callback type accepted by setEvent; this adapter only stores it.
     */
    public interface EventT {
        void joinClass(List<LiveStreamBean.DataBean.ListBean> list, int s_id);
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name, history_text,hand_name,history_schedule,history_time,state_text,total_at;
        LinearLayout ll_playback_time_time;
        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);
            history_text = itemView.findViewById(R.id.history_text);
            hand_name = itemView.findViewById(R.id.hand_name_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);
            history_time = itemView.findViewById(R.id.history_time);
            state_text = itemView.findViewById(R.id.state_text);
            total_at = itemView.findViewById(R.id.total_at);
            ll_playback_time_time = itemView.findViewById(R.id.ll_playback_time_time);
        }
    }

    //设置img
    public class CenterAlignImageSpan extends ImageSpan {

        /**
         * Image span that draws its drawable centred on the text line instead of resting it on the
         * baseline.
         */
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This is the midpoint between ascent and descent around baseline y, minus half the
            // drawable height, then raised 3 more pixels. With y 100, ascent -40, descent 10 and a
            // bounds bottom of 20: (100+10+100-40)/2 = 85, minus 10 is 75, and the drawable is
            // drawn at 72.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // save and restore keep this translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();//  注意别忘了 restore
        }
    }
}
