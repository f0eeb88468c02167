/*
 * Abstract base for single-layout lists on BaseRecyclerNewAdapter. The constructor registers one
 * ItemViewNewInterface that claims every item, reports layoutId, and forwards holder creation and
 * binding to the subclass's createViewHolder and convert, so a subclass supplies only those two.
 * It also keeps its own references to the context, an inflater, the layout id and the data list.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import net.valmezo.app.view.datafilter.BaseRecyclerNewAdapter;
import net.valmezo.app.view.datafilter.BaseViewNewHolder;
import net.valmezo.app.view.datafilter.ItemViewNewInterface;

public abstract class MySimpleNewAdapter<T, K extends BaseViewNewHolder> extends BaseRecyclerNewAdapter<T, K> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public MySimpleNewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;
        addItemViewInterface(new ItemViewNewInterface<T, K>() {
            @Override
            public int getItemLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(K holder, T o, int position) {
                MySimpleNewAdapter.this.convert(holder, o, position);
            }

            @Override
            public K createViewHolder(Context context, ViewGroup parent, int viewType) {
                // Unchecked cast: the subclass must return an instance of K, or a
                // ClassCastException surfaces where the holder is used as K.
                return (K) MySimpleNewAdapter.this.createViewHolder(context, parent, viewType);
            }

            @Override
            public boolean isForViewType(T o, int pos) {
                return true;
            }
        });
    }

    protected abstract BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract void convert(K holder, T t, int position);
}
