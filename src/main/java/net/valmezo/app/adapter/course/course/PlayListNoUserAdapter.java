/*
 * Feeds a ListView with video entries, reusing row views through a ViewHolder stored in each
 * view's tag. The playback mode fixed at construction decides, for every row, whether the duration
 * and its icon show and which icon leads the title. That icon is drawn through
 * CenterAlignImageSpan over the first of two leading spaces, so it sits vertically centred on the
 * text line. Entries flagged as selected are coloured orange and the rest black.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.List;

import net.valmezo.app.R;

public class PlayListNoUserAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<HuodeVideoInfo> datas;
    private Drawable drawable;
    /**
     * 0 and 2 select the mode that hides the duration and uses course_audition_img. Any other
     * value shows the duration and uses open_class.
     */
    private final int playback;

    public PlayListNoUserAdapter(Context context, List<HuodeVideoInfo> datas, int playback){
        this.context = context;
        this.datas = datas;
        this.playback = playback;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row keeps its holder in the view tag, so the findViewById lookups run only
        // once per created row.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_course_list,null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_course_list_item_title);
            holder.course_audition_text = convertView.findViewById(R.id.tv_course_list_item_teacher);
            holder.course_audition_hand_text = convertView.findViewById(R.id.iv_course_list_item_head);
            holder.course_audition_time = convertView.findViewById(R.id.tv_course_list_item_time);
            holder.copy_sow_catalogue_bright_img = convertView.findViewById(R.id.iv_course_list_item_state1);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row showing whatever it displayed before.
        HuodeVideoInfo info = datas.get(position);
        if (info != null) {
            holder.name.setText(info.getVideoTitle());
            String duration = info.getVideoTime();
            if (playback==0||playback==2){
                    holder.course_audition_time.setVisibility(View.GONE);
                    holder.copy_sow_catalogue_bright_img.setVisibility(View.GONE);
            }else {
                // The duration is divided by 60 and shown as minutes, so "185" gives 3. An empty
                // value leaves the duration views as the recycled row had them, and a non-numeric
                // value throws NumberFormatException.
                if(!TextUtils.isEmpty(duration)) {
                    int video_duration = Integer.valueOf(duration) / 60;
                    holder.course_audition_time.setVisibility(View.VISIBLE);
                    holder.copy_sow_catalogue_bright_img.setVisibility(View.VISIBLE);
                    holder.course_audition_time.setText("时长：" + video_duration + "分钟");
                }
            }
            // The teacher name and its head image show only when a nickname is present.
            if (TextUtils.isEmpty(info.getNickname())){
                holder.course_audition_text.setVisibility(View.GONE);
                holder.course_audition_hand_text.setVisibility(View.GONE);
            }else {
                String nick_name = info.getNickname();
                if (!TextUtils.isEmpty(nick_name)){
                    int length = nick_name.length();
                    if (length>0){
                        nick_name.substring(length - 1);
                        holder.course_audition_text.setVisibility(View.VISIBLE);
                        holder.course_audition_hand_text.setVisibility(View.VISIBLE);
                        holder.course_audition_text.setText(info.getNickname());
                    }
                }
            }
            if (playback==0||playback==2){
                drawable = context.getResources().getDrawable(R.mipmap.course_audition_img);
            }else {
                drawable = context.getResources().getDrawable(R.mipmap.open_class);
            }
            // Once passed to setBounds, which takes right before bottom, these make the icon 40 dp
            // wide and 16 dp tall.
            int playImgWidth = DensityUtil.dp2px(context,40);
            int playImgHeight = DensityUtil.dp2px( context,16);
            // The two leading spaces give the span a character to replace plus a gap before the
            // title. The span covers index 0 only.
            String videoTitle = "  " + info.getVideoTitle();
            SpannableString spannableString = new SpannableString(videoTitle);
            drawable.setBounds(0,0,playImgWidth,playImgHeight);
            spannableString.setSpan(new PlayListNoUserAdapter.CenterAlignImageSpan(drawable), 0, 1, 1);
            holder.name.setLineSpacing(12, 1);
            // Replaces the plain title set above with the icon-prefixed version.
            holder.name.setText(spannableString);
            // Colour is set on every bind so a recycled row never keeps another entry's selection
            // colour.
            if(info.isSelected()){
                holder.name.setTextColor(context.getResources().getColor(R.color.orange));
            } else{
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        return convertView;
    }
    class ViewHolder {
        TextView name;
        TextView course_audition_text;
        TextView course_audition_time;
        ImageView course_audition_hand_text;
        ImageView copy_sow_catalogue_bright_img;
    }
    /**
     * Replaces ImageSpan's baseline alignment with vertical centring on the line's text.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable between ascent and descent. With baseline y 50, ascent -20,
            // descent 5 and a 16-pixel-high drawable, (50+5+50-20)/2 = 42, minus 8 gives 34, and
            // the extra shift of 3 moves it up to 31.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
            // save and restore keep this translation from affecting anything drawn after the span.
            canvas.save();
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }

    }
}
