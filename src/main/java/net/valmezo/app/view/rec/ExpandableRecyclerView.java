/*
 * A RecyclerView of groups that open and close (the laws and regulations list). Its adapter is an
 * ExpandableAdapter that tells the groups and their children; a tap on a group row shows or hides
 * that group's children under it and calls onGroupStateChanged with the group's holder. The
 * optional listeners given to setAdapter hear group taps (returning true keeps the group as it
 * is) and child taps.
 */
package net.valmezo.app.view.rec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Group rows and the children of open groups share one flat list of positions; the adapter maps a
 * flat position back to (group, child) on every call, so it keeps no cached layout.
 */
public class ExpandableRecyclerView extends RecyclerView {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public interface OnGroupClickListener {
        boolean onGroupClick(ExpandableRecyclerView parent, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(ExpandableRecyclerView parent, int groupPosition, int childPosition);
    }

    public ExpandableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the adapter its back-reference and listeners before attaching it; attached with the
     * plain setAdapter instead, it has no listeners and passes a null parent.
     */
    public void setAdapter(ExpandableAdapter<?, ?> adapter, OnGroupClickListener groupClickListener,
                           OnChildClickListener childClickListener) {
        adapter.parent = this;
        adapter.groupClickListener = groupClickListener;
        adapter.childClickListener = childClickListener;
        setAdapter(adapter);
    }

    public abstract static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public abstract static class ChildViewHolder extends RecyclerView.ViewHolder {
        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public abstract static class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the indices of open groups. They are keyed by index, so if the groups behind the
         * adapter change, the same indices stay open.
         */
        private final Set<Integer> expanded = new HashSet<>();
        private ExpandableRecyclerView parent;
        private OnGroupClickListener groupClickListener;
        private OnChildClickListener childClickListener;

        public abstract int getGroupCount();

        public abstract int getChildCount(int groupPosition);

        public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

        public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindGroupViewHolder(GVH holder, int groupPosition, boolean isExpand);

        public abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition, boolean isLastChild);

        /** A group was opened or closed by a tap. */
        public void onGroupStateChanged(GVH holder, int groupPosition, boolean isExpand) {
        }

        public boolean isGroupExpanded(int groupPosition) {
            return expanded.contains(groupPosition);
        }

        @Override
        public int getItemCount() {
            // Take three groups with 2, 0 and 4 children, with only group 2 open: 1 + 1 + (1 + 4)
            // = 7 rows.
            int count = 0;
            for (int g = 0; g < getGroupCount(); g++) {
                count += 1 + (isGroupExpanded(g) ? getChildCount(g) : 0);
            }
            return count;
        }

        /**
         * {group, child} of a flat position; child is -1 for a group row.
         */
        private int[] locate(int position) {
            for (int g = 0; g < getGroupCount(); g++) {
                if (position == 0) {
                    return new int[]{g, -1};
                }
                position--;
                int children = isGroupExpanded(g) ? getChildCount(g) : 0;
                if (position < children) {
                    return new int[]{g, position};
                }
                position -= children;
            }
            // Reached only for a position at or past getItemCount.
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getItemViewType(int position) {
            return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than TYPE_GROUP gets a child holder, and the subclass receives 0
            // or 1 as viewType.
            return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            final int group = at[0];
            if (at[1] < 0) {
                // These casts hold only if the subclass builds a GVH for group rows and a CVH for
                // child rows.
                final GVH groupHolder = (GVH) holder;
                // The listener is set again on each bind, so the group index it captures matches
                // what the recycled holder now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(groupHolder, group);
                    }
                });
                onBindGroupViewHolder(groupHolder, group, isGroupExpanded(group));
            } else {
                final int child = at[1];
                // Without a child listener, child rows get no click listener; a child-type holder
                // is only ever bound here, so it never carries a stale one.
                if (childClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            childClickListener.onChildClick(parent, group, child);
                        }
                    });
                }
                // A child is last when its index is count - 1: with 4 children, child 3.
                onBindChildViewHolder((CVH) holder, group, child, child == getChildCount(group) - 1);
            }
        }

        private void toggle(GVH holder, int group) {
            // A listener that returns true takes the tap: the group keeps its state and
            // onGroupStateChanged is not called.
            if (groupClickListener != null && groupClickListener.onGroupClick(parent, group)) {
                return;
            }
            int position = holder.getAdapterPosition();
            // The holder's position is read at tap time; while the row is being removed or laid
            // out it is NO_POSITION, and the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int children = getChildCount(group);
            boolean open = !isGroupExpanded(group);
            if (open) {
                expanded.add(group);
                // The children go directly after the group row. The same getChildCount value is
                // inserted here and later removed, so a group's child count should stay the same
                // while it is open unless the adapter is notified.
                notifyItemRangeInserted(position + 1, children);
            } else {
                expanded.remove(group);
                notifyItemRangeRemoved(position + 1, children);
            }
            // Runs after the notify, with the new state: true when the group was just opened.
            onGroupStateChanged(holder, group, open);
        }
    }
}
