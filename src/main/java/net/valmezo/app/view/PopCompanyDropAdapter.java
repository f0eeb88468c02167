/*
 * The rows of a drop-down list of labels (IndexClockInPopWindow's question and lesson counts);
 * a tapped row reports its position.
 */
package net.valmezo.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;

/**
 * A row carries no selection state; the adapter only shows each label and reports the position of
 * a tapped row, so the caller decides what that position means.
 */
public class PopCompanyDropAdapter extends RecyclerView.Adapter<PopCompanyDropAdapter.ViewHolder> {
    private final Activity activity;
    private final List<String> list;
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public PopCompanyDropAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_pop_drop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_drop.setText(list.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not at bind time, so it is still right if
            // rows moved after binding; it can be RecyclerView.NO_POSITION (-1) while the row is
            // on its way out.
            if (onItemClickListener != null) onItemClickListener.OnItemClickListener(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, and because the count is then zero, onBindViewHolder never
        // reads it.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_drop;

        ViewHolder(View itemView) {
            super(itemView);
            tv_drop = itemView.findViewById(R.id.tv_drop);
        }
    }
}
