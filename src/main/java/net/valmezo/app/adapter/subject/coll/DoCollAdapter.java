/*
 * Backs an ExpandableListView of collected questions grouped by type_id. Each group row shows a
 * label for its type and expands or collapses its own group on click, and its single child row
 * hosts a RecyclerView that lists the group's sub-items through DoCollItemAdapter. Tapping a
 * sub-item either opens DoExActivity at once with its nid or, for type_id 2, first asks
 * DoCollAdapterPresenter for details. Those details come back to onScuess because the adapter is
 * the presenter's view, and temptype carries the group type from the click to that callback. Row
 * widths are fixed to the screen width read once in the constructor.
 */
package net.valmezo.app.adapter.subject.coll;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.subject.DoCollActivity;
import net.valmezo.app.activity.subject.DoExActivity;
import net.valmezo.app.bean.topic.CollSubjectBean;
import net.valmezo.app.bean.topic.CollSubjectInfoBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.DoCollAdapterPresenter;
import net.valmezo.app.util.ErrorCodeUtill;
import net.valmezo.app.util.OtherUtils;
import net.valmezo.app.util.ToastUtil;

public class DoCollAdapter extends BaseExpandableListAdapter implements Contract.BaseView {
    /**
     * Group data, replaced by setData and read by position in every getter, so positions must stay
     * below its size and the list must not be null.
     */
    List<CollSubjectBean.DataBean> grouplist;
    /**
     * The concrete activity type is needed for startLogin in onScuess, as well as for resources,
     * runOnUiThread and starting activities.
     */
    DoCollActivity mContext;
    private int screenWidth;
    private int type;
    /**
     * Request headers passed unchanged to the presenter, alongside the per-click map that holds
     * the nid.
     */
    Map<String, Object> headers;
    /**
     * The list this adapter drives, kept so a group-row click can expand or collapse its own group
     * directly.
     */
    private ExpandableListView expandableListView;

    public DoCollAdapter(List<CollSubjectBean.DataBean> grouplist, DoCollActivity mContext, ExpandableListView expandableListView, int type, Map<String, Object> headers) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.type = type;
        this.headers = headers;
        this.expandableListView = expandableListView;
        //获取屏幕宽度
        WindowManager wm = mContext.getWindowManager();
        // Width is read only once here, so a later rotation or resize does not change the width
        // applied to rows.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void setData(List<CollSubjectBean.DataBean> grouplist) {
        this.grouplist = grouplist;
        // Invalidating tells observers the old data is gone, so the list rebuilds its rows from
        // the new list.
        notifyDataSetInvalidated();
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the row whose RecyclerView shows all of the group's
        // sub-items, so expanding a group reveals one nested list rather than many child rows.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child objects are never read by this adapter, because getChildView takes its data from
        // the group bean instead.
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
        // Ids are plain positions, which shift when the data changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag, and only a fresh inflate builds
        // a new one.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Forces each row to the screen width captured in the constructor, overriding the width
        // set by the layout.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(param);
        if (grouplist != null && grouplist.size() > 0) {
            CollSubjectBean.DataBean dataBean = grouplist.get(groupPosition);
            int type_id = dataBean.getType_id();
            // Only type_id values 1 to 8 set a label; any other value leaves whatever text the
            // reused row last showed.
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
            // Each bind shows the arrow and sets its drawable and bottom_views from the expanded
            // state.
            holder.img_select.setVisibility(View.VISIBLE);
            holder.img_select.setBackground(mContext.getResources().getDrawable(isExpanded ? R.mipmap.iv_record_zhan : R.mipmap.iv_record_he));
            holder.bottom_views.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            Log.e("tag", "getGroupView: " + holder.names.getText().toString() + "==" + type_id);
        }

        final ViewHolder finalHolder = holder;
        // The listener is replaced on every bind, so it holds the isExpanded and groupPosition of
        // the latest binding. After an expand or collapse the list rebinds the row, so the next
        // click sees the new state.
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
                    // Expansion is passed to runOnUiThread, which runs it at once when the click
                    // is already on the UI thread.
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
        // The child row gets all its content from this group bean's list.
        final CollSubjectBean.DataBean group = grouplist.get(groupPosition);

