/*
 * Lists live lessons grouped by time, with one heading per group and a nested list of its lessons.
 * onBindViewHolder formats the group's time into day and time texts, orders its lessons by
 * live_lat through SortListUtil and shows them with a new PlaybackTimeTwoAdapter, which also
 * receives the group position. That nested adapter's joinClass call is forwarded unchanged to the
 * EventT set through setEvent, which must be set before a click.
 */
package net.valmezo.app.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.live.LiveStreamListBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.SortListUtil;

public class PlaybackTimeAdapter extends RecyclerView.Adapter {
    private List<LiveStreamListBean> list;
    public Activity mContext;
    private EventT vent;


    public PlaybackTimeAdapter(List<LiveStreamListBean> list1,  Activity context) {
        list = list1;
        mContext = context;
    }


    /**
     * Swaps the list reference and redraws all rows; the list is not copied.
     */
    public void setData(List<LiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public PlaybackTimeAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_line, viewGroup, false);
        return new HandViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) viewHolder;
        String time = list.get(position).getTime();
        List<LiveStreamBean.DataBean.ListBean> listBeans = list.get(position).getList();
        list.get(position).getPosition();
        // Element 1 of the returned array goes to the day view and element 0 to the time view. If
        // formatting throws, the error is printed and both texts keep whatever the recycled holder
        // showed.
        try {
            String[] dateTimesFormat = DateUtil.getDateTimesFormat(time);
            handViewHolder.tv_item_new_list_line_day.setText(dateTimesFormat[1]);
            handViewHolder.tv_item_new_list_line_time.setText(dateTimesFormat[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A group with no lesson list gets no nested adapter in this bind.
        if (listBeans != null) {

            // SortListUtil takes the field name and direction as strings; the raw List it returns
            // is passed on unchanged.
            List sort = SortListUtil.sort(listBeans, "live_lat", "desc");
            PlaybackTimeTwoAdapter playbackTimeTwoAdapter = new PlaybackTimeTwoAdapter(sort, mContext,position);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(playbackTimeTwoAdapter);
            // The lambda forwards both arguments to vent only when it is invoked, so vent is read
            // at click time rather than at bind time.
            playbackTimeTwoAdapter.setEvent((listBean, posi) -> vent.joinClass(listBean,posi));


        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {

    }


    public interface EventT {
        void joinClass(List<LiveStreamBean.DataBean.ListBean> listBean,int posi);
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        RecyclerView collect_course_recyclerView;
        TextView tv_item_new_list_line_day, tv_item_new_list_line_time;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_new_list_line_day = itemView.findViewById(R.id.tv_item_new_list_line_day);
            tv_item_new_list_line_time = itemView.findViewById(R.id.tv_item_new_list_line_time);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);

        }
    }

}
