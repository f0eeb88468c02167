/*
 * Binds a vertical list of groups, each row showing a group name and a MultiLineChooseLayout of
 * that group's subject names, and reports chip taps and change-button taps through
 * OnItemClickListener. setData replaces the list and a tag that decides which chip starts
 * selected. Tag 1 selects the first chip, and any other value selects the chip whose id matches
 * the subjectTypeId stored through SharedPreferencesUtil. Row 0 also reveals the change button
 * when the constructor's size is above 1. The listener must be registered before any chip or
 * button is tapped, because both click handlers call it without a null check.
 */
package net.valmezo.app.adapter.course;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.MultiLineChooseLayout;

public class StuAllProAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<CourseProlistBean.DataBean> info;
    String name;
    /**
     * Holds the holder bound most recently; every bind overwrites it, so it points only at the
     * last row bound.
     */
    private ChapterHolder chapterHolder;
    private OnItemClickListener mListener;
    /**
     * Chip index from the most recent chip tap in any row.
     */
    private int positions;
    /**
     * Count given at construction; row 0 shows the change button only when this exceeds 1, e.g.
     * size 2 shows it and size 1 does not.
     */
    private int size;
    /**
     * Stays 0 until setData is called, so a freshly built adapter takes the stored-preference
     * selection path.
     */
    private int tag;

    public StuAllProAdapter(List<CourseProlistBean.DataBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    public void setData(List<CourseProlistBean.DataBean> info, int tag) {
        this.info = info;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, null);
        return new ChapterHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        chapterHolder = (ChapterHolder) holder;
        String name = info.get(position).getName();
        chapterHolder.name.setText(name);

        final List<CourseProlistBean.DataBean.SubjectListBean> subject_list = info.get(position).getSubject_list();


        List<String> list = new ArrayList<>();
        for (int i = 0; i < subject_list.size(); i++) {
            list.add(subject_list.get(i).getS_name());
            Log.i("tag", "onBindViewHolder: " + subject_list.get(i).getS_name());
        }
        // The button is made visible on row 0 when size exceeds 1 and hidden on every other
        // bind, so a reused holder does not keep it visible.
        if (0 == position && 1 < size) {
            chapterHolder.change.setVisibility(View.VISIBLE);
        } else {
            chapterHolder.change.setVisibility(View.GONE);
        }

        chapterHolder.floow.setList(list);
        if (tag == 1) {
            chapterHolder.floow.setIndexItemSelected(0);
        } else {
            // Scans every subject. If several share the stored id, the last match stays selected;
            // if none match, setIndexItemSelected is not called at all.
            int subjectTypeId = SharedPreferencesUtil.getInstance(mContext).getIntSP(Constants.subjectTypeId);
            for (int k = 0; k < subject_list.size(); k++) {
                if (subjectTypeId == subject_list.get(k).getS_id()) {
                    chapterHolder.floow.setIndexItemSelected(k);
                }
            }
        }

        chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
             @Override
             public void onItemClick(int pos, String name) {
                 positions = pos;
                 mListener.OnItemClick(pos, name);
             }
         }
        );

        chapterHolder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the row position captured when this row was bound, together with the
                // tapped view.
                mListener.OnItemClicks(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }


    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final MultiLineChooseLayout floow;
        private final TextView change;
        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            change = view.findViewById(R.id.change);
            floow = view.findViewById(R.id.floow);
        }
    }


    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    //定义一个接口，用于回调点击事件
    public interface OnItemClickListener {
        void OnItemClick(int pos, String name);

        void OnItemClicks(int position, View view);

    }

}
