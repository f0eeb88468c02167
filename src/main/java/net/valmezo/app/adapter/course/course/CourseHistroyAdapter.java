/*
 * Shows watch history as titled groups, each row holding its own nested list of history entries.
 * setData swaps in a new group list and rebinds every row. Each bind sets the title and, when the
 * group has entries, builds a fresh CourseHistoryTwoAdapter with a vertical LinearLayoutManager
 * for the inner RecyclerView. The event set through setEvent receives any joinClass call made by a
 * nested adapter.
 */
package net.valmezo.app.adapter.course.course;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.CourseHistoryBean;
import net.valmezo.app.bean.topic.RecodeHistory;
import net.valmezo.app.view.RoundedBackgroundSpan;

/**
 * 观看历史适配器
 */
public class CourseHistroyAdapter extends RecyclerView.Adapter {
    private List<RecodeHistory> list;
    private OnItemClickListener mListener;
    public Activity mContext;
    private String text;
    private RoundedBackgroundSpan span;
    private Drawable drawable;

    public CourseHistroyAdapter(List<RecodeHistory> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void setData(List<RecodeHistory> listBean){
        this.list = listBean;
        this.notifyDataSetChanged();
    }

    public CourseHistroyAdapter setEvent(EventT event) {
        this.vent = event;
        return this;
    }

    /**
     * Called from every nested adapter's event, so it must be set before a nested joinClass
     * arrives.
     */
    private EventT vent;

    public interface EventT {

        void joinClass(List localVideoDaos, int pos);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_history, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) holder;
            final String title = list.get(i).getTitle();
            List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans = list.get(i).getNewCourseHistoryBeans();
            handViewHolder.collect_course_background.setText(title);
            // When the group has no entry list, the inner RecyclerView is not touched.
            if (newCourseHistoryBeans!=null){
                // A new inner adapter and layout manager are made on every bind, so the inner list
                // shows this group's entries.
                CourseHistoryTwoAdapter historyTwoAdapter = new CourseHistoryTwoAdapter(newCourseHistoryBeans,mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                handViewHolder.collect_course_recyclerView.setLayoutManager(layoutManager);
                handViewHolder.collect_course_recyclerView.setAdapter(historyTwoAdapter);
                historyTwoAdapter.setEvent(new CourseHistoryTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List localVideoDaos, int pos) {
                        Log.e("tag", "joinClass: "+pos );
                        // Passes the nested call straight on to the outer event with the same list
                        // and position.
                        vent.joinClass(localVideoDaos,pos);
                    }
                });
            }


        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    @Override
    public int getItemCount() {
        // One row per group; the number of entries inside each group does not change this count.
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_background = view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
