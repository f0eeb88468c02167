/*
 * Lists question-type strings as selectable items in item_question_type rows and highlights one
 * chosen index. setDefSelect stores the index and redraws all rows. Binding paints the chosen row
 * white on datapopfour and the others dark on gray_da_four. Each holder reports taps with its
 * layout position and that row's string.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemListener onItemListener;
    /**
     * -1 means no selection; while it stays -1, binding leaves colours and backgrounds as the
     * layout set them.
     */
    private int defItem = -1;

    public QuestionTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Example: setDefSelect(2) highlights row 2 and greys rows 0, 1 and 3 after the full redraw. A
     * tap does not change the selection unless the listener calls this method.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_question_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        if (defItem != -1) {
            if (defItem == position) {
                holder.tv.setTextColor(Color.parseColor("#ffffff"));
                holder.tv.setBackgroundResource(R.drawable.datapopfour);
            } else {
                holder.tv.setTextColor(Color.parseColor("#303039"));
                holder.tv.setBackgroundResource(R.drawable.gray_da_four);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);

            // The listener is attached once per holder, and getLayoutPosition is read at click
            // time, so the reported row stays correct after the holder is reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    // 定义接口
    public interface OnItemListener {
        /**
         * position is the tapped row's layout position and content is that row's string from the list.
         */
        void onClick(View v, int position, String content);
    }
}
