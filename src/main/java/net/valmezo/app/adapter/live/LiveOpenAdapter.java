/*
 * Shows open live classes grouped by day, like LiveAdapter but with a single header label built by
 * splitting the group's time string on the character 年. Each outer row's items are sorted by
 * live_lat and shown in a nested vertical RecyclerView driven by LiveOpenTwoAdapter. That
 * adapter's join requests are passed up to the EventT given to setEvent. setData replaces the list
 * and redraws all rows.
 */
package net.valmezo.app.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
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

public class LiveOpenAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    public Context mContext;
    private List<LiveStreamListBean> list;
    private String str;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private EventT vent;

    public LiveOpenAdapter(List<LiveStreamListBean> list
            , Context context, Activity activity) {
        this.list = list;
        mContext = context;
        this.activity = activity;
    }

    public void setData(List<LiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public LiveOpenAdapter setEvent(EventT eventT) {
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
        // The time string must contain 年 with an integer before it. Integer.valueOf throws
        // NumberFormatException on other text, and split[1] throws ArrayIndexOutOfBoundsException
        // when nothing follows 年; neither is caught here.
        String timeTotal = list.get(position).getTime();
        String[] split = timeTotal.split("年");
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String s = split[1];
        boolean todays = DateUtil.isTodays(timeTotal);
        // Current-year groups show either the today label or the text after 年. Groups from another
        // year show the full time string, year included.
        if (currentYea) {
            if (todays) {
                handViewHolder.collect_course_background.setText("今日课堂");
            } else {
                // Only one leading zero is removed, so a remainder starting with 05 is shown
                // starting with 5.
                if (s.startsWith("0")) {
                    handViewHolder.collect_course_background.setText(s.substring(1));
                } else {
                    handViewHolder.collect_course_background.setText(s);
                }
            }
        } else {
            handViewHolder.collect_course_background.setText(timeTotal);
        }
        final List<LiveStreamBean.DataBean.ListBean> list1 = list.get(position).getList();
        // A new layout manager and a new LiveOpenTwoAdapter are built on every bind; a null item
        // list skips this.
        if (list1 != null) {
            List<LiveStreamBean.DataBean.ListBean> sort = SortListUtil.sort(list1, "live_lat");
            LiveOpenTwoAdapter liveOpenTwoAdapter = new LiveOpenTwoAdapter(sort, mContext,activity);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(liveOpenTwoAdapter);
            liveOpenTwoAdapter.setEvent(new LiveOpenTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    Log.e("tag", "joinClass: "+position);
                    // vent is read when the nested row fires, so setEvent must have been called by
                    // then; the latest setEvent wins.
                    vent.joinClass(list, position);
                }
            });
        }
    }




    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Reads the current list's size, so the list passed to the constructor or to setData must not
     * be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            // The single header label is bound to the layout's day text view; the time view of the
            // shared row layout is not looked up here.
            collect_course_background = view.findViewById(R.id.tv_item_new_list_line_day);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
