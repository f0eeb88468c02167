/*
 * The videos offered for download (DownloadActivity): a tick box, the title and the length per
 * row (item_downloaded_video), ticked when the video's selected-download flag is set. Whenever the
 * rows change it also brings the screen's controls in line: the select-all label and box read
 * "取消全选"/ticked when every video is picked and "全选"/empty otherwise, and the download button
 * is usable only while something is picked.
 */
package net.valmezo.app.adapter.course.course.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.List;

import net.valmezo.app.R;

public class DownloadedVideoListAdapter extends BaseAdapter {
    private final Context context;
    private final List<HuodeVideoInfo> list;
    private final TextView checkAll;
    private final ImageView checkAllImg;
    private final TextView downloadBtn;

    public DownloadedVideoListAdapter(Context context, List<HuodeVideoInfo> list, TextView checkAll,
                                      ImageView checkAllImg, TextView downloadBtn) {
        this.context = context;
        this.list = list;
        this.checkAll = checkAll;
        this.checkAllImg = checkAllImg;
        this.downloadBtn = downloadBtn;
        syncControls();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HuodeVideoInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downloaded_video, parent, false);
        }
        HuodeVideoInfo video = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_video_check)).setImageResource(video.isSelectedDownload()
                ? R.mipmap.collect_course_list_checked_img : R.mipmap.collect_course_list_unchecked_img);
        ((TextView) convertView.findViewById(R.id.tv_video_title)).setText(video.getVideoTitle());
        ((TextView) convertView.findViewById(R.id.tv_video_time)).setText(video.getVideoTime());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        syncControls();
        super.notifyDataSetChanged();
    }

    private void syncControls() {
        int picked = 0;
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).isSelectedDownload()) {
                picked++;
            }
        }
        boolean all = picked > 0 && picked == getCount();
        if (checkAll != null) {
            checkAll.setText(all ? "取消全选" : "全选");
        }
        if (checkAllImg != null) {
            checkAllImg.setBackgroundResource(all ? R.mipmap.collect_course_list_checked_img : R.mipmap.collect_course_list_unchecked_img);
        }
        if (downloadBtn != null) {
            downloadBtn.setEnabled(picked > 0);
            downloadBtn.setAlpha(picked > 0 ? 1f : 0.5f);
        }
    }
}
