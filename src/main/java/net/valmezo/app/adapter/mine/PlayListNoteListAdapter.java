/*
 * Shows note records in item_note_lists rows with a root name, a class name, a marked time and the
 * note text. Long presses on a row are reported to the listener set through
 * setOnItemClickListener. setEvent stores an EventT callback and returns the adapter so it can be
 * chained after construction.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.NoteListBean;
import net.valmezo.app.bean.home.classs.ClassList;
import net.valmezo.app.util.DateUtil;

public class PlayListNoteListAdapter extends RecyclerView.Adapter {

    private List<NoteListBean.DataBean> list;
    public Context mContext;
    private Drawable drawable;
    private EventT event;
    private OnItemClickListener mListener;
    public interface EventT{
        void joinClass(ClassList.DataItemBean item, int position );
    }

    /**
     * Keeps the list by reference; getItemCount reads its size, so it must not be null.
     */
    public PlayListNoteListAdapter(List<NoteListBean.DataBean> list, Context context) {
        this.list = list;
        mContext = context;

    }
    public PlayListNoteListAdapter setEvent(EventT event){
        this.event = event;
     return this;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_lists, parent, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates HandViewHolder.
        HandViewHolder h = (HandViewHolder) holder;
        NoteListBean.DataBean dataBean = list.get(position);
        // A null entry binds nothing, so the row keeps the texts and long-click listener from its
        // previous bind.
        if (dataBean != null) {
            // The root name is the only field whose visibility is toggled. The other fields are
            // cleared when empty or zero.
            if (!TextUtils.isEmpty(dataBean.getRootName())) {
                h.tv_notes_list_item_names.setText(dataBean.getRootName());
                h.tv_notes_list_item_names.setVisibility(View.VISIBLE);
            }else {
                h.tv_notes_list_item_names.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean.getPyaclass_name())) {
                h.tv_notes_list_item_name.setText(dataBean.getPyaclass_name());
            }else {
                h.tv_notes_list_item_name.setText("");
            }
            // Only positive time points are shown, formatted by DateUtil.toTime after a fixed
            // prefix.
            if (dataBean.getTime_point() > 0) {
                h.tv_notes_list_item_time_text.setText("标记时间:" + DateUtil.toTime(dataBean.getTime_point()));
            }else {
                h.tv_notes_list_item_time_text.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.getDesc())) {
                h.tv_notes_list_item_content.setText(dataBean.getDesc());
            }else {
                h.tv_notes_list_item_content.setText("");
            }

            // The position is the one captured at bind time. Returning false marks the long press
            // as not consumed.
            h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                    return false;
                }
            });
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the four text views of item_note_lists once per inflated row.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notes_list_item_names;
        TextView tv_notes_list_item_name;
        TextView tv_notes_list_item_time_text;
        TextView tv_notes_list_item_content;

        public HandViewHolder(View itemView) {
            super(itemView);
            tv_notes_list_item_names = itemView.findViewById(R.id.tv_notes_list_item_names);
            tv_notes_list_item_name = itemView.findViewById(R.id.tv_notes_list_item_name);
            tv_notes_list_item_time_text = itemView.findViewById(R.id.tv_notes_list_item_time_text);
            tv_notes_list_item_content = itemView.findViewById(R.id.tv_notes_list_item_content);
        }
    }


    public interface OnItemClickListener{
        void OnItemClick(View view,int position);
    }

}
