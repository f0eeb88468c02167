/*
 * Lists mock exams. Each row shows the exam's title, time window, full score, question breakdown
 * by type, and an action button that depends on the exam's status. Binding reads one DataListItem
 * per row and picks the button text, button background and status icon from now_status: 2 is open,
 * 3 is over, and any other value is waiting. Two callbacks reach the host through
 * OnItemClickListener. OnItemClick fires when an open, unscored exam row is tapped, and
 * OnItemClicks fires when the score label of a scored exam is tapped. setData replaces the list
 * and redraws every row.
 */
package net.valmezo.app.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.SimulatedExamBean;
import net.valmezo.app.util.DateUtil;

public class SimulatedExamAdapter extends RecyclerView.Adapter {
    /**
     * Current rows. setData replaces the whole list and then redraws all rows.
     */
    private List<SimulatedExamBean.DataListItem> info;
    Context mContext;

    public SimulatedExamAdapter(List<SimulatedExamBean.DataListItem> list,Context context) {
        mContext = context;
        info = list;
    }
    public void setData(List<SimulatedExamBean.DataListItem> list){
        info = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simulated_exam, parent, false);
        return new ViewsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewsHolder viewsHolder = (ViewsHolder) holder;
        SimulatedExamBean.DataListItem dataListItem = info.get(position);
        viewsHolder.tv_item_simulated_exam_title.setText(dataListItem.getTitle());//题目
        //成绩
        if (dataListItem.isHas_score()){
            viewsHolder.tv_item_simulated_exam_achievement.setVisibility(View.VISIBLE);
            viewsHolder.tv_item_simulated_exam_achievement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is called without a null check, so setOnItemClickListener must run
                    // before the score label can be tapped.
                    mListener.OnItemClicks(v, position);
                }
            });
        }else {
            viewsHolder.tv_item_simulated_exam_achievement.setVisibility(View.GONE);
        }

        // The start and end timestamps are each formatted by DateUtil.getDottedDateTime and joined
        // with a hyphen into one range string.
        String stringTime = DateUtil.getDottedDateTime(dataListItem.getS_at()) + "-" + DateUtil.getDottedDateTime(dataListItem.getE_at());
        viewsHolder.tv_item_simulated_exam_time.setText(stringTime);

        SimulatedExamBean.DataListItem.DataListItemInfo topic_info = dataListItem.getTopic_info();
        // Without topic_info, the full-score view and the breakdown view are cleared during this
        // bind.
        if (topic_info != null) {
            viewsHolder.tv_item_simulated_exam_dividet.setText("满分" + topic_info.getFull_score() + "分");

            // A missing or empty topic list prints 暂无 instead of a breakdown.
            if (topic_info.getTopics() != null && topic_info.getTopics().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < topic_info.getTopics().size(); i++) {
                    // A newline goes in front of every entry except the first, so entries sit one
                    // per line with no trailing break. Example: two types, one with 10 questions
                    // at 2 points and one with 5 questions at 4 points, give two lines ending in
                    // 10道,每道题2分 and 5道,每道题4分, each starting with its type name.
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append("\n");
                    }
                    SimulatedExamBean.DataListItem.DataListItemInfoItem item = topic_info.getTopics().get(i);
                    stringBuffer.append(item.getType_name() + item.getQuest_count()+"道,每道题" + item.getScore() + "分");
                }
                viewsHolder.tv_item_simulated_exam_num.setText(stringBuffer);
            } else {
                viewsHolder.tv_item_simulated_exam_num.setText("暂无");
            }
        } else {
            viewsHolder.tv_item_simulated_exam_dividet.setText("");
            viewsHolder.tv_item_simulated_exam_num.setText("");
        }

        // Status 2 means the exam is open. The icon shows "started", and the button depends on
        // whether a score already exists.
        viewsHolder.itemView.setOnClickListener(null);
        if (dataListItem.getNow_status() == 2) {

            viewsHolder.iv_item_simulated_exam_state.setImageResource(R.mipmap.iv_item_simulated_exam_start);



            // A scored exam shows 考试完成 on the inactive background, and no row click handler is set
            // here. An unscored exam shows 开始考试, and tapping the row reports OnItemClick.
            if (dataListItem.isHas_score()) {
                viewsHolder.tv_item_simulated_exam_start.setText("考试完成");
                viewsHolder.tv_item_simulated_exam_start.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit_false);
            } else {
                viewsHolder.tv_item_simulated_exam_start.setText("开始考试");
                viewsHolder.tv_item_simulated_exam_start.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit);
                viewsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnItemClick(v, position);
                    }
                });
            }
            // The tip view is hidden in every status branch.
            viewsHolder.tv_item_simulated_exam_tip.setVisibility(View.GONE);

        } else if (dataListItem.getNow_status() == 3) {


            // Status 3 means the exam is over. The button reads 考试结束 on the inactive background,
            // with the "over" icon.
            viewsHolder.tv_item_simulated_exam_start.setText("考试结束");
            viewsHolder.tv_item_simulated_exam_start.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit_false);

            viewsHolder.iv_item_simulated_exam_state.setImageResource(R.mipmap.iv_item_simulated_exam_over);

            viewsHolder.tv_item_simulated_exam_tip.setVisibility( View.GONE);
        } else {
            // Any other status means the exam has not started yet. The row shows 等待考试 and the "not
            // started" icon, and no row click handler is set.
            viewsHolder.tv_item_simulated_exam_tip.setVisibility( View.GONE);

            viewsHolder.iv_item_simulated_exam_state.setImageResource(R.mipmap.iv_item_simulated_exam_nostart);

            viewsHolder.tv_item_simulated_exam_start.setText("等待考试");
            viewsHolder.tv_item_simulated_exam_start.setBackgroundResource(R.drawable.bg_item_simulated_exam_commit_false);
        }
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    class ViewsHolder extends RecyclerView.ViewHolder {


        private final TextView tv_item_simulated_exam_title;
        private final TextView tv_item_simulated_exam_achievement;
        private final TextView tv_item_simulated_exam_time;
        private final TextView tv_item_simulated_exam_dividet;
        private final TextView tv_item_simulated_exam_num;
        private final ImageView iv_item_simulated_exam_state;
        private final TextView tv_item_simulated_exam_start;
        private final TextView tv_item_simulated_exam_tip;

        public ViewsHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_simulated_exam_title = itemView.findViewById(R.id.tv_item_simulated_exam_title);
            tv_item_simulated_exam_achievement = itemView.findViewById(R.id.tv_item_simulated_exam_achievement);
            tv_item_simulated_exam_time = itemView.findViewById(R.id.tv_item_simulated_exam_time);
            tv_item_simulated_exam_dividet = itemView.findViewById(R.id.tv_item_simulated_exam_dividet);
            tv_item_simulated_exam_num = itemView.findViewById(R.id.tv_item_simulated_exam_num);
            iv_item_simulated_exam_state = itemView.findViewById(R.id.iv_item_simulated_exam_state);
            tv_item_simulated_exam_start = itemView.findViewById(R.id.tv_item_simulated_exam_start);
            tv_item_simulated_exam_tip = itemView.findViewById(R.id.tv_item_simulated_exam_tip);

        }
    }
    /**
     * Host callback. It stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);

        /**
         * Fired from the score label of a scored exam. OnItemClick, by contrast, starts an exam.
         */
        void OnItemClicks(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
