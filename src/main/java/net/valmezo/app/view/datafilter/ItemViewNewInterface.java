/*
 * One kind of row in a BaseRecyclerNewAdapter: which items it takes (isForViewType), the layout it
 * shows them in, how its holder is made and how an item is bound to it.
 */
package net.valmezo.app.view.datafilter;

import android.content.Context;
import android.view.ViewGroup;

public interface ItemViewNewInterface<T, K extends BaseViewNewHolder> {

    int getItemLayoutId();

    boolean isForViewType(T item, int position);

    K createViewHolder(Context context, ViewGroup parent, int viewType);

    void convert(K holder, T item, int position);
}
