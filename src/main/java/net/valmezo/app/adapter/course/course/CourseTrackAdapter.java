/*
 * Shows a list of groups, each row made of a time header and a nested vertical list of course
 * records. The nested list is built from the group's ListBean entries by a fresh
 * CourseTrackTwoAdapter. Clicks from inner rows reach the outer EventT through the inner adapter's
 * joinClass callback. setData swaps the backing list and redraws every row. setEvent must be
 * called before any inner callback fires, because the forwarding call uses event directly.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.CourseTrackBean;
import net.valmezo.app.bean.topic.TackBean;
import net.valmezo.app.util.DateUtil;

public class CourseTrackAdapter extends RecyclerView.Adapter {
    private List<TackBean> list;
    public Context mContext;
    private Drawable drawable;
    /**
     * Overwritten on every bind and read only inside that same bind, so it holds no state between
     * rows.
     */
    private boolean currentYear;

    public CourseTrackAdapter(List<TackBean> myToolBeans, Context context) {
        list = myToolBeans;
        mContext = context;
    }

    /**
     * The given list is kept by reference and becomes the source for getItemCount and binding, so
     * it must not be null.
     */
    public void setData(List<TackBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private EventT event;

    public CourseTrackAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_history, parent, false); //历次课
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder h = (HandViewHolder) holder;
            // The time text must contain the character 年 with a number before it, or the parse
            // below throws.
            TackBean tackBean = list.get(position);
            String time = tackBean.getTime();
            // For example, "2023年05月" splits into "2023" and "05月". When DateUtil.isCurrentYea is
            // true for 2023, only "5月" is shown.
            String[] split = time.split("年");
            currentYear = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
            if (currentYear) {
                //当年
                if (split[1].startsWith("0")) {
                    // Only one leading zero is removed, so "05月" becomes "5月".
                    h.collect_course_background.setText(split[1].substring(1));
                } else {
                    h.collect_course_background.setText(split[1]);
                }
            } else {
                //不是当年
                h.collect_course_background.setText(time);
            }
            List<CourseTrackBean.DataBean.ListBean> list = tackBean.getListBeans();
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // drops the inner list it showed before.
            CourseTrackTwoAdapter courseTrackTwoAdapter = new CourseTrackTwoAdapter(list, mContext);
            h.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            h.collect_course_recyclerView.setAdapter(courseTrackTwoAdapter);
            // The position passed on is the index inside the inner list, not the index of this
            // outer row.
            courseTrackTwoAdapter.setEvent(new CourseTrackTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    Log.e("tag", "joinClass: " + position);
                    event.joinClass(list, position);
                }
            });
        }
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
     * Holds the header text and the nested RecyclerView for one group row.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_background = view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Receives the inner list and the inner row index forwarded from CourseTrackTwoAdapter.
     */
    public interface EventT {
        void joinClass(List list, int position);
    }
}
