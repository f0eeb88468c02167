/*
 * Shows live classes grouped by day. Each outer row is one LiveStreamListBean: its time string
 * becomes a day header, and its item list is sorted by live_lat and handed to a nested vertical
 * RecyclerView driven by LiveTwoAdapter. A join request raised inside a nested row travels up
 * through that adapter's EventT to the EventT given to setEvent, so setEvent must be called before
 * any nested row can fire. setData swaps in a new list and redraws every row.
 */
package net.valmezo.app.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.LiveStreamListBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.SortListUtil;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class LiveAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    public Context mContext;
    private List<LiveStreamListBean> list;
    private String str;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private EventT vent;
    private boolean currentYea;

    public LiveAdapter(List<LiveStreamListBean> list
            , Context context, Activity activity) {
        this.list = list;
        mContext = context;
        this.activity = activity;
    }

    /**
     * Keeps the given list reference itself and calls notifyDataSetChanged, so every visible row
     * is rebound. The list must be non-null because getItemCount reads its size.
     */
    public void setData(List<LiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public LiveAdapter setEvent(EventT eventT) {
        this.vent = eventT;
        return this;
    }

    public interface EventT {
        void joinClass(List list, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_line, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder handViewHolder = (HandViewHolder) holder;
        // A today-check on the raw time string picks the header. Today shows a fixed label with an
        // empty day field. Any other day shows the two parts returned by getDateTimesFormat: index
        // 0 goes in the time view and index 1 in the day view.
        String timeTotal = list.get(position).getTime();
        boolean todays = DateUtil.isTodays(timeTotal);
        final List<LiveStreamBean.DataBean.ListBean> list1 = list.get(position).getList();
        try {
            if (todays) {
                handViewHolder.tv_item_new_list_line_time.setText("今日课堂");
                handViewHolder.tv_item_new_list_line_day.setText("");
            } else {
                String[] dateTimesFormat = DateUtil.getDateTimesFormat(timeTotal);
                handViewHolder.tv_item_new_list_line_day.setText(dateTimesFormat[1]);
                handViewHolder.tv_item_new_list_line_time.setText(dateTimesFormat[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null item list skips the nested setup. Otherwise a new layout manager and a new
        // LiveTwoAdapter are built on every bind.
        if (list1 != null) {
            List<LiveStreamBean.DataBean.ListBean> sort = SortListUtil.sort(list1, "live_lat");
            LiveTwoAdapter liveTwoAdapter = new LiveTwoAdapter(sort, mContext, activity);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(liveTwoAdapter);
            liveTwoAdapter.setEvent(new LiveTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    // Passes the nested list and position on unchanged. vent is read at click
                    // time, so the latest setEvent call wins.
                    vent.joinClass(list, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        RecyclerView collect_course_recyclerView;
        TextView tv_item_new_list_line_day, tv_item_new_list_line_time;

        public HandViewHolder(View view) {
            super(view);
            tv_item_new_list_line_day = view.findViewById(R.id.tv_item_new_list_line_day);
            tv_item_new_list_line_time = view.findViewById(R.id.tv_item_new_list_line_time);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
