/*
 * Lists individual messages from the message center, each row showing a formatted creation time, a
 * title and a red unread marker. Entries come from list, which setData swaps out before refreshing
 * every row. A row tap is passed to the callback set through setOnItemClickListener with the
 * tapped view and the bound position; taps are dropped while no callback is set.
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
import net.valmezo.app.bean.my.InformationListBean;
import net.valmezo.app.util.DateUtil;

/**
 * 用途：消息中心
 */
public class InformationListAdapter extends RecyclerView.Adapter {
    private List<InformationListBean.DataBean> list;
    private Drawable drawable;

    //引用回调接口
    private OnItemClickListener mListener;
    public Context mContext;

    public InformationListAdapter(List<InformationListBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<InformationListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is item_information_list; the parent's context inflates it and
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_list, parent, false);

        return new HandViewHolder(itemView);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvTitle;
        ImageView ivRed;


        public HandViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_information_list_time);
            tvTitle = itemView.findViewById(R.id.tv_information_list_title);
            ivRed = itemView.findViewById(R.id.iv_information_list_red);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Always succeeds because only HandViewHolder instances are created.
        HandViewHolder viewHolder = (HandViewHolder) holder;

        InformationListBean.DataBean dataBean = list.get(position);
        // create_at is turned into display text by DateUtil.getSlashDateTime, a different DateUtil
        // method from the getStringTimes used by the feed list.
        String stringTimess = DateUtil.getSlashDateTime(dataBean.getCreate_at());
        viewHolder.tvTime.setText(stringTimess);

        viewHolder.tvTitle.setText(dataBean.getTitle());

        // A value of 1 hides the marker, anything else shows it; INVISIBLE rather than GONE keeps
        // the title from shifting.
        if (dataBean.getIs_read() == 1) {
            viewHolder.ivRed.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivRed.setVisibility(View.VISIBLE);
        }

        // Rebound on every bind so the position handed to the callback belongs to the entry
        // currently in this holder.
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
