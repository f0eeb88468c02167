/*
 * Shows record rows from item_recode, each with a formatted time, the record's sname and one
 * shared project name passed at construction. setData swaps the list and redraws all rows. A tap
 * on a row's lin_recode layout calls the listener with the position captured at bind.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.RecodeBean;
import net.valmezo.app.util.DateUtil;

public class RecodeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RecodeBean.DataBean.TTnlogListBean> data;
    private OnItemClickListener mListener;
    /**
     * Single label given to the constructor and shown in the project field of every row.
     */
    private String sname;

    public RecodeAdapter(Context context, List<RecodeBean.DataBean.TTnlogListBean> data, String name) {
        this.mContext = context;
        this.data = data;
        this.sname = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recode, parent, false);
        return new MyViewHolder(inflate, viewType);
    }


    /**
     * Takes the new list by reference and redraws all rows; the list must not be null because
     * getItemCount reads its size.
     */
    public void setData(List<RecodeBean.DataBean.TTnlogListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            MyViewHolder h = (MyViewHolder) holder;
            // The record's getAt value is turned into display text by DateUtil.getStringTime.
            String datatime = DateUtil.getStringTime(data.get(position).getAt());
            h.time.setText(datatime);
            h.name.setText(data.get(position).getSname());
            h.project.setText(sname);
            data.get(position).getType_id();
            // mListener is called without a null check, so a listener must be set before any row
            // is tapped.
            h.lin_recode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v, position);

                }
            });

        }

    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Looks up the row's three labels and its clickable layout once per inflation.
     */
    final class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView project;
        private final TextView name;
        private final LinearLayout lin_recode;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            project = itemView.findViewById(R.id.project);
            name = itemView.findViewById(R.id.name);
            lin_recode = itemView.findViewById(R.id.lin_recode);

        }
    }

    /**
     * Receives the tapped view and the row position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(RecodeAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }
}
