/*
 * Shows a list of handout entries in a RecyclerView, one row per HandOutBean.ListBean with its
 * name, and passes row taps to a registered OnItemClickListener. setData swaps in a new list and
 * redraws every row, and setOnItemClickListener must be called before any row is tapped, because
 * the click handler calls the listener directly.
 */
package net.valmezo.app.adapter.course.course.jiangyi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.HandOutBean;

public class HandOutAdapter extends RecyclerView.Adapter{
    /**
     * Backing list; getItemCount and onBindViewHolder read it directly, so it must not be null
     * while the adapter is attached.
     */
    private List<HandOutBean.ListBean> date;

    private OnItemClickListener mListener;
    public Context mContext;

    public HandOutAdapter(List<HandOutBean.ListBean> date, Context context) {
        this.date = date;
        this.mContext=context;
    }

    public void setData(List<HandOutBean.ListBean> date){
        this.date=date;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hand_outs,viewGroup,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final HandViewHolder holder = (HandViewHolder) viewHolder;
        // The index is copied when the row is bound, so a tap reports the position the row had at
        // its last bind.
        final int position=i;
        holder.name.setText(date.get(i).getName());
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(v,position);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * Holds the row's name TextView so binding skips a findViewById call each time.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        public HandViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }

    }
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
