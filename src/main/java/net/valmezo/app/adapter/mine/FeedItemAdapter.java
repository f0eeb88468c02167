/*
 * The type tags of one feedback row in the feedback history: one text cell per tag.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;

/**
 * The tags are display-only; the cells have no click handling.
 */
public class FeedItemAdapter extends RecyclerView.Adapter<FeedItemAdapter.ViewHolder> {
    private final Context mContext;
    private final List<String> list;

    public FeedItemAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout parameters, and the cell is not attached to
        // it here.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feed_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text is replaced on every bind, so a recycled cell shows only its own tag.
        holder.tv_tag.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null tag list shows no cells rather than failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        /**
         * The tag view is looked up once when the cell is created and reused on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
