/*
 * Shows one group's watch-history entries and, on a tap, runs a two-step server check before
 * opening the video player at the saved position. A tap checks storage permissions and network,
 * stores the row index and live type, builds an Authorization header and subject parameters, and
 * calls CoursePresenter.forbidden; the adapter is itself the BaseView, so replies arrive in
 * onScuess. A positive ForbiddenBean triggers CourseListPresenter.startsLocal with the same maps,
 * and the CourseTabBean it returns supplies the playlist and class URL that startIntent passes to
 * JumpVideoUtill. The request state lives in shared fields that hold only the most recent tap.
 */
package net.valmezo.app.adapter.course.course;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import net.valmezo.app.bean.course.CourseHistoryBean;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.bean.course.ForbiddenBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CourseListPresenter;
import net.valmezo.app.presenter.course.CoursePresenter;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.LocalLiveToHuodeVideoUtill;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.UserInfoUtill;
import net.valmezo.app.util.XMathUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.RoundedBackgroundSpan;

/**
 * 观看历史适配器
 */
public class CourseHistoryTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    private List<CourseHistoryBean.DataBean.ListBean> listBean;
    private OnItemClickListener mListener;
    public Activity mContext;
    private RoundedBackgroundSpan span;
    private String s_name;//课程名
    private String s_name1;

    private String ss_name;

    /**
     * Live type of the last tapped row, sent as the type parameter and passed on to the player.
     */
    private int cord_typ;
    /**
     * Playlist converted from the startsLocal reply and handed to the player.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Index of the last tapped row; read in both reply branches and in startIntent.
     */
    private int pos;
    private String token;
    /**
     * Header and parameters built on a tap and reused unchanged for the startsLocal request.
     */
    private HashMap<String, Object> headmap;
    private HashMap<String, Object> paramap;
    /**
     * Class URL taken from the startsLocal reply at index pos.
     */
    private String s_class_url;
    public CourseHistoryTwoAdapter(List<CourseHistoryBean.DataBean.ListBean> listBean, Activity mContext) {
        this.listBean = listBean;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_track_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        // s_name and ss_name are fields overwritten on every bind and only serve the current bind.
        s_name = listBean.get(position).getSubject_name();
        ss_name = listBean.get(position).getSubject_type_name();
        int record_lecture_at = listBean.get(position).getRecord_lecture_at();
        int total_time = listBean.get(position).getTotal_time();
        String record_name = listBean.get(position).getRecord_name();
        int years = listBean.get(position).getYears();
        // Progress string from XMathUtil.pronum of the saved position and total time; its format
        // comes from that helper.
        String pro = XMathUtil.pronum(record_lecture_at, total_time);
        // Resets the optional views first because holders are reused; only ivLive is turned back
        // on, for is_live 2.
        handViewHolder.ivLive.setVisibility(View.GONE);
        handViewHolder.tvTime.setVisibility(View.GONE);
        handViewHolder.tvStudyTime.setVisibility(View.GONE);
        handViewHolder.tvMore.setVisibility(View.VISIBLE);
        if (listBean.get(position).getIs_live() == 1) {
            handViewHolder.tvKeci.setText(record_name);
        } else if (listBean.get(position).getIs_live() == 2) {
            handViewHolder.tvKeci.setText(record_name);
            handViewHolder.ivLive.setVisibility(View.VISIBLE);
        } else {
            handViewHolder.tvKeci.setText(record_name);
        }

        // The year number is followed directly by the subject name with no separator.
        handViewHolder.tvKeCheng.setText(years + s_name);
        handViewHolder.tvKeMu.setText(ss_name);
        // A result of 0 is shown as 1% so a started entry never reads zero; a NaN result hides the
        // text; any other value is shown as its percentage.
        if (pro.equals("0")) {
            handViewHolder.tvSchedule.setText("已看1" + "%");
            handViewHolder.tvSchedule.setVisibility(View.VISIBLE);
        } else {
            if (pro.equals("NaN")) {
                handViewHolder.tvSchedule.setVisibility(View.GONE);
            } else {
                handViewHolder.tvSchedule.setText("已看" + pro + "%");
                handViewHolder.tvSchedule.setVisibility(View.VISIBLE);
            }
        }
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must be granted before any request is made; otherwise a
                // dialog asks for them and nothing else happens.
                if (ContextCompat.checkSelfPermission(mContext,
                        "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext,
                        "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {// 如果全部获取权限成功
                    if (NetUtil.isNetworkAvailable(mContext)) {
                        // Kept in fields because the replies come back later through onScuess,
                        // which must know which row and type were tapped.
                        pos = position;
                        cord_typ = listBean.get(position).getIs_live();
                        int subject_id = listBean.get(position).getSubject_id();
                        // The saved token is sent as the Authorization header.
                        token = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.token);
                        headmap = new HashMap<>();
                        headmap.put("Authorization", token);
                        paramap = new HashMap<>();
                        paramap.put("subject_id", subject_id);
                        paramap.put("type", cord_typ);
                        // A fresh presenter per tap with this adapter as the view; its reply lands
                        // in onScuess as a ForbiddenBean.
                        new CoursePresenter(CourseHistoryTwoAdapter.this).forbidden(headmap, paramap);
                    } else {
                        ToastUtil.showText(mContext, "网络不可用，请检查网络");
                    }
                } else {// 如果权限有拒绝的
                    new AuthorityDialog("视频学习", mContext,
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").show();
                }
            }
        });
    }

    public void startIntent() {
        // Relies on pos, cord_typ, s_class_url and videoDatas already set by the tap and the
        // startsLocal reply.
        CourseHistoryBean.DataBean.ListBean historylistBean = listBean.get(pos);
        String videoId = historylistBean.getRecord_url();
        String record_name = historylistBean.getRecord_name();
        int record_lecture_at = historylistBean.getRecord_lecture_at();
        int total_time = historylistBean.getTotal_time();
        int course_id = historylistBean.getCourse_id();
        int year = historylistBean.getYears();
        int subject_id = historylistBean.getSubject_id();
        String subject_name = historylistBean.getSubject_name();
        int project_id = historylistBean.getProject_id();
        int subjectTypeId = historylistBean.getSubject_type_id();
        String subjectTypeName = historylistBean.getSubject_type_name();
        String pronum = XMathUtil.pronum(record_lecture_at, total_time);
        String project_name = UserInfoUtill.getProjectName(mContext, project_id);
        // 已看完的从头播放
        if (pronum.equals("100")) {
            record_lecture_at = 0;
        }
        // Passes the history row's own course, subject and project details together with the
        // playlist from startsLocal and the row's favourite flag.
        JumpVideoUtill.jumpLocalVideo(mContext, videoId, course_id, record_name, subjectTypeId, subjectTypeName, subject_id, subject_name, project_id, project_name, 0, "1", record_lecture_at, s_class_url, cord_typ, year, historylistBean.isIs_coll(), videoDatas);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    private EventT event;

    public interface EventT {

        void joinClass(List localVideoDaos, int pos);
    }

    public CourseHistoryTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public int getItemCount() {
        // One row per history entry, with no footer.
        return listBean.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tvKeci;
        TextView tvKeCheng;
        ImageView ivLive;
        TextView tvKeMu;
        TextView tvSchedule;
        TextView tvTime;
        TextView tvStudyTime;
        TextView tvMore;

        public HandViewHolder(View view) {
            super(view);
            tvKeci = view.findViewById(R.id.tv_item_course_track_keci);
            tvKeCheng = view.findViewById(R.id.tv_item_course_track_kecheng);
            ivLive = view.findViewById(R.id.iv_item_course_track_live);
            tvKeMu = view.findViewById(R.id.tv_item_course_track_kemu);
            tvSchedule = view.findViewById(R.id.tv_item_course_track_history_schedule);
            tvTime = view.findViewById(R.id.tv_item_course_track_time);
            tvStudyTime = view.findViewById(R.id.tv_item_course_track_study_time);
            tvMore = view.findViewById(R.id.tv_item_course_track_more);
        }
    }

    @Override
    public void onScuess(Object o) {

        // Second reply: only an err of 0 with a non-empty list opens the player; any other reply
        // does nothing.
        if (o instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) o;
            int err = courseTabBean.getErr();
            if (err == 0) {
                CourseTabBean.DataBean data = courseTabBean.getData();
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if(list.size()>0){
                            videoDatas = LocalLiveToHuodeVideoUtill.startLocal(list);
                            // The class URL of the tapped row's lesson in the returned list.
                            s_class_url = null;
                            for (CourseTabBean.DataBean.ListBean b : list) if (b.getPlay_id() == listBean.get(pos).getCourse_id()) s_class_url = b.getS_class_url();
                            startIntent();
                        }
                    }

                }

            }
        } else if (o instanceof ForbiddenBean) {
            // First reply: code 0 with data true allows playback and starts the second request;
            // data false or a non-zero code shows the server message as a toast.
            ForbiddenBean forbiddenBean = (ForbiddenBean) o;
            int code = forbiddenBean.getCode();
            String msg = forbiddenBean.getMsg();
            if (code == 0) {
                if (forbiddenBean.isData()) {
                    Log.e("TAG", "onScuess: 0");
                    new CourseListPresenter(this).startsLocal(headmap, paramap);
                } else {
                    Log.e("TAG", "onScuess: 1");
                    ToastUtil.showText(mContext, msg);
                }
            } else {
                Log.e("TAG", "onScuess: 2");
                ToastUtil.showText(mContext, msg);
            }

        }

    }

    @Override
    public void onFaile(String str) {

    }
}
