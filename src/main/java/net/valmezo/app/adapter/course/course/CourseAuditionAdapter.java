/*
 * Lists audition subjects, each row showing a subject name above a nested vertical list of its
 * play items rendered by CourseAuditionTwoAdapter. One footer row follows, and it always reads
 * "没有更多了~". A tap in any nested row travels up through the inner adapter's EventT to this
 * adapter's EventT, carrying the tapped play item and the outer row's position. setEvent must be
 * called before items are tapped, since the nested callback calls it directly.
 */
package net.valmezo.app.adapter.course.course;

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
import net.valmezo.app.bean.course.AuditionBean;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class CourseAuditionAdapter extends RecyclerView.Adapter {
    /**
     * View type for the trailing footer; regular rows use the default type from the superclass.
     */
    private static final int FOOT_VIEW = 1;
    public Context mContext;
    private List<AuditionBean.DataBean> list;
    private Drawable placeholder;
    private EventT vent;
    private OnItemClickListener mListener;
    private RoundedBackgroundSpan span;


    public CourseAuditionAdapter(List<AuditionBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<AuditionBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public CourseAuditionAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            // Inflated with a null parent, so the root layout attributes in foot_item_layout are
            // not applied against the list.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        } else {
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.item_course_audition, parent, false);
            return new HandViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder viewHolder = (HandViewHolder) holder;
            AuditionBean.DataBean dataItemBean = list.get(position);
            viewHolder.collect_course_text.setText(dataItemBean.getS_name());
            List<AuditionBean.DataBean.PlayClBean> playCl = list.get(position).getPlayCl();
            // A new inner adapter and layout manager are created on every bind, so a recycled row
            // always shows the current subject's play list.
            CourseAuditionTwoAdapter courseAuditionTwoAdapter=new CourseAuditionTwoAdapter(playCl,mContext);
            viewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.collect_course_recyclerView.setAdapter(courseAuditionTwoAdapter);
            courseAuditionTwoAdapter.setEvent(new CourseAuditionTwoAdapter.EventT() {
                @Override
                public void joinClass(AuditionBean.DataBean.PlayClBean indexBean, int position1) {
                    // Passes the outer row position rather than the inner index position1. The
                    // receiver therefore learns which subject was tapped, but not which entry
                    // within it.
                    vent.joinClass(indexBean,position);
                }
            });
        }
    }


    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    //定义一个接口，用于回调点击事件
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);

    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer; an empty list still yields a count of 1,
        // showing only the footer.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果当前的是最后一个item就是底部，返回底部的样式
        if ((position + 1) == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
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
        void joinClass(AuditionBean.DataBean.PlayClBean indexBean, int position);

    }

    /**
     * 底部的加载更多
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_complete;
        private TextView load_text;
        private RelativeLayout foot_lin;
        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            // The progress bar and loading text are hidden for good, so this footer only ever
            // shows the end-of-list message.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
}
