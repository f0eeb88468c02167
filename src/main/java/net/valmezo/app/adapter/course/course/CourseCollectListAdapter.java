/*
 * Backs a list of collected courses in which each row can be ticked for removal, followed by one
 * footer row saying there is no more. A parallel list of Boolean flags, one per course at the same
 * index, holds the tick state. Row clicks, selectAll, unSelectAll and initCheck change it, and
 * getchecked recounts it and updates the delete button and select-all label handed in by the
 * activity. Whether a click ticks a row or goes to the item listener depends on the toolbar text
 * reading 取消. deletingData gathers the play ids of ticked courses and hands them to the activity's
 * deleteColl.
 */
package net.valmezo.app.adapter.course.course;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.CourseCollectActiity;
import net.valmezo.app.bean.my.CollListBean;

/**
 * 收藏视频列表
 */
public class CourseCollectListAdapter extends RecyclerView.Adapter {

    private List<CollListBean.CourseBean> list;
    /**
     * Tick state per course, index-aligned with list; it is filled with false only in the
     * constructor, so it has as many entries as list had then, and none if list was null.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private OnItemClickListener mListener;
    private CourseCollectActiity activity;
    private Drawable drawable;
    private TextView toolbarRightTest;
    private TextView all;
    private TextView deletetext;
    private RelativeLayout collectCourseListRl;
    /**
     * Set by setGuan; decides whether each course row shows its tick image.
     */
    private boolean isSelect;
    private ArrayList<Integer> sidnlist;

    private boolean ischange;
    /**
     * View type returned for the last adapter position, one past the final course.
     */
    private static final int FOOT_VIEW = 0x01;


    public CourseCollectListAdapter(CourseCollectActiity activity, List<CollListBean.CourseBean> list, TextView toolbar_right_test,TextView idn_all,TextView delete_text,RelativeLayout rl_data) {

        this.list = list;
        this.toolbarRightTest = toolbar_right_test;
        this.all = idn_all;
        this.deletetext = delete_text;
        this.collectCourseListRl = rl_data;
        this.activity = activity;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is inflated without a parent, so it gets no layout params from the
        // RecyclerView; course rows are inflated against the parent without attaching, as
        // RecyclerView expects.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(activity, R.layout.foot_item_layout,null);
            return new FootHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_course_list, parent, false);
            return new HandViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer slot needs no binding because FootHolder sets its own text.
        if (holder instanceof HandViewHolder) {
            final HandViewHolder handViewHolder = (HandViewHolder) holder;
            final CollListBean.CourseBean bean = list.get(position);
            handViewHolder.tv_collect_course_list_name.setText(bean.getName());
            handViewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In selection mode the click toggles the tick; otherwise it is passed to the
                    // item listener with this position.
                    if (toolbarRightTest.getText().equals("取消")) {
                        //点击事件
                        if (handViewHolder.select.getTag() == null) {
                            booleanlist.set(position, !booleanlist.get(position));
                        } else {
                            booleanlist.set(position, !(boolean) handViewHolder.select.getTag());
                        }
                        Log.e("tag", "onClick: " + position + "===" + list.get(position).getName());
                        Boolean ischanged = booleanlist.get(position);
                        if (ischanged == null) {
                            return;
                        }
                        // Recounts before the image changes so the delete button and select-all
                        // label follow this click.
                        getchecked();
                        if (ischanged) {
                            handViewHolder.select.setImageResource(R.mipmap.iv_collect_course_true);
                        } else {
                            handViewHolder.select.setImageResource(R.mipmap.iv_collect_course_false);
                        }
                        // Stores the new state on the image so the next click flips from it.
                        handViewHolder.select.setTag(booleanlist.get(position));
                    } else {
                        if (mListener != null)
                            mListener.OnItemClick(view, position);
                    }
                }
            });

            // Redraws the image from the flag on every bind, since holders are reused for other
            // positions.
            if (booleanlist.get(position)) {
                handViewHolder.select.setImageResource(R.mipmap.iv_collect_course_true);
            } else {
                handViewHolder.select.setImageResource(R.mipmap.iv_collect_course_false);
            }
            handViewHolder.select.setTag(booleanlist.get(position));
            if (isSelect) {
                handViewHolder.select.setVisibility(View.VISIBLE);
            } else {
                handViewHolder.select.setVisibility(View.GONE);

            }
        }
    }

    /**
     * selectAll and unSelectAll both rewrite every flag, then rebind all rows so the images match
     * the flags.
     */
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    /***
     * 所有收藏课程列表设置选中状态
     * @param select
     */
    public void initCheck(boolean select) {
        // Writes one flag per course, so booleanlist must have at least list.size() entries.
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, select);
        }
        getchecked();
    }


    /**
     * Counts true flags and returns the count; the view update is posted with runOnUiThread so it
     * runs on the main thread wherever this is called. Example: with 5 courses and 2 ticked the
     * button reads 删除(2), is enabled and takes the deep colour, and the label reads 全选; with all 5
     * ticked the label reads 取消全选; with none the button reads 删除 and is disabled.
     */
    public int getchecked() {
        int checkedCount = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {//获取到list中的所有对象
                //判断对象是否被选择
                if (booleanlist.get(i)) {
                    checkedCount++;
                }
            }
        }
        final int finalCheckedCount = checkedCount;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalCheckedCount > 0) {
                    deletetext.setText("删除(" + finalCheckedCount + ")");
                    deletetext.setEnabled(true);
                    deletetext.setTextColor(activity.getResources().getColor(R.color.datadeepprogressbar));

                } else {

                    deletetext.setText("删除");
                    deletetext.setEnabled(false);
                    deletetext.setTextColor(activity.getResources().getColor(R.color.datathinprogressbar));
                }
                // Compares against list.size(), so an empty list with no ticks also shows 取消全选.
                if (list.size()==finalCheckedCount){
                    all.setText("取消全选");
                }else{
                    all.setText("全选");
                }
            }
        });
        return checkedCount;
    }


    public void deletingData() {
        deletes();
    }

    /**
     * Walks the courses by index, skips null flags and collects the play id of each ticked course;
     * sidnlist keeps the result in a field before it goes to the activity.
     */
    private void deletes() {
        List<Integer> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {//获取到list中的所有对象
            if (booleanlist.get(i) != null) {
                //判断对象是否被选择
                if (booleanlist.get(i)) {
                    mList.add(list.get(i).getPlay_id());
                }
            }
        }
        sidnlist = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            sidnlist.add(mList.get(i));
        }
        activity.deleteColl(sidnlist);
    }

    /**
     * Turns the tick images on or off for all rows; the flags themselves are left unchanged.
     */
    public void setGuan(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer alone.
        return list.size() + 1;
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_collect_course_list_name;
        ImageView select;
        LinearLayout lin;

        public HandViewHolder(View view) {
            super(view);
            tv_collect_course_list_name = view.findViewById(R.id.tv_collect_course_list_name);
            select = view.findViewById(R.id.btn);
            lin = view.findViewById(R.id.rela);
        }
    }

    /**
     * Fixed footer: hides the progress bar and loading text and shows only the no-more message.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_complete;
        private TextView load_text;
        private RelativeLayout foot_lin;

        public FootHolder(@NonNull View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reduces to position == list.size(); with 3 courses the count is 4, position 3 gets
        // FOOT_VIEW and positions 0 to 2 get the default type 0.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }
}
