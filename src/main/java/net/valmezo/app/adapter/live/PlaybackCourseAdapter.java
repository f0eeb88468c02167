/*
 * Shows playback courses grouped under a heading, with each group holding a nested vertical list
 * of its items. onBindViewHolder writes the group's kname, drops items whose cscount is 0 and
 * gives the rest to a new PlaybackCourseTwoAdapter. A click in the nested list reaches joinClass
 * of the EventT set through setEvent, with the outer group position added, so setEvent must be
 * called before the user can click.
 */
package net.valmezo.app.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.live.PlaybackCourseBean;

public class PlaybackCourseAdapter extends RecyclerView.Adapter {
    private List<PlaybackCourseBean.DataBean> list;
    public Context mContext;
    private EventT vent;


    public PlaybackCourseAdapter(List<PlaybackCourseBean.DataBean> list1, Context context) {
        list = list1;
        mContext = context;
    }


    /**
     * Replaces the list reference and redraws every row; the list is not copied.
     */
    public void setData(List<PlaybackCourseBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public PlaybackCourseAdapter setEvent(EventT vent) {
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
        PlaybackCourseBean.DataBean dataBean = list.get(position);
        handViewHolder.collect_course_text.setText(dataBean.getKname());
        // citems must not be null; an empty list gives an empty nested list.
        List<PlaybackCourseBean.DataBean.CitemsBean> citems = list.get(position).getCitems();
        //处理集合--
        List<PlaybackCourseBean.DataBean.CitemsBean> citemsList = new ArrayList<>();
        // A filtered copy, so the nested adapter never sees empty items. For example, counts 3, 0
        // and 5 keep the first and third items.
        for (int i = 0; i < citems.size(); i++) {
            int cscount = citems.get(i).getCscount();
            if (cscount != 0) {//等于0是空的，
                citemsList.add(citems.get(i));
            }
        }

        // A new nested adapter and layout manager on every bind, so a recycled holder never keeps
        // the previous group's items.
        PlaybackCourseTwoAdapter playbackCourseTwoAdapter = new PlaybackCourseTwoAdapter(citemsList, mContext);
        handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        handViewHolder.collect_course_recyclerView.setAdapter(playbackCourseTwoAdapter);
        playbackCourseTwoAdapter.setEvent(new PlaybackCourseTwoAdapter.EventT() {
            @Override
            public void joinClass(PlaybackCourseBean.DataBean.CitemsBean item, int cid) {
                // position is the outer group's index from this bind; vent is read at click time
                // without a null check.
                vent.joinClass(item, cid, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
    }


    public interface EventT {
        void joinClass(PlaybackCourseBean.DataBean.CitemsBean item, int cid, int groupPosition);
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_text = itemView.findViewById(R.id.tv_item_new_list_line_day);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);

        }
    }

}
