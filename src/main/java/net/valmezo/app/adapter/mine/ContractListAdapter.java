/*
 * The rows of my signed contracts (ContractActivity): the class the contract is for and a "查看合同"
 * link, in item_contract. A tap on a row goes to OnItemClickListener.OnItemClicks with its
 * position (the screen then fetches the contract's file). The third constructor argument is the
 * screen's type tag, which the rows do not show.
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
import net.valmezo.app.bean.topic.ContractBean;

public class ContractListAdapter extends RecyclerView.Adapter<ContractListAdapter.ViewHolder> {
    private final Context context;
    private final List<ContractBean.DataList> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClicks(View view, int position);
    }

    public ContractListAdapter(Context context, List<ContractBean.DataList> list, String type) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getClass_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.OnItemClicks(v, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_contract_name);
        }
    }
}
