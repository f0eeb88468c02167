/*
 * Shows message-center rows, each with a type name, a title and a red unread marker.
 * onBindViewHolder pulls each entry from list, which setData replaces wholesale before refreshing
 * every row. Row taps go to the callback registered through setOnItemClickListener, carrying the
 * tapped view and the position bound to that row; with no callback set, taps do nothing.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.my.InformationBean;

/**
 * 用途：消息中心
 */
public class InformationAdapter extends RecyclerView.Adapter {
    private List<InformationBean.DataBean> list;
    private Drawable drawable;

    //引用回调接口
    private OnItemClickListener mListener;
    public Context mContext;

    public InformationAdapter(List<InformationBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<InformationBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, so RecyclerView attaches the
        // row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);

        return new HandViewHolder(itemView);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvName;
        ImageView ivRead;

        public HandViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_infomation_title);
            tvName = itemView.findViewById(R.id.tv_infomation_name);
            ivRead = itemView.findViewById(R.id.iv_information_red);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast always holds because onCreateViewHolder only ever builds HandViewHolder.
        HandViewHolder viewHolder = (HandViewHolder) holder;

        InformationBean.DataBean dataBean = list.get(position);
        viewHolder.tvTitle.setText(dataBean.getType_name());

        viewHolder.tvName.setText(dataBean.getTitle());

       // Only is_read equal to 1 hides the marker; 0 or any other value shows it. INVISIBLE keeps
       // the marker's space, so the text doesn't shift between read and unread rows.
       if (dataBean.getIs_read()==1) {
            viewHolder.ivRead.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.ivRead.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so the captured position matches the entry now in
        // this holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义item点击的监听

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);


    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;

    }

}
