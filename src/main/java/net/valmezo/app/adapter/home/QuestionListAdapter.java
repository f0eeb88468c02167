/*
 * Shows questions and answers in a RecyclerView with one extra footer row. getItemCount adds one
 * to the data size, and getItemViewType marks that last position as the footer. onCreateViewHolder
 * builds a FootHolder or a HandViewHolder by type, and onBindViewHolder fills only the data rows.
 * Each data row shows a masked user name, a formatted time, the question and the answer, and
 * passes taps to the listener set through setOnItemClickListener.
 */
package net.valmezo.app.adapter.home;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.home.QuestionListBean;
import net.valmezo.app.util.DateUtil;

public class QuestionListAdapter extends RecyclerView.Adapter {
    public QuestionListAdapter(List<QuestionListBean.DatasBean> list,Activity context) {
        this.list = list;
        this.mContext = context;
    }

    private List<QuestionListBean.DatasBean> list;
    /**
     * Any value other than the default type 0 from super.getItemViewType works here, since data
     * rows keep that default.
     */
    private static final int FOOT_VIEW = 1;
    private OnItemClickListener mListener;


    public  Activity mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            // The footer is inflated with View.inflate and no parent, unlike data rows, which
            // inflate against the parent without attaching.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        Log.e("tag", "onCreateViewHolder: " );
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are skipped; their content is set once in the FootHolder constructor.
        if (holder instanceof HandViewHolder) {
            HandViewHolder holders = (HandViewHolder) holder;
            final QuestionListBean.DatasBean bean = list.get(position);
            // Only the first character of the name is kept, followed by four asterisks, so a name
            // starting with W shows as "W****"; an empty name shows "****".
            if(bean.getUser_name().length() > 0) {
                holders.tv_question_name.setText(bean.getUser_name().substring(0, 1) + "****");
            }else{
                holders.tv_question_name.setText("****");
            }
            // The raw getAt value is turned into display text by DateUtil.getSlashDateTime.
            holders.tv_question_time.setText(DateUtil.getSlashDateTime(bean.getAt()));

            holders.tv_question_content.setText(bean.getQuest());

            holders.tv_question_content1.setText(bean.getAnswer());

            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        // Passes the position captured at bind time, which equals the list index
                        // because the footer comes after every data row.
                        mListener.OnItemClick(v, position);
                    }
                }
            });

        }
    }
    /**
     * 子项被点击的监听器接口
     */
    public interface OnItemClickListener{
        void OnItemClick(View v, int position);
    }
    /***
     * 给子项注册点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One more than the data, for the footer; an empty list still shows the footer alone.
        return list.size() + 1;
    }



    @Override
    public int getItemViewType(int position) {
        // This reduces to position == list.size(): with 5 questions, positions 0 to 4 are data
        // rows and position 5 is the footer.
        if (((position+1) == (list.size()+1))) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_question_head;
        TextView tv_question_name;
        TextView tv_question_time;
        TextView tv_question_content;
        TextView tv_question_content1;

        public HandViewHolder(View itemView) {
            super(itemView);
            iv_question_head = itemView.findViewById(R.id.iv_question_list_head);
            tv_question_name = itemView.findViewById(R.id.tv_question_list_name);
            tv_question_time = itemView.findViewById(R.id.tv_question_list_time);
            tv_question_content = itemView.findViewById(R.id.tv_question_list_content);
            tv_question_content1 = itemView.findViewById(R.id.tv_question_list_content1);
        }
    }






    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private RelativeLayout foot_lin;
        private TextView load_complete;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            // The footer always shows the end-of-list text with the progress bar and loading text
            // hidden; nothing in this adapter switches it to a loading state.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);

            foot_lin = itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
}
