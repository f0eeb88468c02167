/*
 * Lists downloaded course videos, with an edit mode for deleting several at once. A Boolean list
 * kept index-for-index with the courses records which rows are checked. Row taps toggle that flag
 * in edit mode and open local playback otherwise. Whenever the selection changes, getchecked
 * rewrites the host's delete button (count, enabled state, colour) and its select-all label.
 * deletingData removes the checked courses together with their local files, then hides the bottom
 * bar and edit button once nothing is left. Edit mode is read two ways: setGuan decides whether
 * rows show checkboxes, while a tap checks whether the host's toolbar text reads 取消, so the host
 * must keep both in step.
 */
package net.valmezo.app.adapter.course.course.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.DownloadToDownloadList;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.download.DownloadController;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class DownloadCourseListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private List<DownloadToDownloadList.Course> list;
    public Context mContext;
    /**
     * Selection flags, one per course at the same index. Every method that changes the course list
     * must change this list alongside it, or index lookups fall out of step.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private final TextView toolbarRightTest;
    private final TextView all;
    private final TextView deletetext;
    private final RelativeLayout collectCourseListRl;

    /**
     * The four views belong to the host screen; the adapter only writes their text, colour,
     * enabled state and visibility. Every course starts unchecked, and a null list leaves the
     * flags empty.
     */
    public DownloadCourseListAdapter(List<DownloadToDownloadList.Course> list, Context mContext, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = mContext;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    /**
     * Resets the selection: the flags are cleared and rebuilt as all false for the new list, so no
     * earlier choice carries over.
     */
    public void setData(List<DownloadToDownloadList.Course> list) {
        this.list = list;
        if (booleanlist != null) {
            booleanlist.clear();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Whether rows show the checkbox instead of the play icon; set through setGuan.
     */
    private boolean isSelect;

    //设置编辑状态
    public void setGuan(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    //全选
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    //取消全选
    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    //公用
    public void initCheck(boolean flag) {
        // Overwrites every flag with the same value, then recounts so the delete button and
        // select-all label match. It relies on the flag list being at least as long as the course
        // list.
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, flag);
        }
        getchecked();
    }

    //统计选中数量并刷新删除、全选按钮
    public int getchecked() {
        int counts = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    counts++;
                }
            }
        }
        // With a count of 3 the button reads 删除(3) and is enabled; with none it reads 删除 and is
        // disabled and greyed.
        if (counts > 0) {
            deletetext.setText("删除(" + counts + ")");
            deletetext.setEnabled(true);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.datadeepprogressbar));
        } else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.datathinprogressbar));
        }

        // The label becomes 取消全选 only when every course is checked; an empty list also meets this
        // test, since 0 equals 0.
        if (list.size() == counts) {
            all.setText("取消全选");
        } else {
            all.setText("全选");
        }

        return counts;
    }

    //删除数据
    public int deletingData() {
        // The order matters. Deleting first lets the recount reflect the smaller selection, and
        // getDataSize then hides the controls if the list became empty. The returned value is the
        // number of courses left.
        deletes();
        getchecked();
        getDataSize();
        return list.size();
    }

    //删除数据
    private void deletes() {
        int count = 0;
        // The index advances only when nothing was removed, because each removal shifts the next
        // item into the same slot. With flags [true, true, false], i stays at 0 for two removals,
        // then moves past the last item, leaving count at 2.
        for (int i = 0; i < list.size(); ) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                DownloadInfo downloadinfo = list.get(i).getDownloadInfo();
                //在删除视频时候同时删除本地的视频
                DownloadController.deleteDownloadingInfo(downloadinfo, true);
                Log.i("dwdemo", "删除已下载视频成功：");
                list.remove(i);
                booleanlist.remove(i);
                count++;
                continue;
            }
            i++;
        }
        notifyDataSetChanged();

        // A toast appears only when no flag was set; in that case the list is still redrawn but
        // nothing changes.
        if (count == 0) {
            Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 底部布局类型
     */
    private static final int FOOT_VIEW = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download_course_list, parent, false);
        return new HandViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HandViewHolder) {
            final HandViewHolder handViewHolder = (HandViewHolder) holder;
            final DownloadToDownloadList.Course course = list.get(position);
            String name = course.getName();
            final DownloadInfo downloadInfo = course.getDownloadInfo();

            handViewHolder.collect_course_list_text.setText(name);

            // Schedule is a watched-percentage string. Empty or "0" clears the label so a recycled
            // row shows nothing, and any other value reads as 已看:n%.
            String schedule = downloadInfo.getSchedule();
            if (!TextUtils.isEmpty(schedule)) {
                if (schedule.equals("0")) {
                    handViewHolder.collect_course_list_look.setText("");
                } else {
                    handViewHolder.collect_course_list_look.setText("已看:" + schedule + "%");
                }
            } else {
                handViewHolder.collect_course_list_look.setText("");
            }

            String videoTime = downloadInfo.getVideoTime();//时长秒
            // Seconds are divided by 60 with truncation, so "185" shows 时长:3分钟. Only null is
            // skipped, so any other value must be a decimal integer string.
            if (videoTime != null) {
                Integer seconds = Integer.valueOf(videoTime);
                handViewHolder.collect_course_list_time.setText("时长:" + seconds / 60 + "分钟");
            }

            long end = downloadInfo.getEnd();
            Log.e("tag", "refreshData:1111111 " + end);
            //文件大小
            if (end > 0) {
                // end is taken as a byte count and rendered by Formatter.formatFileSize as a
                // readable size; zero or a negative value clears the text.
                handViewHolder.collect_course_list_internet_speed.setText(Formatter.formatFileSize(mContext, end));
            } else {
                handViewHolder.collect_course_list_internet_speed.setText("");
            }

            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Edit mode is detected from the host's toolbar text rather than from
                    // isSelect. The new flag is the opposite of the row's current flag. The
                    // background, checked state and button counts are then updated in place,
                    // without a rebind.
                    if (toolbarRightTest.getText().equals("取消")) {
                        booleanlist.set(position, !booleanlist.get(position));
                        if (booleanlist.get(position)) {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                        } else {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                        }
                        handViewHolder.select.setChecked(booleanlist.get(position));
                        getchecked();

                    } else {
                        //跳转到播放界面----已下载
                        JumpVideoUtill.jumpLocalVideo(mContext, downloadInfo, position);
                    }
                }
            });

            // The checkbox background is derived from the flags again on every bind, because the
            // holder may have shown a different course before.
            if (booleanlist.get(position)) {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
            } else {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
            }

            // In edit mode the play icon gives way to the checkbox, and outside it the reverse.
            if (isSelect) {
                handViewHolder.collect_course_list_play_img.setVisibility(View.GONE);
                handViewHolder.select.setVisibility(View.VISIBLE);
            } else {
                handViewHolder.collect_course_list_play_img.setVisibility(View.VISIBLE);
                handViewHolder.select.setVisibility(View.GONE);
            }

        }
    }

    public void getDataSize() {
        // Acts only on an empty, non-null list. It hides the bottom delete bar, and it resets the
        // toolbar button to 编辑 and hides it, since nothing is left to edit.
        if (list != null && list.size() == 0) {
            collectCourseListRl.setVisibility(View.GONE);
            toolbarRightTest.setText("编辑");
            toolbarRightTest.setVisibility(View.GONE);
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
        // One slot past the courses holds the footer: with 5 courses, position 5 is the footer and
        // positions 0 to 4 are data.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为foot_view
        if (position + 1 == getItemCount()) {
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
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text;
        TextView collect_course_list_look;
        TextView collect_course_list_time;
        TextView collect_course_list_internet_speed;
        ImageView collect_course_list_play_img;
        ImageView collect_course_list_checked_img;
        CheckBox select;

        public HandViewHolder(View view) {
            super(view);
            collect_course_list_text = view.findViewById(R.id.collect_course_list_text);
            collect_course_list_look = view.findViewById(R.id.collect_course_list_look);
            collect_course_list_time = view.findViewById(R.id.collect_course_list_time);
            collect_course_list_internet_speed = view.findViewById(R.id.collect_course_list_internet_speed);
            collect_course_list_play_img = view.findViewById(R.id.collect_course_list_play_img);
            collect_course_list_checked_img = view.findViewById(R.id.collect_course_list_checked_img);
            // The CheckBox is found under the id collect_course_list_unchecked_img. Its checked
            // state is shown by swapping its background drawable as well as by its own checked
            // flag.
            select = view.findViewById(R.id.collect_course_list_unchecked_img);

        }
    }
}
