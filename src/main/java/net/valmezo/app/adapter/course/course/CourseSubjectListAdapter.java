/*
 * Lists subjects as RecyclerView rows, with one fixed footer after the last row. Binding splits a
 * comma-separated teacher string into up to three name slots and builds the display name from the
 * year and name, adding a live-lesson icon for s_typ 2. It also wires two clicks. The handout text
 * opens JiangYiActivity when both storage permissions are granted, and otherwise shows an
 * AuthorityDialog asking for them. A tap on the row itself calls the registered
 * OnItemClickListener. The activity is taken from the fragment once, in the constructor, and is
 * then used for inflating, for resources and for starting activities.
 */
package net.valmezo.app.adapter.course.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.jiangyi.JiangYiActivity;
import net.valmezo.app.bean.course.ClassBean;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.view.AuthorityDialog;

public class CourseSubjectListAdapter extends RecyclerView.Adapter {

    private static final int FOOT_VIEW = 1;
    public Activity activity;
    private OnItemClickListener mListener;
    private List<ClassBean.DataBean.ListBean>list;

    /**
     * The activity is read only here, so the fragment must already be attached when the adapter is
     * built.
     */
    public  CourseSubjectListAdapter(List<ClassBean.DataBean.ListBean>list, CourseFragment mContext){
        this.list=list;
        this.activity=mContext.getActivity();
    }
    public void setData( List<ClassBean.DataBean.ListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            Log.e("tag","onCreateViewHolder:FOOT_VIEW ");
            // The footer is inflated with no parent, so layout params on the root of its XML are
            // not applied.
            View view = View.inflate(activity, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }

        Log.e("tag","onCreateViewHolder: " );
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_subject, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseSubjectListAdapter.HandViewHolder){
        CourseSubjectListAdapter.HandViewHolder viewHolder = (CourseSubjectListAdapter.HandViewHolder) holder;
        ClassBean.DataBean.ListBean bean = list.get(position);
        String tNames = bean.getTNames();
        // Splits on commas and drops empty pieces, so "a,,b," yields [a, b].
        if (!TextUtils.isEmpty(tNames)){
            String[] split = tNames.split("\\,");
            List<String>  stringList=new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])){
                    stringList.add(split[i]);
                }
            }
            // Each pass sets all three slots from the list size alone, so the outcome equals one
            // pass. With two names, slots a and b show them and c is hidden; with four or more,
            // only the first three appear.
            for (int i = 0; i < Math.max(1, stringList.size()); i++) {
                if (stringList.size()>=1){
                    viewHolder.course_headimg_text_a.setText(stringList.get(0));
                    viewHolder.course_headimg_text_a.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.course_headimg_text_a.setVisibility(View.GONE);
                }
                if (stringList.size()>=2){
                    viewHolder.course_headimg_text_b.setVisibility(View.VISIBLE);
                    viewHolder.course_headimg_text_b.setText(stringList.get(1));
                }else {
                    viewHolder.course_headimg_text_b.setVisibility(View.GONE);
                }
                if (stringList.size()>=3){
                    viewHolder.course_headimg_text_c.setVisibility(View.VISIBLE);
                    viewHolder.course_headimg_text_c.setText(stringList.get(2));
                }else {
                    viewHolder.course_headimg_text_c.setVisibility(View.GONE);
                }
            }
        }else {
            // With no teacher string, all three name slots are hidden.
            viewHolder.course_headimg_text_c.setVisibility(View.GONE);
            viewHolder.course_headimg_text_b.setVisibility(View.GONE);
            viewHolder.course_headimg_text_a.setVisibility(View.GONE);
        }

        if (bean != null) {
            viewHolder.course_play_text.setText("共" + bean.getCount() + "课次");
        }
        // The icon is sized to 40 by 16 dp, converted to pixels. Its bounds are set only in the
        // live branch below, where the icon is used.
        Drawable drawable = activity.getResources().getDrawable(R.mipmap.course_live_lesson);
        int width = DensityUtil.dp2px(activity,40.0f);
        int height = DensityUtil.dp2px(activity,16.0f);
        String s_name = bean.getS_name();
        // s_year and displayName are fields, but every bind overwrites them before reading them,
        // so no value carries over from one row to the next.
        s_year = bean.getS_year();
        int s_typ = bean.getS_typ();
        // A non-zero year is put in front of the name with no separator; a year of 0 means the
        // name is shown alone.
        if(s_year != 0){
           displayName = s_year+s_name;
        }else {
            displayName = s_name;
        }
           if(s_typ == 2){ //显示直播图片
               // Two leading spaces: the span replaces the first (index 0 to 1) with the icon, and
               // the second separates the icon from the name.
               String name = "  " + displayName;
                SpannableString ss = new SpannableString(name);
                 drawable.setBounds(0, 0, width, height);
                // CenterAlignImageSpan draws the icon centred on the text line, not sitting on the
                // baseline.
                ss.setSpan(new CenterAlignImageSpan(drawable), 0, 1, ImageSpan.ALIGN_BASELINE);
                // Adds 12 px between lines, keeping the normal line height (multiplier 1.0).
                viewHolder.tvName.setLineSpacing(12,1.0f);
                viewHolder. tvName.setText(ss);
           }else {
               viewHolder.tvName.setLineSpacing(viewHolder.nameSpacingExtra, viewHolder.nameSpacingMult);
               viewHolder. tvName.setText(displayName);
           }
        viewHolder. course_item_left_text.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Read and write storage must both be granted. If either is missing, the
                // permission dialog opens instead of the handout screen.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    int sid=bean.getS_id();
                    Intent intent = new Intent(activity, JiangYiActivity.class);
                    // Sends the subject id as "sid" and the plain s_name as "videoTitle", not the
                    // name with the year in front.
                    intent.putExtra("sid",sid);
                    intent.putExtra("videoTitle",bean.getS_name());
                    activity.startActivity(intent);
                } else {
                    new AuthorityDialog("查看讲义",  activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                }
            }
        });
        // The whole row passes its bind-time position to the listener, and does nothing if no
        // listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mListener != null) {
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
        // One extra slot for the footer, so an empty list still shows the footer.
        return list.size()+1;
    }
    private int s_year;
    private String displayName;
    private static final int DATALIST = 2;
    @Override
    public int getItemViewType(int position) {
        // Same as position == list.size(), the one slot after the last subject.
        if (list!=null&&position+1 == list.size()+1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,course_headimg_text_a,course_headimg_text_b,course_headimg_text_c,
                course_item_left_text,course_play_text,course_goon_study;
        ImageView iv_course_list_item;
        float nameSpacingExtra, nameSpacingMult;

        public HandViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_course_subject_name);
            nameSpacingExtra = tvName.getLineSpacingExtra();
            nameSpacingMult = tvName.getLineSpacingMultiplier();
            course_goon_study = view.findViewById(R.id.course_goon_study);
            iv_course_list_item = view.findViewById(R.id.iv_course_list_item);
            course_headimg_text_a = view.findViewById(R.id.course_headimg_text_a);
            course_headimg_text_b = view.findViewById(R.id.course_headimg_text_b);
            course_headimg_text_c = view.findViewById(R.id.course_headimg_text_c);
            course_play_text = view.findViewById(R.id.course_play_text);
            course_item_left_text = view.findViewById(R.id.course_item_left_text);
        }
    }
    /**
     * Fixed end-of-list footer: the progress bar and loading text are hidden, and the completion
     * text is always shown.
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
            // line. Subtracting half the drawable's bottom bound centres the icon. Example: y 100,
            // ascent -30 and descent 8 give 89; with an icon 40 px tall, 89 - 20 = 69, drawn at 66
            // after the 3 px shift.
            int doubledCentreY = y + y + fm.descent + fm.ascent;
            int transY = doubledCentreY / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from affecting whatever is drawn next on the
            // canvas.
            canvas.save();
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
