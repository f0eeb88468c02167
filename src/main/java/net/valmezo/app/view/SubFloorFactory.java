/*
 * Builds one reply row from the item_comment_floor layout, which holds a visible reply section and
 * a hidden placeholder section. buildSubFloor fills the visible section from a reply. When qa_type
 * is 1 it shows an answer label and an image grid that opens a photo viewer; otherwise it shows
 * the locally stored student's avatar and name. In both cases it puts an inline icon, drawn by
 * CenterAlignImageSpan, before the text. buildSubHideFloor and buildSubHideFloors show only the
 * placeholder section. Each buildSubFloor call first assigns floorIcon in one of its branches and
 * then reads it in that same call.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.valmezo.app.R;
import net.valmezo.app.activity.my.PhotoViewActivity;
import net.valmezo.app.adapter.mine.MyImageAdapter;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.QuestListBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

/**
 * 子楼构建类
 */
public class SubFloorFactory {
    /**
     * Held as a field, so it keeps the drawable from the last built row between calls.
     */
    Drawable floorIcon;

    /**
     * Inflates with a null root, so the returned view has no parent and the caller must attach it;
     * the layout's root layout params are not applied.
     */
    public View buildSubFloor(QuestListBean.DataBean.QuesBean.RepsBean reply, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.item_comment_floor, null);
        RelativeLayout show_sub_floor_content = layout.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hide_sub_floor_content = layout.findViewById(R.id.hide_sub_floor_content);
        // Only one of the two sections is visible at a time; the hide builders set the opposite
        // states.
        show_sub_floor_content.setVisibility(View.VISIBLE);
        hide_sub_floor_content.setVisibility(View.GONE);
        TextView time = layout.findViewById(R.id.sub_time);
        TextView tv_sub_floor_username = layout.findViewById(R.id.sub_floor_username);
        TextView tv_sub_floor_content = layout.findViewById(R.id.sub_floor_content);
        TextView teacher_name = layout.findViewById(R.id.teacher_name);
        CircleImageView head = layout.findViewById(R.id.head);
        RecyclerView re_img = layout.findViewById(R.id.re_img);
        Log.e("tag", "buildSubFloor: " + reply.getImages() + "==" + reply.getContent());
        time.setText(DateUtil.getStringTime(reply.getAt()));
        int qa_type = reply.getQa_type();
        // Two leading spaces are added because the image span replaces only the first character.
        // The second space keeps a gap before the text, so "abc" becomes "  abc" with the icon
        // over index 0.
        String content = "  " + reply.getContent();
        SpannableString spannableString = new SpannableString(content);
        // Type 1 marks an answer, which gets the fixed "问题回复" label, no avatar and the "da" icon
        // instead of the "wen" icon.
        if (qa_type == 1) {
            head.setVisibility(View.GONE);
            teacher_name.setText("问题回复");
            tv_sub_floor_username.setText("");
            floorIcon = parent.getContext().getResources().getDrawable(R.mipmap.da);

            // The grid is filled only when the image list is non-null; an empty list still gets an
            // adapter and shows no cells.
            if (reply.getImages() != null) {
                Log.e("tag", "buildSubFloor: ");
                // Three images per row.
                re_img.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
                MyImageAdapter imageAdapter = new MyImageAdapter(1, reply.getImages());
                re_img.setAdapter(imageAdapter);
                imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Only clicks on the child view with id img open the viewer.
                        if (view.getId() == R.id.img) {
                            Intent intent = new Intent(parent.getContext(), PhotoViewActivity.class);
                            // The cast requires the list to be an ArrayList at runtime. Passing
                            // the whole list plus the tapped position lets the viewer start at the
                            // chosen image.
                            intent.putStringArrayListExtra("list", (ArrayList<String>) reply.getImages());
                            intent.putExtra("currentPosition", position);
                            intent.putExtra("type", 2);
                            parent.getContext().startActivity(intent);
                        }
                    }
                });
            }
        } else {
            teacher_name.setText("");
            head.setVisibility(View.VISIBLE);
            // For non-answer rows the name and avatar come from SharedPreferences, which holds the
            // locally stored profile, not from the reply object.
            String stu_name = SharedPreferencesUtil.getInstance(parent.getContext()).getSP(Constants.stu_name);
            String userphone = SharedPreferencesUtil.getInstance(parent.getContext()).getSP(Constants.userphone);
            String stu_file = SharedPreferencesUtil.getInstance(parent.getContext()).getSP(Constants.stu_file);
            if (!TextUtils.isEmpty(stu_file)) {
                if (stu_file.contains("http")) {
                    Glide.with(parent.getContext()).load(stu_file).into(head);
                } else {
                    Glide.with(parent.getContext()).load("http://" + stu_file).into(head);
                }
            }
            // Falls back to the stored phone number when no name is stored.
            if (TextUtils.isEmpty(stu_name)) {
                tv_sub_floor_username.setText(userphone);
            } else {
                tv_sub_floor_username.setText(stu_name);
            }
            floorIcon = parent.getContext().getResources().getDrawable(R.mipmap.wen);
        }
        /***
         * 　* 设置图片的大小
         * 　* 一定要先设置图片大小，不然是看不到效果的。
         */
        int iconWidth = DensityUtil.dp2px(parent.getContext(), 20);
        int iconHeight = DensityUtil.dp2px(parent.getContext(), 20);
        // A drawable draws nothing until it has bounds, so it gets a 20dp square before the span
        // uses it.
        floorIcon.setBounds(0, 0, iconWidth, iconHeight);
        // Covers the range [0,1), the first of the two leading spaces.
        spannableString.setSpan(new CenterAlignImageSpan(floorIcon), 0, 1, 1);
        // Adds 12 px of extra line spacing with a multiplier of 1.
        tv_sub_floor_content.setLineSpacing(12, 1);
        tv_sub_floor_content.setText(spannableString);
        return layout;
    }

    /**
     * Shows the placeholder section and also hides its hide_pb progress view.
     */
    public View buildSubHideFloor(ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.item_comment_floor, null);
        RelativeLayout show_sub_floor_content = layout.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hide_sub_floor_content = layout.findViewById(R.id.hide_sub_floor_content);
        show_sub_floor_content.setVisibility(View.GONE);
        hide_sub_floor_content.setVisibility(View.VISIBLE);
        TextView hide_text = layout.findViewById(R.id.hide_text);
        View hide_pb = layout.findViewById(R.id.hide_pb);
        hide_pb.setVisibility(View.GONE);
        return layout;
    }

    /**
     * Same as buildSubHideFloor but leaves hide_pb at its layout default visibility.
     */
    public View buildSubHideFloors(ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.item_comment_floor, null);
        RelativeLayout show_sub_floor_content = layout.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hide_sub_floor_content = layout.findViewById(R.id.hide_sub_floor_content);
        show_sub_floor_content.setVisibility(View.GONE);
        hide_sub_floor_content.setVisibility(View.VISIBLE);
        return layout;
    }

    /**
     * Draws its drawable centred vertically on the text line rather than on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text centre is y plus (ascent+descent)/2, and half the drawable height is
            // subtracted from it. For y=100, ascent=-30, descent=8 and a 60 px drawable,
            // (8+100+100-30)/2=89, and 89-30=59, so the icon spans 59 to 119, centred on 89.
            int transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();//保存当前画布的状态
            // Moves the icon 3 px higher than the computed centre.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();//将画布从栈顶弹出，即恢复到之前的状态

        }
    }
}
