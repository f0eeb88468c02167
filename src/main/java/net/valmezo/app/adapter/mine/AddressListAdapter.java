/*
 * The rows of my delivery addresses (MyAddressActivity): receiver's name, phone and the address,
 * in item_address. A tap on a row goes to the OnItemClickListener with its position (the screen
 * opens the address for editing).
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.my.AddressListBean;

/**
 * The list passed in is kept, not copied. Changes the screen makes to it show after the adapter is
 * notified.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    private final Context context;
    private final List<AddressListBean.DataBean> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * A null list is allowed and shows no rows.
     */
    public AddressListAdapter(Context context, List<AddressListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // All three texts are set on every bind, because a recycled holder still shows the
        // previous address.
        AddressListBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getPhone());
        holder.address.setText(bean.getAddress());
        // The listener is attached again on each bind and reads the row's position only when
        // tapped. A tap is dropped when no listener is set, or while the row is being removed
        // (NO_POSITION).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(v, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return list == null ? 0 : list.size();
    }

    /**
     * The holder looks up its three text views once, when the row view is created, so binding does
     * no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_address_name);
            phone = itemView.findViewById(R.id.tv_address_phone);
            address = itemView.findViewById(R.id.tv_address_detail);
        }
    }
}
