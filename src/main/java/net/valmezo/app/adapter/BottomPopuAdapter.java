/*
 * The rows of the bottom option pop-up (OptionBottomDialog): one centred text per option, in
 * item_bottom_popu.
 */
package net.valmezo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.valmezo.app.R;

/**
 * Each row's id is simply its position, and getItem returns the option text at that position.
 */
public class BottomPopuAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public BottomPopuAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list is asked for zero rows and never reads from the
        // null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and its text is set on every call. This way a reused row
        // never keeps the previous option's label.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_popu, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_bottom_popu)).setText(list.get(position));
        return convertView;
    }
}
