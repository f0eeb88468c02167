/*
 * Feeds literature data to an ExpandableRecyclerView. Each top-level bean becomes a group row with
 * a title and an arrow icon, and each entry of its getNext() list becomes a child row. Tapping a
 * child opens ShowPdfActivity with that entry's url and title. onGroupStateChanged rotates the
 * arrow when a group opens or closes.
 */
package net.valmezo.app.adapter.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.bean.home.LiteratureBean;
import net.valmezo.app.view.rec.ExpandableRecyclerView;

public class LiteatureList1Adapter extends ExpandableRecyclerView.ExpandableAdapter<LiteatureList1Adapter.GroupViewHolder, LiteatureList1Adapter.ChildViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; group positions index into this list and child positions into each bean's
     * getNext() list.
     */
    private List<LiteratureBean.DataBean> data;

    public LiteatureList1Adapter(Context context, List<LiteratureBean.DataBean> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Expects every group to have a non-null getNext() list; an empty list gives a group with
        // no children.
        return data.get(groupPosition).getNext().size();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row layout's size params
        // and leaves attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.item_liteature_parent, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_liteature_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, boolean isExpand) {
        LiteratureBean.DataBean dataBean = data.get(groupPosition);
        holder.name.setText(dataBean.getTitle());
        holder.iv.setRotation(isExpand ? 90 : 0);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, boolean isLastChild) {
        // Final so the anonymous listener can capture it; each bind sets a new listener, so a
        // reused holder always opens the entry it currently shows.
        final LiteratureBean.DataItemBean childItem = data.get(groupPosition).getNext().get(childPosition);
        holder.name.setText(childItem.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPdfActivity.class);
                intent.putExtra("url", childItem.getUrl());
                intent.putExtra("name", childItem.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onGroupStateChanged(GroupViewHolder holder, int groupPosition, boolean isExpand) {
        if (isExpand) {
            // The arrow turns from 0 to 90 degrees over 300 ms on expand and back from 90 to 0 on
            // collapse; both start angles are given, so each animation begins from the settled
            // angle of the previous state.
            ObjectAnimator.ofFloat(holder.iv, "rotation", 0, 90).setDuration(300).start();
        } else {
            ObjectAnimator.ofFloat(holder.iv, "rotation", 90, 0).setDuration(300).start();
        }
    }

    class GroupViewHolder extends ExpandableRecyclerView.GroupViewHolder {
        TextView name;
        ImageView iv;

        public GroupViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_parent);
            iv = itemView.findViewById(R.id.iv_liteature);
        }
    }

    class ChildViewHolder extends ExpandableRecyclerView.ChildViewHolder {
        TextView name;

        public ChildViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_liteature_chile);
        }
    }
}