        if (group != null) {
            final List<CollSubjectBean.DataBean.SqListBean> sq_list = group.getList();
            // A fresh item adapter is built on every bind, and the listeners below capture this
            // bind's sq_list and group bean, so a click always refers to the data currently shown.
            DoCollItemAdapter iAdapter = new DoCollItemAdapter(1, sq_list);
            // The nested RecyclerView is looked up by id and may be null, so it is only wired when
            // present.
            if (viewHolderDetail.project != null) {
                viewHolderDetail.project.setLayoutManager(new LinearLayoutManager(mContext));
                viewHolderDetail.project.setAdapter(iAdapter);
            }

            iAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only R.id.re clicks reach this listener, because DoCollItemAdapter.convert
                    // registers that id as the clickable child.
                    switch (view.getId()) {
                        case R.id.re:
                            // The action runs only when OtherUtils.isClickAllowed() returns true.
                            if (OtherUtils.isClickAllowed()) {
                                CollSubjectBean.DataBean.SqListBean sqListBean = sq_list.get(position);
                                int nid = sqListBean.getNid();
                                // For type_id 2 the nid goes to the presenter and the activity is
                                // started later from onScuess, with temptype set first for that
                                // callback. Every other type opens DoExActivity right away with
                                // the nid and tag 4.
                                if (group.getType_id() == 2) {
                                    temptype = group.getType_id();
                                    // A new presenter is made per click with this adapter as its
                                    // view, so the result arrives in onScuess.
                                    DoCollAdapterPresenter presenter = new DoCollAdapterPresenter(DoCollAdapter.this);
                                    Map<String, Object> params = new HashMap();
                                    params.put("nid", nid);
                                    presenter.getNidData(headers, params);
                                } else {
                                    Intent intent = new Intent(mContext, DoExActivity.class);
                                    intent.putExtra("t_dotype", 2);
                                    intent.putExtra("type", group.getType_id());
                                    intent.putExtra("tag", 4);
                                    intent.putExtra("n_id", nid);
                                    intent.putExtra("style", 2);
                                    intent.putExtra("h_type", 1);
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
                    Log.e("tag", "onItemClick: ");
                    sq_list.get(position).getName();
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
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
     * Holder for the group row, caching the views found once per inflated row.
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
            bottom_view = view.findViewById(R.id.bottom_view);
            bottom_views = view.findViewById(R.id.bottom_views);
            img_select = view.findViewById(R.id.sta_imag);
            lin_expand = view.findViewById(R.id.lin_expand);
        }
    }

    /**
     * Type of the group whose nid lookup is in flight: written in the click handler before the
     * request and read in onScuess, so when requests overlap the last click's value is used.
     */
    private int temptype;

    @Override
    public void onScuess(Object object) {
        if (object instanceof CollSubjectInfoBean) {
            CollSubjectInfoBean infoBean = (CollSubjectInfoBean) object;
            if (infoBean.getCode() == 0) {
                if (infoBean.getData() != null) {
                    CollSubjectInfoBean.DataBean data = infoBean.getData();
                    if (data.getTq_id() > 0) {
                        Intent intent = new Intent(mContext, DoExActivity.class);
                        intent.putExtra("t_dotype", 2);
                        intent.putExtra("type", temptype);
                        intent.putExtra("tq_id", data.getTq_id());
                        intent.putExtra("tag", 3);
                        intent.putExtra("style", 2);
                        intent.putExtra("h_type", 1);
                        intent.putExtra("s_type", "[-1]");
                        mContext.startActivity(intent);
                    }
                }
            } else if (infoBean.getCode() == ErrorCodeUtill.LOGIN_EXPIRED) {
                mContext.startLogin(String.valueOf(infoBean.getCode()));
            } else {
                ToastUtil.showText(mContext, infoBean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String errorMessage) {

    }
}
