/*
 * The picked-photo grid of the ask-a-question form (AskQuesFragment): one cell per picked image
 * (with a "×" that takes it out again) and, while fewer than the maximum are picked, a "+" cell
 * that asks the onAddPicClickListener to pick more. A tap on a photo goes to
 * OnItemClickListener.onItemClick; after a removal onListChanged gets the list that remains.
 */
package net.valmezo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;

/**
 * setList stores the caller's list itself, not a copy. A removal through the "×" therefore also
 * shrinks the list the caller holds.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * This is the default cap on picked photos, used until setSelectMax changes it.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onListChanged(ArrayList<LocalMedia> selectList);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Null becomes an empty list. Nothing is redrawn here, so the caller has to notify the adapter
     * afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The "+" cell sits one place past the last photo. It only exists while getItemCount adds that
     * extra cell.
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With a cap of 9 and 3 photos there are 4 cells, and position 3 is "+". With 9 photos
        // there are 9 cells (positions 0–8), so isAddCell is never true.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (isAddCell(position)) {
            // The holder may have shown a photo before. Clearing its Glide request stops an
            // earlier load from landing in the "+" cell.
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getAvailablePath()).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than the one captured at bind time,
                // because a removal shifts every later cell. NO_POSITION means the holder is
                // already leaving the list.
                int index = holder.getAdapterPosition();
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(index, v);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // This guard ignores a stale holder, or any index that no longer names a photo, so
                // remove() cannot go out of bounds.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                list.remove(index);
                // A full refresh is used because the cell count may not change. For example,
                // removing one of 9 photos leaves 8 photos plus the "+" cell that reappears, which
                // is still 9 cells, but every cell from the removed one onwards must be rebound.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    // The listener gets its own copy, so changing it leaves the adapter's list
                    // untouched.
                    itemClickListener.onListChanged(new ArrayList<>(list));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            add = itemView.findViewById(R.id.tv_grid_add);
            delete = itemView.findViewById(R.id.tv_grid_del);
        }
    }
}
