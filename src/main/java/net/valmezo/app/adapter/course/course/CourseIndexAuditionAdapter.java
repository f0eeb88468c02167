/*
 * Binds a list of audition lessons to a RecyclerView. Each row shows the lesson name, a teacher
 * line when there is one, and an image loaded through GlideUtils. Its join button hands the bean
 * and position to the EventT callback. The list is held by reference and replaced as a whole
 * through setData, which redraws every row. setEvent has to be called before any join button is
 * tapped, because the button's handler calls the event field directly.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.IndexAuditionListBean;
import net.valmezo.app.util.GlideUtils;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class CourseIndexAuditionAdapter extends RecyclerView.Adapter {

    public  Context mContext;
    private OnItemClickListener mListener;
    private List<IndexAuditionListBean.DataBean>list;
    private Drawable placeholderDrawable;
    private RoundedBackgroundSpan span;
    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to
     * that list show up only after the adapter is notified.
     */
    public  CourseIndexAuditionAdapter(List<IndexAuditionListBean.DataBean>list,Context context){
        this.list=list;
        this.mContext=context;
    }

    public void setData( List<IndexAuditionListBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    private EventT event;
    /**
     * Returns this, so the call can be chained right after the constructor.
     */
    public CourseIndexAuditionAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params and RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_audition_index, parent, false);
        return new CourseIndexAuditionAdapter.HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseIndexAuditionAdapter.HandViewHolder viewHolder = (CourseIndexAuditionAdapter.HandViewHolder) holder;
        IndexAuditionListBean.DataBean bean = list.get(position);
        viewHolder. tv_course_audition_title.setText(bean.getName());
        // A teacher that is null, empty or only whitespace hides the name line, rather than
        // showing the "讲师:" prefix with nothing after it.
        if(bean.getTeacher() == null || bean.getTeacher().trim().length() == 0){
            viewHolder. tv_course_audition_name.setVisibility(View.GONE);
        }else {
            viewHolder. tv_course_audition_name.setVisibility(View.VISIBLE);
            viewHolder. tv_course_audition_name.setText("讲师:" + bean.getTeacher());
        }
        GlideUtils.displayImg(mContext,bean.getImg_url(),viewHolder.iv_course_audition_index);
        // Hides the divider under the last row; with five items, only position 4 loses it.
        if(position == (list.size() - 1)){
            viewHolder.view_course_audition_index.setVisibility(View.GONE);
        }else {
            viewHolder.view_course_audition_index.setVisibility(View.VISIBLE);
        }
//        到课页面
       viewHolder. tv_course_audition_immediately.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               event.joinClass(bean,position);
           }
       });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_course_audition_title,tv_course_audition_name,tv_course_audition_immediately;
        ImageView iv_course_audition_index;
        View view_course_audition_index;

        public HandViewHolder(View view) {
            super(view);
            tv_course_audition_title = view.findViewById(R.id.tv_course_audition_title);
            tv_course_audition_name = view.findViewById(R.id.tv_course_audition_name);
            iv_course_audition_index = view.findViewById(R.id.iv_course_audition_index);
            tv_course_audition_immediately = view.findViewById(R.id.tv_course_audition_immediately);
            view_course_audition_index = view.findViewById(R.id.view_course_audition_index);
        }
    }
    /**
     * Callback the join button reports to, with the row's bean and its adapter position.
     */
    public interface  EventT{
        void joinClass(IndexAuditionListBean.DataBean bean,int position);
    }
    /**
     * ImageSpan that draws its drawable centred vertically on the surrounding text line and
     * shifted up 3 px.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // ascent is negative, so (y + ascent + y + descent) / 2 is the middle of the text
            // line, and subtracting half the drawable's height centres the drawable on it.
            // Example: y 100, ascent -30 and descent 8 give 178 / 2 = 89; a 40 px tall drawable
            // gives 89 - 20 = 69, drawn at 66.
            int doubledCentreY = y + y + fm.descent + fm.ascent;
            int transY = doubledCentreY / 2 - b.getBounds().bottom / 2;
            // save and restore keep this translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
