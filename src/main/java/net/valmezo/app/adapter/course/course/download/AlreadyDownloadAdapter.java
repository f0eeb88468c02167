/*
 * Shows downloaded courses grouped by subject type in a RecyclerView. Each row holds the type name
 * and a nested vertical RecyclerView, driven by AlreadyDownloadTwoAdapter, that lists that type's
 * subjects. A footer row reading 没有更多了~ is always appended after the data. When a subject in a
 * nested list is tapped, the child callback is forwarded through this adapter's EventT with the
 * outer row position added, so the host learns both the group index and the subject index. The
 * host must register EventT with setEvent before any nested tap, because the forwarding callback
 * calls it without a null check.
 */
package net.valmezo.app.adapter.course.course.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.DownloadToDownloadList;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class AlreadyDownloadAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private List<DownloadToDownloadList.SubjectTypeWithSubjects> list;
    public Context mContext;
    private EventT event;

    public AlreadyDownloadAdapter(List<DownloadToDownloadList.SubjectTypeWithSubjects> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the held list reference wholesale and redraws every row; the caller's list is kept
     * directly.
     */
    public void setData(List<DownloadToDownloadList.SubjectTypeWithSubjects> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public AlreadyDownloadAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    /**
     * 底部布局类型
     */
    private static final int FOOT_VIEW = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer view type gets a FootHolder; every other type becomes a HandViewHolder.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_already_download, parent, false);
        return new HandViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type check skips the footer, which needs no binding because FootHolder sets its text
        // once in its constructor.
        if (holder instanceof HandViewHolder) {
            final HandViewHolder handViewHolder = (HandViewHolder) holder;
            final DownloadToDownloadList.SubjectTypeWithSubjects subjectTypeWithSubjects = list.get(position);
            DownloadToDownloadList.SubjectType type = subjectTypeWithSubjects.getType();
            handViewHolder.collect_course_text.setText(type.getTypeName());
            List<DownloadToDownloadList.SubjectWithCourses> subjects = subjectTypeWithSubjects.getSubjects();
            if (subjects != null) {
                // A fresh child adapter and layout manager are created on every bind, so a
                // recycled row is given the current group's subjects rather than keeping the
                // previous group's.
                AlreadyDownloadTwoAdapter downloadTwoAdapter = new AlreadyDownloadTwoAdapter(subjects, mContext);
                handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                handViewHolder.collect_course_recyclerView.setAdapter(downloadTwoAdapter);
                downloadTwoAdapter.setEvent(new AlreadyDownloadTwoAdapter.EventT() {
                    @Override
                    public void joinClass(DownloadToDownloadList.SubjectWithCourses subjectWithCourses, int childPosition) {
                        // position is the outer index captured when this row was bound, paired
                        // with the child index reported by the nested adapter.
                        event.joinClass(subjectWithCourses, position, childPosition);
                    }
                });
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    //显示总条数
    @Override
    public int getItemCount() {
        // One extra slot holds the footer: with 3 groups the count is 4, and position 3 is the
        // footer.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为foot_view
        if (position + 1 == getItemCount()) {
            // Data rows fall through to RecyclerView's default type 0, which differs from
            // FOOT_VIEW, so the two holder kinds are never mixed.
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View view) {
            super(view);
            mTvFoot = view.findViewById(R.id.mtv_foot);
            load_text = view.findViewById(R.id.load_text);
            load_complete = view.findViewById(R.id.load_complete);
            // The footer only ever shows the fixed end message; the progress bar and loading text
            // are hidden at construction.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_text = view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface EventT {
        void joinClass(DownloadToDownloadList.SubjectWithCourses subjectWithCourses, int parentPosition, int childPosition);
    }
}
