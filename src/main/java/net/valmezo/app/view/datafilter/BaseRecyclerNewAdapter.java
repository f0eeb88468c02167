/*
 * A RecyclerView adapter over a list whose rows come from the ItemViewNewInterface kinds added
 * with addItemViewInterface: each item goes to the first kind that takes it, whose index is the
 * row's view type; that kind makes the holder and binds the item.
 */
package net.valmezo.app.view.datafilter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerNewAdapter<T, K extends BaseViewNewHolder> extends RecyclerView.Adapter<K> {
    private final Context context;
    private final List<T> datas;
    private final List<ItemViewNewInterface<T, K>> itemViews = new ArrayList<>();

    public BaseRecyclerNewAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void addItemViewInterface(ItemViewNewInterface<T, K> itemView) {
        itemViews.add(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        T item = datas.get(position);
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No row kind takes the item at " + position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return itemViews.get(viewType).createViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        itemViews.get(getItemViewType(position)).convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
