/*
 * Renders one group's playback courses as rows in the item_live_two layout, which the live list
 * also uses, with some of its parts hidden. Each row shows the title (prefixed with its year when
 * one is set), the lesson count, the teacher and a watch label. Tapping a row passes the item and
 * its cid to the EventT set through setEvent; PlaybackCourseAdapter installs that handler right
 * after attaching this adapter.
 */
package net.valmezo.app.adapter.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.live.PlaybackCourseBean;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class PlaybackCourseTwoAdapter extends RecyclerView.Adapter {
    private List<PlaybackCourseBean.DataBean.CitemsBean> list;
    public Context mContext;
    private EventT event;
    private OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    private Drawable drawable;


    /**
     * Stores the given list without copying; PlaybackCourseAdapter passes one already filtered to
     * non-zero cscount.
     */
    public PlaybackCourseTwoAdapter(List<PlaybackCourseBean.DataBean.CitemsBean> list1, Context context) {
        list = list1;
        mContext = context;
    }


    public void setData(List<PlaybackCourseBean.DataBean.CitemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public PlaybackCourseTwoAdapter setEvent(EventT vent) {
        this.event = vent;
        return this;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_two, viewGroup, false);
        return new HandViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) viewHolder;
        PlaybackCourseBean.DataBean.CitemsBean citemsBean = list.get(position);
        int s_year = list.get(position).getS_year();
        // A non-zero s_year is prepended by plain string concatenation with no separator: s_year 3
        // and kname "Math" give "3Math".
        if (s_year != 0) {
            handViewHolder.collect_course_titie.setText( s_year+citemsBean.getKname());
        } else {
            handViewHolder.collect_course_titie.setText(citemsBean.getKname());
        }
        // Parts meant for live rows are turned off: the schedule is hidden but keeps its space and
        // the name row is removed. The total_at view is reused for the lesson count, so cscount 12
        // shows 共12课次.
        handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
        handViewHolder.ll_playback_time_name.setVisibility(View.GONE);
        handViewHolder.course_time.setVisibility(View.VISIBLE);
        handViewHolder.course_time.setText("共" + citemsBean.getCscount() + "课次");
        handViewHolder.state_text.setText("立即观看");
        String teacher = citemsBean.getTeacher();
        handViewHolder.hand_text.setText(teacher);
        // The lambda uses the position from this bind; event must already be set or the click
        // throws.
        handViewHolder.itemView.setOnClickListener(view -> {
            int cid = list.get(position).getCid();
            event.joinClass(citemsBean, cid);
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface EventT {
        void joinClass(PlaybackCourseBean.DataBean.CitemsBean list, int cid);
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie, course_time, hand_text, state_text, history_schedule;
        LinearLayout ll_playback_time_name;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            // The title goes in the view with id history_text and the count in the view with id
            // total_at, the same ids OpenBackTwoAdapter uses in this layout.
            collect_course_titie = itemView.findViewById(R.id.history_text);
            ll_playback_time_name = itemView.findViewById(R.id.ll_playback_time_name);
            course_time = itemView.findViewById(R.id.total_at);
            hand_text = itemView.findViewById(R.id.hand_name_text);
            state_text = itemView.findViewById(R.id.state_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);
        }
    }
}
