/*
 * The rows of "my questions" (QuesListFragment): each question's title, time and text, and under
 * it a FloorView with the replies and the ask-again bar (item_my_question). setData adds a page of
 * questions after those already shown and clear() empties the list, so the fragment clears before
 * loading page 1 and each further page is appended. A follow-up sent from a row reloads the list
 * through the fragment's refresh().
 */
package net.valmezo.app.adapter.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.QuestListBean;
import net.valmezo.app.bean.SubComments;
import net.valmezo.app.fragment.my.question.QuesListFragment;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.view.FloorView;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.ViewHolder> {
    private final Fragment fragment;
    private final List<QuestListBean.DataBean.QuesBean> list = new ArrayList<>();

    public CommentAdapters(Fragment fragment, List<QuestListBean.DataBean.QuesBean> data) {
        this.fragment = fragment;
        if (data != null) {
            list.addAll(data);
        }
    }

    /**
     * Appends a page of questions.
     */
    public void setData(List<QuestListBean.DataBean.QuesBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestListBean.DataBean.QuesBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(DateUtil.getStringTime(bean.getAt()));
        holder.content.setText(bean.getContent());
        holder.floor.setQuestionId(bean.getId());
        holder.floor.setComments(new SubComments(bean.getReps()));
        holder.floor.init();
        holder.floor.setOnAskAgainListener(new FloorView.OnAskAgainListener() {
            @Override
            public void onAskAgain() {
                if (fragment instanceof QuesListFragment) {
                    ((QuesListFragment) fragment).refresh();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;
        final FloorView floor;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_ques_title);
            time = itemView.findViewById(R.id.tv_ques_time);
            content = itemView.findViewById(R.id.tv_ques_content);
            floor = itemView.findViewById(R.id.floor_ques);
        }
    }
}
