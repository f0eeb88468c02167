/*
 * Shows a course's lessons as RecyclerView rows, followed by one footer that always reads that
 * nothing more is left. Each row's watch progress comes from watching_at divided by play_duration,
 * and its length in minutes comes from DateUtil.changeMinute. A live_status of 2 turns the row
 * into a replay-being-generated entry, with a tag, a replay icon and a click that only shows a
 * toast. getItemCount and getItemViewType together reserve the slot just past the list for the
 * footer, and onBindViewHolder fills only real rows. All other row clicks go to the listener set
 * through setOnItemClickListener, if one is set.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.CourseTabBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class CourseListAdapter extends RecyclerView.Adapter {

    /**
     * View type for the footer; lesson rows use the default type 0 that the superclass returns.
     */
    private static final int FOOT_VIEW = 1;
    public  Context mContext;
    private OnItemClickListener mListener;
    private List<CourseTabBean.DataBean.ListBean>list;
    private Drawable placeholderDrawable;

    public  CourseListAdapter(List<CourseTabBean.DataBean.ListBean>list, Context context){
        this.list=list;
        this.mContext=context;
    }
    /**
     * Swaps the list reference and redraws everything, including the footer.
     */
    public void setData( List<CourseTabBean.DataBean.ListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            // The footer is inflated with no parent, so layout params on the root of its XML are
            // not applied.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseListAdapter.HandViewHolder){
        CourseListAdapter.HandViewHolder viewHolder = (CourseListAdapter.HandViewHolder) holder;
        CourseTabBean.DataBean.ListBean bean = list.get(position);
        String play_instructor = bean.getPlay_instructor();


        // Percentage watched; for example, 1200 of 4000 gives 30.0. A value between 0 and 1, such
        // as 30 of 4000 = 0.75, is shown as 1% so that a little watching does not read as 0%.
        Double watchedPercent=Double.valueOf(bean.getWatching_at())/Double.valueOf(bean.getPlay_duration())*100;
        if (watchedPercent>0&&watchedPercent<1){
            viewHolder. copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
            viewHolder. copy_sow_catalogue_ash_plan_text.setText("已看1%");
            viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
        }else {
            // intValue truncates, so 85.9 becomes 85 and keeps the bright icon; from 86 upward the
            // row shows the ash icon.
            Integer watchedPercentInt = watchedPercent.intValue();
            if (watchedPercentInt>85){
                viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_ash_img);
            }else {
                viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
            }
            // A truncated value of 0 hides the progress text; any other value shows it, for
            // example "已看：30%".
            if (watchedPercentInt==0){
                viewHolder. copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
            }else {
                viewHolder. copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                viewHolder. copy_sow_catalogue_ash_plan_text.setText("已看："+watchedPercentInt+"%");
            }
        }

        int minute = DateUtil.changeMinute(bean.getPlay_duration());
        viewHolder.copy_sow_catalogue_ash_time_text.setText("时长："+minute+"分钟");
        viewHolder. copy_sow_catalogue_ash_hand_text.setText(play_instructor);
        int live_status = bean.getLive_status();
        String play_name = bean.getPlay_name();
        // Runs after the progress icon is chosen, so for status 2 the replay icon overrides it and
        // the duration line is hidden. Every other status makes the duration visible again, which
        // a recycled holder needs.
        if(live_status == 2){
            // 直播状态 2：回放生成中
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(" "+"回放生成中"+" ");
            // The span covers characters 0 to 6 of " 回放生成中 ": the leading space and the five
            // characters. The trailing space and the name after it stay without the rounded
            // background.
            ssb.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(mContext,R.color.view_gray), ContextCompat.getColor(mContext,R.color.huisu)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
            ssb.append(play_name);
            viewHolder.copy_sow_catalogue_ash_title.setText(ssb);
            viewHolder.copy_sow_catalogue_ash_time_text.setVisibility(View.GONE);
            viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_huifang);
        }else {
            viewHolder.copy_sow_catalogue_ash_time_text.setVisibility(View.VISIBLE);
            viewHolder.copy_sow_catalogue_ash_title.setText(play_name);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // The status is read from the bean when the click happens. Status 2 ends in a toast
            // and never reaches the listener.
            if(bean.getLive_status() == 2){
                ToastUtil.showText(mContext,"回放生成中,请耐心等待");
            }else if (mListener != null) {
                mListener.OnItemClick(v, position);
            }
        }
    });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows a single footer row.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Same as position == list.size(), the one slot after the last lesson.
        if (position+1 == list.size()+1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView copy_sow_catalogue_ash_title,copy_sow_catalogue_ash_plan_text,copy_sow_catalogue_ash_time_text,
        copy_sow_catalogue_ash_hand_text;
        ImageView copy_sow_catalogue_ash_img,copy_sow_catalogue_ash_hand_img_text,copy_sow_catalogue_bright_img;

        public HandViewHolder(View view) {
            super(view);
            copy_sow_catalogue_ash_img = view.findViewById(R.id.iv_course_list_item_state);
            copy_sow_catalogue_bright_img = view.findViewById(R.id.iv_course_list_item_state1);
            copy_sow_catalogue_ash_title = view.findViewById(R.id.tv_course_list_item_title);
            copy_sow_catalogue_ash_plan_text = view.findViewById(R.id.tv_course_list_item_plan);
            copy_sow_catalogue_ash_time_text = view.findViewById(R.id.tv_course_list_item_time);
            copy_sow_catalogue_ash_hand_img_text = view.findViewById(R.id.iv_course_list_item_head);
            copy_sow_catalogue_ash_hand_text = view.findViewById(R.id.tv_course_list_item_teacher);

        }
    }
    /**
     * Fixed end-of-list footer: the progress bar and loading text are hidden, and the completion
     * text is always shown with the same message.
     */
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
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

}
