/*
 * Shows live-class history grouped by date. Each outer row is one LiveStreamListBean: its date
 * string fills two header TextViews and its lessons fill a nested RecyclerView. On bind, the
 * lessons are sorted by live_lat descending and given to a new OpenBackTwoAdapter. That adapter's
 * joinClass events are forwarded unchanged to the EventT registered through setEvent. setData
 * swaps the whole list and forces every row to rebind.
 */
package net.valmezo.app.adapter.live;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.LiveStreamListBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.SortListUtil;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class OpenBackAdapter extends RecyclerView.Adapter {
    public Activity mContext;
    private OnItemClickListener mListener;
    private List<LiveStreamListBean> list;
    private String str;
    private EventT vent;
    private Drawable placeholderDrawable;
    private RoundedBackgroundSpan span;

    public OpenBackAdapter(List<LiveStreamListBean> list, Activity context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Keeps the given list reference instead of copying it. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setData(List<LiveStreamListBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    public OpenBackAdapter setEvent(EventT event) {
        this.vent = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_line, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HandViewHolder handViewHolder = (HandViewHolder) holder;
        String time = list.get(position).getTime();
        List<LiveStreamBean.DataBean.ListBean> list1 = list.get(position).getList();
        try {
            // Element 1 of the formatted date goes to the day view and element 0 to the time view.
            // Any exception is printed and leaves the header text from the holder's earlier
            // binding.
            String[] formatStr = DateUtil.getDateTimesFormat(time);
            String yearTimeString = formatStr[1];
            String monthTimeString = formatStr[0];
            handViewHolder.tv_item_new_list_line_day.setText(yearTimeString);
            handViewHolder.tv_item_new_list_line_time.setText(monthTimeString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null lesson list leaves the nested RecyclerView with its previous adapter. Otherwise a
        // new layout manager and adapter are built on every bind, with the outer position passed
        // along.
        if (list1 != null) {
            // SortListUtil.sort is told to order by the live_lat field, descending, so larger
            // start values come first.
            List orders = SortListUtil.sort(list1, "live_lat", "desc");
            OpenBackTwoAdapter openBackTwoAdapter = new OpenBackTwoAdapter(orders, mContext, position);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(openBackTwoAdapter);
            openBackTwoAdapter.setEvent(new OpenBackTwoAdapter.EventT() {

                @Override
                public void joinClass(List list, int position) {
                    // Forwards through vent, so setEvent must have been called before the inner
                    // adapter can raise joinClass.
                    vent.joinClass(list, position);
                }
            });
        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the two header TextViews and the nested RecyclerView that onBindViewHolder fills for
     * each date group.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_new_list_line_day, tv_item_new_list_line_time;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            tv_item_new_list_line_day = view.findViewById(R.id.tv_item_new_list_line_day);
            tv_item_new_list_line_time = view.findViewById(R.id.tv_item_new_list_line_time);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }


    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public interface EventT {
        void joinClass(List list, int position);
    }
}
