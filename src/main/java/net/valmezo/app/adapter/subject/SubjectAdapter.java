/*
 * Lists projects, each with its name, a multi-line chooser of its subjects and a change control,
 * and reports the user's choices to the host. For each row, the subject names are copied into the
 * chooser and one entry is preselected. If setData was last called with flag 1, the first entry is
 * preselected. Otherwise it is the subject whose id matches the subjectTypeId saved in
 * SharedPreferences. Chooser taps and change taps are forwarded through OnItemClickListener, which
 * must be set before any tap because it is called without a null check.
 */
package net.valmezo.app.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.topic.ProjectBean;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.MultiLineChooseLayout;

public class SubjectAdapter extends RecyclerView.Adapter {
    List<ProjectBean.DataBean.TprojListBean> info;
    Context mContext;
    private int size;
    private OnItemClickListener mListener;
    String name;
    /**
     * Selection mode passed to setData. It is 0 until setData is called, so rows bound after only
     * the constructor preselect the saved subject.
     */
    private int tag;
    /**
     * Index of the last subject tapped in any row's chooser.
     */
    private int positions;

    public SubjectAdapter(List<ProjectBean.DataBean.TprojListBean> list, Context context, int sizes) {

        info = list;
        mContext = context;
        size = sizes;

    }

    public void setData(List<ProjectBean.DataBean.TprojListBean> list, int flag) {
        info = list;
        tag = flag;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {

        /**
         * Receives the chooser index and subject name of the tapped entry.
         */
        void OnItemClick(int index, String name);
        /**
         * Receives the row position and the change view that was tapped.
         */
        void OnItemClicks(int position, View v);
    }
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject,null);
        return new ChapterHolder(view);
    }

    private ChapterHolder holder1;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder1 = (ChapterHolder) holder;
        ProjectBean.DataBean.TprojListBean data = info.get(position);
        holder1.name.setText(data.getName());
            // Subject names are gathered in list order, so chooser index i matches sub.get(i) in
            // the matching loop below.
            List<ProjectBean.DataBean.TprojListBean.SubjectListBean> sub = data.getSubject_list();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < sub.size(); i++) {
            list.add(sub.get(i).getS_name());
        }
        holder1.floow.setList(list);
        if (tag == 1){
            holder1.floow.setIndexItemSelected(0);
        }else {
            // 选中已保存的科目
            int subjectTypeId = SharedPreferencesUtil.getInstance(mContext).getIntSP(Constants.subjectTypeId);
            // Every match is selected in turn, so if ids repeat, the last match wins. If nothing
            // matches, no entry is preselected.
            for (int i = 0; i < sub.size(); i++) {
                if (subjectTypeId==sub.get(i ).getS_id()){
                    holder1.floow.setIndexItemSelected(i);
                }
            }
        }

        holder1.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int index, String string) {
                positions = index;
                mListener.OnItemClick(index, string);

            }
        });

        holder1.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the row position captured when this listener was bound.
                mListener.OnItemClicks(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {

                return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder{

        private final TextView name;
        private final TextView change;
        private final MultiLineChooseLayout floow;
        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            change = view.findViewById(R.id.change);
              floow = view.findViewById(R.id.floow);
        }
    }
}
