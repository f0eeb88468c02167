/*
 * Binds each course record into a card. The card shows the time text from DateUtil.getStringEnd,
 * the study time in whole minutes, a subject-type label, a course line, the record name and an
 * optional live icon. The list is only read by position. The EventT stored by setEvent is held for
 * the outer CourseTrackAdapter, which sets it after creating this adapter.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.CourseTrackBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class CourseTrackTwoAdapter extends RecyclerView.Adapter {
    private List<CourseTrackBean.DataBean.ListBean> list;
    public Context mContext;
    private RoundedBackgroundSpan span;

    public CourseTrackTwoAdapter(List<CourseTrackBean.DataBean.ListBean> myToolBeans, Context context) {
        list = myToolBeans;
        mContext = context;
    }


    public CourseTrackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    private EventT event;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_track_two, parent, false); //历次课
        return new CourseTrackTwoAdapter.HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder h = (HandViewHolder) holder;


        // Holders are recycled, so the live icon is hidden first on every bind. Only an is_live
        // value of 2 shows it again.
        h.ivLive.setVisibility(View.GONE);
        String subjectName = list.get(position).getSubject_name();
        String subjectTypeName = list.get(position).getSubject_type_name();
        CourseTrackBean.DataBean.ListBean listBean = this.list.get(position);
        String stringEnd = DateUtil.getStringEnd(listBean.getLast_learn_at());
        String recordName = listBean.getRecord_name();
        int totalTime = listBean.getTotal_time();
        int years = listBean.getYears();
        h.tvTime.setText(stringEnd);
        // The total is divided by 60 with integer division. Values from 1 to 59 show 1 minute, 125
        // shows 2 minutes, and 0 takes the else branch and shows 0 minutes.
        if (totalTime > 0 && totalTime < 60) {
            h.tvStudyTime.setText("本次学习1分钟");
        } else {
            h.tvStudyTime.setText("本次学习" + totalTime / 60 + "分钟");
        }


        // The label is hidden only when both names are empty. If just the type name is empty, the
        // label stays visible with empty text.
        if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(subjectTypeName)) {
            h.tvKeMu.setVisibility(View.GONE);
        } else {
            h.tvKeMu.setVisibility(View.VISIBLE);
            if (years == 0) {
                h.tvKeMu.setText(subjectTypeName);
            } else {
                h.tvKeMu.setText(subjectTypeName);
            }
        }
        // The int years is concatenated straight before the name: 2024 and "Math" give "2024Math",
        // and a null name gives "2024null".
        h.tvKeCheng.setText(years + subjectName);
        // The schedule text is always hidden in this adapter.
        h.tvSchedule.setVisibility(View.GONE);

        // Every is_live value shows the record name. Only 2 also shows the live icon that was
        // hidden above.
        int isLive = listBean.getIs_live();
        if (isLive == 1) {
            h.tvKeci.setText(recordName);
        } else if (isLive == 2) {
            h.tvKeci.setText(recordName);
            h.ivLive.setVisibility(View.VISIBLE);
        } else {
            h.tvKeci.setText(recordName);
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the seven views of one record card so binding does not look them up again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        private TextView tvKeci;
        private TextView tvKeCheng;
        private ImageView ivLive;
        private TextView tvKeMu;
        private TextView tvSchedule;
        private TextView tvTime;
        private TextView tvStudyTime;

        public HandViewHolder(View view) {
            super(view);
            tvKeci = view.findViewById(R.id.tv_item_course_track_keci);
            tvKeCheng = view.findViewById(R.id.tv_item_course_track_kecheng);
            ivLive = view.findViewById(R.id.iv_item_course_track_live);
            tvKeMu = view.findViewById(R.id.tv_item_course_track_kemu);
            tvSchedule = view.findViewById(R.id.tv_item_course_track_history_schedule);
            tvTime = view.findViewById(R.id.tv_item_course_track_time);
            tvStudyTime = view.findViewById(R.id.tv_item_course_track_study_time);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(List list, int position);
    }
}
