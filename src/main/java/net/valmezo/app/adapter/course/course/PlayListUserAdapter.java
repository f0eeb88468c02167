/*
 * Binds a list of HuodeVideoInfo items into rows of the item_course_list layout for a
 * ListView-style widget, reusing recycled rows through a ViewHolder stored as each row's tag. For
 * each item, getView fills in the title, a duration in whole minutes, a watched-percentage label
 * with a state icon, and the teacher nickname. It then colours the title orange when the item
 * reports itself selected. The adapter holds the caller's list directly, so changes to it appear
 * once the host refreshes the widget. The Context supplies both the inflater and the colour
 * resources.
 */
package net.valmezo.app.adapter.course.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.List;

import net.valmezo.app.R;

/**
 *   描述 : 课程目录
 */
public class PlayListUserAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 数据源
     */
    private List<HuodeVideoInfo> datas;
    /**
     * 列表布局获取
     */
    private LayoutInflater layoutInflater;

    public PlayListUserAdapter(Context context, List<HuodeVideoInfo> datas) {
        this.context = context;
        this.datas = datas;
        // The inflater is built once from the same Context and reused for every new row.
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are inflated and looked up only when no recycled view is passed in;
        // otherwise the holder saved with setTag is read back, so the lookups happen once per row
        // view.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_course_list, null);
            viewHolder = new ViewHolder();
            viewHolder.copy_sow_catalogue_ash_img = convertView.findViewById(R.id.iv_course_list_item_state);
            viewHolder.copy_sow_catalogue_bright_img = convertView.findViewById(R.id.iv_course_list_item_state1);
            viewHolder.copy_sow_catalogue_ash_title = convertView.findViewById(R.id.tv_course_list_item_title);
            viewHolder.copy_sow_catalogue_ash_hand_text = convertView.findViewById(R.id.tv_course_list_item_teacher);
            viewHolder.copy_sow_catalogue_ash_hand_img_text = convertView.findViewById(R.id.iv_course_list_item_head);
            viewHolder.copy_sow_catalogue_ash_time_text = convertView.findViewById(R.id.tv_course_list_item_time);
            viewHolder.copy_sow_catalogue_ash_plan_text = convertView.findViewById(R.id.tv_course_list_item_plan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HuodeVideoInfo video = datas.get(position);
        // A null entry leaves the row exactly as it was last bound.
        if (video != null) {
            String strTitle = video.getVideoTitle();
            viewHolder.copy_sow_catalogue_ash_title.setText(strTitle);

            String strTS = video.getVideoTime();//时长秒
            // The value is read as whole seconds and divided by 60 with integer truncation, so
            // "125" gives 2 and the label reads 时长：2分钟. It must be a plain decimal integer string
            // for Integer.valueOf to parse it. When the string is empty, the time text is left
            // unchanged.
            if (!TextUtils.isEmpty(strTS)) {
                int seconds = Integer.valueOf(strTS);
                int minutes = seconds / 60;
                //时长
                viewHolder.copy_sow_catalogue_ash_time_text.setText("时长：" + minutes + "分钟");
            }

            //已看
            if (!TextUtils.isEmpty(video.getStrTimes())) {
                // The watched value is a percentage string. "0" hides the label and uses the
                // bright icon, and "NaN" is handled separately because it cannot be parsed. Any
                // other value is parsed and shown as 已看：n%.
                if (video.getStrTimes().equals("0")) {
                    viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                    viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
                } else {
                    viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                    if (!video.getStrTimes().equals("NaN")) {
                        // Above 85 percent the state image switches to the ash drawable; for
                        // example "86" shows ash while "85" still shows bright.
                        if (Integer.valueOf(video.getStrTimes()) > 85) {
                            viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_ash_img);
                        } else {
                            viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
                        }
                        viewHolder.copy_sow_catalogue_ash_plan_text.setText("已看：" + video.getStrTimes() + "%");
                    } else {
                        viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                        viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
                    }
                }
            } else {
                viewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.copy_sow_catalogue_bright_img);
                viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
            }

            //讲师
            if (TextUtils.isEmpty(video.getNickname())) {
                // Without a nickname, both the avatar image and the teacher name are hidden;
                // otherwise both are shown, with the full nickname as the text.
                viewHolder.copy_sow_catalogue_ash_hand_img_text.setVisibility(View.GONE);
                viewHolder.copy_sow_catalogue_ash_hand_text.setVisibility(View.GONE);
            } else {
                String username = video.getNickname();
                if (username.length() > 0) {
                    String name = username.substring(username.length() - 1);
                    viewHolder.copy_sow_catalogue_ash_hand_img_text.setVisibility(View.VISIBLE);
                    viewHolder.copy_sow_catalogue_ash_hand_text.setVisibility(View.VISIBLE);
                    viewHolder.copy_sow_catalogue_ash_hand_text.setText(video.getNickname());
                }
            }

            // The selected flag is read from the item itself, so the host marks the current video
            // by setting the flag on the data and refreshing.
            if (video.isSelected()) {
                viewHolder.copy_sow_catalogue_ash_title.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                viewHolder.copy_sow_catalogue_ash_title.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        return convertView;
    }

    /**
     * 缓存对象
     */
    class ViewHolder {
        ImageView copy_sow_catalogue_ash_hand_img;
        ImageView copy_sow_catalogue_ash_img;
        /**
         * This is the image whose drawable getView swaps to reflect watched state; it is looked up
         * from iv_course_list_item_state1.
         */
        ImageView copy_sow_catalogue_bright_img;
        TextView copy_sow_catalogue_ash_title;
        TextView copy_sow_catalogue_ash_hand_text;
        ImageView copy_sow_catalogue_ash_hand_img_text;
        TextView copy_sow_catalogue_ash_time_text;
        TextView copy_sow_catalogue_ash_plan_text;
    }
}
