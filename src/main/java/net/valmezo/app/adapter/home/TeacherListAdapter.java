/*
 * Binds a list of teacher entries into RecyclerView rows that show name, comment, up to three tags
 * and an avatar. A row tap is passed, with its bean and position, to the EventT callback set
 * through setEvent. The list given to the constructor or to setData is kept by reference and read
 * on every bind, so it should be swapped through setData so the RecyclerView redraws.
 */
package net.valmezo.app.adapter.home;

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
import net.valmezo.app.bean.home.IndexTeacherList;
import net.valmezo.app.util.GlideUtils;

public class TeacherListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mListener;
    private List<IndexTeacherList.DataItemBean> list;

    public Context mContext;
    /**
     * Receives row taps from the listener attached in onBindViewHolder; setEvent has to be called
     * before a row can be tapped.
     */
    private EventT event;

    public interface OnItemClickListener {
        void OnItemClick(View v, int p);
    }


    public TeacherListAdapter(List<IndexTeacherList.DataItemBean> listBean, Context mContext) {
        this.list = listBean;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row rebinds; no
     * per-item diffing is done.
     */
    public void setData(List<IndexTeacherList.DataItemBean> listBean) {
        this.list = listBean;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public TeacherListAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner_teacher, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder viewHolder = (HandViewHolder) holder;
        final IndexTeacherList.DataItemBean bean = list.get(position);

        viewHolder.tv_home_teacher_name.setText(bean.getName());
        viewHolder.tv_home_teacher_content.setText(bean.getComment());
        // tags is a comma-separated string, and each of the three tag views shows one piece or is
        // hidden. Example: a,b fills tag1 and tag2 and hides tag3. String.split drops trailing
        // empty pieces, so a,, yields only a, while an empty string yields one empty piece and
        // tag1 stays visible with no text.
        String tags = bean.getTags();
        String[] split = tags.split(",");

        if (split.length > 0) {
            viewHolder.tv_home_teacher_tag1.setText(split[0]);
            viewHolder.tv_home_teacher_tag1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_home_teacher_tag1.setVisibility(View.GONE);
        }
        if (split.length > 1) {
            viewHolder.tv_home_teacher_tag2.setText(split[1]);
            viewHolder.tv_home_teacher_tag2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_home_teacher_tag2.setVisibility(View.GONE);
        }
        if (split.length > 2) {
            viewHolder.tv_home_teacher_tag3.setText(split[2]);
            viewHolder.tv_home_teacher_tag3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_home_teacher_tag3.setVisibility(View.GONE);
        }
        // The avatar is loaded through GlideUtils only when the URL is non-empty.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            GlideUtils.displayImg(mContext, bean.getAvatar(), viewHolder.iv_home_teacher);
        } else {
            viewHolder.iv_home_teacher.setImageResource(R.drawable.ph_head);
        }
        // The listener captures this bind's bean and position; a later rebind of the holder
        // replaces it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.joinClass(bean,position);

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the current list, so a list swapped in through setData changes the
        // count at once.
        return list.size();
    }

    public interface EventT {
        void joinClass(IndexTeacherList.DataItemBean  itemBean ,int i);
    }


    /**
     * Caches the avatar, name, comment and three tag views, looked up once when onCreateViewHolder
     * creates the holder.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_home_teacher;
        TextView tv_home_teacher_name;
        TextView tv_home_teacher_content;
        TextView tv_home_teacher_tag1;
        TextView tv_home_teacher_tag2;
        TextView tv_home_teacher_tag3;

        public HandViewHolder(View itemView) {
            super(itemView);

            iv_home_teacher = itemView.findViewById(R.id.iv_home_teacher);
            tv_home_teacher_name = itemView.findViewById(R.id.tv_home_teacher_name);
            tv_home_teacher_tag1 = itemView.findViewById(R.id.tv_home_teacher_tag1);
            tv_home_teacher_tag2 = itemView.findViewById(R.id.tv_home_teacher_tag2);
            tv_home_teacher_tag3 = itemView.findViewById(R.id.tv_home_teacher_tag3);
            tv_home_teacher_content = itemView.findViewById(R.id.tv_home_teacher_content);
        }
    }

}
