/*
 * Lists lessons followed by one footer row that always shows a fixed end-of-list text. Each lesson
 * row shows the instructor, a watched percentage, the duration and the title. When live_status is
 * 2, the title gets a rounded badge and the row uses a replay icon. getItemViewType marks the
 * final position as FOOT_VIEW, so positions 0 to size-1 map onto list entries. A tap on a lesson
 * reports its position to the OnItemClickListener, which is read at click time so it can be set
 * after binding.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import net.valmezo.app.view.RoundedBackgroundSpan;

public class LiveLessonAdapter extends RecyclerView.Adapter {
    private static final int FOOT_VIEW = 1;
    private List<CourseTabBean.DataBean.ListBean> list;
    public Context mContext;

    public LiveLessonAdapter(List<CourseTabBean.DataBean.ListBean> myToolBeans, Context context) {
        list = myToolBeans;
        mContext = context;
    }

    public void setData(List<CourseTabBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // The footer is inflated with a null parent, so layout params from its root element are
        // dropped and RecyclerView supplies defaults.
        if (viewType == FOOT_VIEW) {
            //最后的加载更多
            view = View.inflate(mContext, R.layout.foot_item_layout, null);
            holder = new FootHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
            holder = new HandViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder h = (HandViewHolder) holder;

            String playInstructor = list.get(position).getPlay_instructor();
            // A null or empty instructor hides both the avatar and the name. Because holders are
            // recycled, the other branch must make them visible again.
            if (TextUtils.isEmpty(playInstructor)) {
                h.live_lesson_hand_img_text.setVisibility(View.GONE);
                h.live_lesson_hand_text.setVisibility(View.GONE);
            } else if (playInstructor.length() > 0) {
                String substring = playInstructor.substring(playInstructor.length() - 1);
                h.live_lesson_hand_img_text.setVisibility(View.VISIBLE);
                h.live_lesson_hand_text.setVisibility(View.VISIBLE);
                h.live_lesson_hand_text.setText(list.get(position).getPlay_instructor());
            }

            int playDuration = list.get(position).getPlay_duration();
            // The progress is watching_at over play_duration times 100, computed in double. For
            // example, 30 of 600 gives 5.0, shown as "已看5%".
            Double watchedPercent = Double.valueOf(list.get(position).getWatching_at()) / Double.valueOf(list.get(position).getPlay_duration()) * 100;
            // A fraction below one percent is rounded up to 1%, so 3 of 600 (0.5) shows "已看1%"
            // instead of being hidden.
            if (watchedPercent > 0 && watchedPercent < 1) {
                h.live_lesson_plan_text.setVisibility(View.VISIBLE);
                h.live_lesson_plan_text.setText("已看1%");
                h.live_lesson_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
            } else {
                // intValue truncates, so 85.9 becomes 85 and keeps the bright icon, while 86 or
                // more switches to the ash icon.
                Integer watching = watchedPercent.intValue();
                if (watching > 85) {
                    h.live_lesson_img.setImageResource(R.mipmap.copy_sow_catalogue_ash_img);
                } else {
                    h.live_lesson_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
                }

                // Exactly 0% (truncated) hides the progress text.
                if (watching == 0) {
                    h.live_lesson_plan_text.setVisibility(View.GONE);
                } else {
                    h.live_lesson_plan_text.setVisibility(View.VISIBLE);
                    h.live_lesson_plan_text.setText("已看" + watching + "%");
                }

            }

            int time = DateUtil.changeMinute(playDuration);
            h.live_lesson_time_text.setText("时长：" + time + "分钟");

            String playName = list.get(position).getPlay_name();
            // This branch runs after the progress icon is chosen, so the replay icon set here
            // overrides it and the duration is hidden.
            if (list.get(position).getLive_status() == 2) {
                //回放生成中
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(playName);
                RoundedBackgroundSpan span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext, R.color.view_gray),
                        ContextCompat.getColor(mContext, R.color.huisu));
                ssb.append(" ");
                ssb.append(new StringBuilder().append(" ").append("回放生成中").append(" ").toString());
                // The span starts right after the title. For a three-character title it covers
                // index 3 to the end, meaning the separator space and the padded status label.
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the badge.
                ssb.setSpan(span, playName.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                h.live_lesson_title.setText(ssb);
                h.live_lesson_time_text.setVisibility(View.GONE);
                h.live_lesson_img.setImageResource(R.mipmap.copy_sow_huifang);
            } else {
                h.live_lesson_title.setText(playName);
                // The duration is made visible again, since a recycled holder may have hidden it
                // in the branch above.
                h.live_lesson_time_text.setVisibility(View.VISIBLE);
            }
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * An ImageSpan that draws its drawable centred on the text line rather than on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        //通过构造方法传入参数
        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - drawable.getBounds().bottom / 2);//计算y方向的位移
            // save and restore keep this translation from shifting whatever the canvas draws next.
            canvas.save();
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }

    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. All other positions use the default view type 0.
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Configured once at construction. The progress bar and loading text are hidden and the fixed
     * no-more text is shown, so binding never touches it.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    /**
     * Caches one lesson row's views. The progress, duration and instructor views are toggled
     * visible or gone on every bind.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView live_lesson_ash_img;
        ImageView live_lesson_img;
        TextView live_lesson_title;//课程课次标题
        TextView live_lesson_plan_text;//学习进度(已看100%)
        TextView live_lesson_time_text;//展示时长字段(时长：150分钟)
        ImageView live_lesson_hand_img_text;//头像图片
        TextView live_lesson_hand_text;//讲师名称

        public HandViewHolder(View view) {
            super(view);
            live_lesson_ash_img = view.findViewById(R.id.iv_course_list_item_state);
            live_lesson_img = view.findViewById(R.id.iv_course_list_item_state1);
            live_lesson_title = view.findViewById(R.id.tv_course_list_item_title);
            live_lesson_plan_text = view.findViewById(R.id.tv_course_list_item_plan);
            live_lesson_time_text = view.findViewById(R.id.tv_course_list_item_time);
            live_lesson_hand_img_text = view.findViewById(R.id.iv_course_list_item_head);
            live_lesson_hand_text = view.findViewById(R.id.tv_course_list_item_teacher);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
