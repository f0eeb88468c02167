/*
 * Shows the same two-level literature data through a classic ExpandableListView adapter. Groups
 * are top-level beans showing a title, and children are the entries of each bean's getNext() list.
 * Group rows are reused through a tagged holder, while child rows look up their TextView on each
 * bind. Tapping a child's text opens ShowPdfActivity with that entry's url and title.
 */
package net.valmezo.app.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.bean.home.LiteratureBean;

public class LiteatureListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "ExpandableListviewAdapt";

    private Context context;
    private List<LiteratureBean.DataBean> firstItems;

    public LiteatureListAdapter(Context context, List<LiteratureBean.DataBean> firstItems) {
        this.context = context;
        this.firstItems = firstItems;
    }

    @Override
    public int getGroupCount() {
        return firstItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        List<LiteratureBean.DataItemBean> next = firstItems.get(groupPosition).getNext();
        // A null getNext() list counts as zero children, so such a group can still be shown and
        // expands to nothing.
        return next != null ? next.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return firstItems.get(groupPosition).getNext().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder gholder ;
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout_ size attributes on the row layout's root
            // are not applied, unlike child rows, which inflate against the parent.
            convertView = inf.inflate(R.layout.item_liteature_parent, null);
            gholder = new GroupViewHolder();
            gholder.parentTv = convertView.findViewById(R.id.tv_item_parent);
            convertView.setTag(gholder);
        } else {
            gholder = (GroupViewHolder) convertView.getTag();
        }
        gholder.parentTv.setText(firstItems.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Child rows carry no holder, so the TextView is found again on every bind.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liteature_child, parent, false);
        }
        // Matches getChildrenCount: a null list yields no children, so a child is only requested
        // when this list exists.
        if (firstItems.get(groupPosition).getNext() != null) {
            final LiteratureBean.DataItemBean childItem = firstItems.get(groupPosition).getNext().get(childPosition);
            TextView childTextView = convertView.findViewById(R.id.tv_item_liteature_chile);
            childTextView.setText(childItem.getTitle());
            // The listener sits on the TextView, not the whole row, so only taps on the text open
            // the document.
            childTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,ShowPdfActivity.class);
                    intent.putExtra("url",childItem.getUrl());
                    intent.putExtra("name",childItem.getTitle());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take selection and click events.
        return true;
    }

    static class GroupViewHolder {
        TextView parentTv;
    }

}
