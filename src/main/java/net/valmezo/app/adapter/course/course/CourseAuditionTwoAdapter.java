/*
 * Renders the play items of one audition subject. Each row shows a title led by an inline audition
 * badge, a duration in minutes, the play name and, when present, an instructor name with its last
 * character shown separately. Taps go to the EventT set through setEvent, which
 * CourseAuditionAdapter supplies when it nests this list, so setEvent must come before any tap.
 * CenterAlignImageSpan draws the badge centred on the text line instead of sitting on the
 * baseline.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.AuditionBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class CourseAuditionTwoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<AuditionBean.DataBean.PlayClBean> list;
    private EventT event;
    private OnItemClickListener mListener;
    private Drawable auditionIcon;
    private RoundedBackgroundSpan span;

    public CourseAuditionTwoAdapter(List<AuditionBean.DataBean.PlayClBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<AuditionBean.DataBean.PlayClBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public CourseAuditionTwoAdapter setEvent(EventT vent) {
        this.event = vent;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_course_audition_two, parent, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder viewHolder = (HandViewHolder) holder;
        final AuditionBean.DataBean.PlayClBean dataItemBean = list.get(position);

        // The play duration is converted by DateUtil.changeMinute, and the result is shown as a
        // number of minutes.
        int times = DateUtil.changeMinute(dataItemBean.getPlay_duration());
        viewHolder.course_audition_time.setText("时长：" + times + "分钟");


        // A null or empty instructor hides both instructor views. A non-empty name shows both, with
        // only its last character in the hand text; for example, a name ending in X shows X.
        if (dataItemBean.getPlay_instructor() == null || dataItemBean.getPlay_instructor().length() == 0) {
            viewHolder.course_audition_text.setVisibility(View.GONE);
            viewHolder.course_audition_hand_text.setVisibility(View.GONE);
        } else {
            String play_instructor = dataItemBean.getPlay_instructor();
            if (play_instructor.length() > 0) {
                String sub = play_instructor.substring(play_instructor.length() - 1);
                viewHolder.course_audition_text.setVisibility(View.VISIBLE);
                viewHolder.course_audition_hand_text.setVisibility(View.VISIBLE);
                viewHolder.course_audition_hand_text.setText(sub);
                viewHolder.course_audition_text.setText(dataItemBean.getPlay_instructor());
            }
        }
        // The badge drawable is fetched again on every bind and stored in the field before its
        // bounds are set.
        auditionIcon = mContext.getResources().getDrawable(R.mipmap.course_audition_img);

        int width = DensityUtil.dp2px(mContext, 40);
        int height = DensityUtil.dp2px(mContext, 16);

        // Two leading spaces are added: the first is covered by the badge span below, and the
        // second separates the badge from the title text.
        String newTitle = "  " + dataItemBean.getPlay_name();

        SpannableString spannableString = new SpannableString(newTitle);


        // Sizes the badge to 40 by 16 dp, converted to pixels with DensityUtil, because an
        // ImageSpan draws its drawable at the drawable's bounds.
        auditionIcon.setBounds(0, 0, width, height);


        CenterAlignImageSpan icon0Span = new CenterAlignImageSpan(auditionIcon);
        // The span covers only index 0, the first of the two spaces.
        spannableString.setSpan(icon0Span, 0, 1, 1);

        // Adds 12 px of extra spacing between wrapped title lines, with the spacing multiplier
        // left at 1.
        viewHolder.name.setLineSpacing(12f, 1f);
        viewHolder.name.setText(spannableString);

        // The year view is always hidden for these rows.
        viewHolder.tv_course_audition_year.setVisibility(View.GONE);
        viewHolder.tv_course_audition_name.setText(dataItemBean.getPlay_name());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the item and its position within this nested list; CourseAuditionAdapter
                // replaces that position with its own row position before passing it on.
                event.joinClass(dataItemBean, position);
            }
        });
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
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView course_audition_time;
        TextView course_audition_hand_text;
        TextView course_audition_text;
        ImageView course_audition_hand_img;
        TextView tv_course_audition_name;
        TextView tv_course_audition_year;

        public HandViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            course_audition_time = view.findViewById(R.id.course_audition_time);
            course_audition_hand_img = view.findViewById(R.id.course_audition_hand_img);
            course_audition_hand_text = view.findViewById(R.id.course_audition_hand_text);
            course_audition_text = view.findViewById(R.id.course_audition_text);
            tv_course_audition_name = view.findViewById(R.id.tv_course_audition_name);
            tv_course_audition_year = view.findViewById(R.id.tv_course_audition_year);
        }
    }

    public interface EventT {
        void joinClass(AuditionBean.DataBean.PlayClBean indexBean, int position);

    }

    /**
     * 我们自己希望实现的 居中
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the centre of the text line, the average of baseline plus descent and baseline
            // plus ascent, and subtracts half the drawable height. For example, y 50, ascent -40
            // and descent 10 give 35, and a 48 px tall badge then gives 35 - 24 = 11.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            // The drawable is drawn 3 px above the computed position; save and restore stop this
            // translation from affecting later drawing on the canvas.
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }


}
