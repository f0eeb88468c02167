/*
 * Backs an ExpandableListView of wrong-answer records grouped by type_id, laid out like
 * DoCollAdapter. Each group row shows a type label and expands its own group on click, and its
 * single child row hosts a RecyclerView of the group's sub-items through WrongItemAdapter. Tapping
 * a sub-item always opens DoExActivity directly, passing the sub-item's tq_id when the group's
 * type_id is 2 and its nid otherwise. No server round trip or shared click state is involved. Row
 * widths are fixed to the screen width read in the three-argument constructor.
 */
package net.valmezo.app.adapter.subject.wrong;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.subject.DoExActivity;
import net.valmezo.app.bean.topic.WrongBankBean;
import net.valmezo.app.bean.topic.WrongSubjectBean;
import net.valmezo.app.util.OtherUtils;

public class WrongAdapter extends BaseExpandableListAdapter {
    List<WrongSubjectBean.DataBean> grouplist;
    /**
     * Set only by the single-argument constructor; the list-building methods read grouplist
     * instead.
     */
    List<WrongBankBean> childList;

    Activity mContext;
    private int screenWidth;
    private ExpandableListView expandableListView;

    public WrongAdapter(List<WrongSubjectBean.DataBean> grouplist, Activity mContext, ExpandableListView expandableListView) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
        //获取屏幕宽度
        WindowManager wm = mContext.getWindowManager();
        // Width is read only once here, so it does not follow a later rotation or resize.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void setData(List<WrongSubjectBean.DataBean> grouplist) {
        this.grouplist = grouplist;
        // notifyDataSetChanged keeps the existing rows and rebinds them with the new list.
        notifyDataSetChanged();
    }
    public void setData() {
    }

    /**
     * Stores only childList, so grouplist, mContext and expandableListView stay null and
     * screenWidth stays 0. Every other method needs the three-argument constructor.
     */
    public WrongAdapter(List<WrongBankBean> childList) {
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group: the row holding the nested list of all the group's
        // sub-items.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child objects are never read; getChildView takes its data from the group bean.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Forces each row to the screen width captured in the constructor.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(param);
        if (grouplist != null && grouplist.size() > 0) {
            WrongSubjectBean.DataBean dataBean = grouplist.get(groupPosition);
            int type_id = dataBean.getType_id();
            // Only type_id values 1 to 8 set a label; other values leave the reused row's previous
            // text.
            if (type_id == 1) {
                holder.names.setText("历年真题");
            } else if (type_id == 2) {
                holder.names.setText("章节练习");
            } else if (type_id == 3) {
                holder.names.setText("模拟试题");
            } else if (type_id == 4) {
                holder.names.setText("未知");
            } else if (type_id == 5) {
                holder.names.setText("未知");
            } else if (type_id == 6) {
                holder.names.setText("月考");
            } else if (type_id == 7) {
                holder.names.setText("高频错题");
            } else if (type_id == 8) {
                holder.names.setText("高频考点");
            }
            // Bind hides bottom_view, while the click handler toggles bottom_views, so
            // bottom_views keeps whatever state the last click on a reused row gave it.
            holder.img_select.setVisibility(View.VISIBLE);
            holder.bottom_view.setVisibility(View.GONE);
            Log.e("tag", "getGroupView: " + holder.names.getText().toString() + "==" + type_id);
        }

        final ViewHolder finalHolder = holder;
        // Replaced on every bind, so the listener holds the latest isExpanded; the rebind after an
        // expand or collapse gives the next click the new state.
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    finalHolder.bottom_views.setVisibility(View.GONE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.iv_record_he));
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    finalHolder.bottom_views.setVisibility(View.VISIBLE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.iv_record_zhan));
                    // runOnUiThread runs the expansion at once when the click is already on the UI
                    // thread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expandableListView.expandGroup(groupPosition);
                            expandableListView.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderDetail viewHolderDetail;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            viewHolderDetail = new ViewHolderDetail(convertView);
            convertView.setTag(viewHolderDetail);
        } else {
            viewHolderDetail = (ViewHolderDetail) convertView.getTag();
        }

        AbsListView.LayoutParams param = new AbsListView.LayoutParams(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(param);
        final WrongSubjectBean.DataBean data = grouplist.get(groupPosition);

        if (data != null) {
            final List<WrongSubjectBean.DataBean.SqListBean> sq_list = data.getList();
            // A new item adapter is built per bind, and the listeners capture this bind's sq_list
            // and group bean.
            WrongItemAdapter iAdapter = new WrongItemAdapter(1, sq_list);
            // The RecyclerView lookup may yield null, so it is wired only when present.
            if (viewHolderDetail.project != null) {
                viewHolderDetail.project.setLayoutManager(new LinearLayoutManager(mContext));
                viewHolderDetail.project.setAdapter(iAdapter);
            }

            iAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only R.id.re clicks arrive here, as registered by WrongItemAdapter.convert.
                    switch (view.getId()) {
                        case R.id.re:
                            // The launch happens only when OtherUtils.isClickAllowed() returns true.
                            if (OtherUtils.isClickAllowed()) {
                                // type_id 2 identifies the target by the sub-item's tq_id, other
                                // types by its nid. Both branches share t_dotype 3, tag 3, style
                                // 3, h_type 2 and s_type "[-1]".
                                if (data.getType_id() == 2) {
                                    int tq_id=sq_list.get(position).getTq_id();
                                    Intent intent = new Intent(mContext, DoExActivity.class);
                                    intent.putExtra("t_dotype", 3);
                                    intent.putExtra("type", data.getType_id());
                                    intent.putExtra("tq_id",tq_id);
                                    intent.putExtra("tag", 3);
                                    intent.putExtra("style", 3);
                                    intent.putExtra("h_type", 2);
                                    intent.putExtra("s_type", "[-1]");
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, DoExActivity.class);
                                    intent.putExtra("t_dotype", 3);
                                    intent.putExtra("type", data.getType_id());
                                    intent.putExtra("tag", 3);
                                    intent.putExtra("n_id",sq_list.get(position).getNid());
                                    intent.putExtra("style", 3);
                                    intent.putExtra("h_type", 2);
                                    intent.putExtra("s_type", "[-1]");
                                    mContext.startActivity(intent);
                                }
                            }
                            break;
                    }
                }
            });

            iAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; sub-item taps are handled by the nested
        // RecyclerView's listeners instead.
        return false;
    }

    /**
     * Holder for the child row; only project is looked up.
     */
    static class ViewHolderDetail {
        TextView class_name;
        RecyclerView project;

        public ViewHolderDetail(final View view) {
            project = view.findViewById(R.id.recycleview);
        }
    }

    /**
     * Holder caching the group row's views once per inflated row.
     */
    static class ViewHolder {
        TextView name;
        TextView names;
        ImageView img_select;
        LinearLayout lin_expand;
        private View bottom_view, bottom_views;

        public ViewHolder(View view) {
            name = view.findViewById(R.id.name);
            names = view.findViewById(R.id.names);
            img_select = view.findViewById(R.id.sta_imag);
            lin_expand = view.findViewById(R.id.lin_expand);
            bottom_view = view.findViewById(R.id.bottom_view);
            bottom_views = view.findViewById(R.id.bottom_views);
        }
    }

}
