/*
 * Shows a list of question sets, each with a title, a question-count line and, for some challenge
 * types, a five-star skill rating. The challenge type string passed to the constructor decides
 * what every row shows. Types 1, 2 and 3 draw the stars, types 6, 7 and 8 hide the star row, and
 * type 7 also reports how many wrong questions remain. setData swaps in a new list and redraws
 * everything. Row taps go to the listener set through setOnItemClickListener, which must be set
 * before the first tap because it is called without a null check.
 */
package net.valmezo.app.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.SubjectListNewBean;

public class PreviousPastAdapter extends RecyclerView.Adapter {
    private  List<SubjectListNewBean.DataItemBean> list;
    Context mContext;
    private OnItemClickListener mListener;
    String name;
    /**
     * Challenge type code, compared as a string. It is assigned only in the constructor.
     */
    String type;

   //实例化  mContext,和list
    public PreviousPastAdapter(List<SubjectListNewBean.DataItemBean> list,Context context,String challengeType) {

        type = challengeType;
        mContext = context;
        this.list = list;
    }

   // 通过返回的list重新搞一个setdata方法
    public void setData(List<SubjectListNewBean.DataItemBean> list){
         this.list = list;//重新赋值
         notifyDataSetChanged();
         }
 //点击Item继承并实现的方法
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the position that row was bound at.
         */
        void OnItemClick(View view, int position);
    }

         public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
         }

         @NonNull
         @Override  //打气球，绑定viewHolder
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suject_zhen, parent, false);
        return new ChapterHolder(view);
         }

    /**
     * Holds the holder of the most recent bind. Each bind overwrites it before using it.
     */
    private ChapterHolder holder1;

    @Override  //给上面已经赋值好的item.xml填充具体内容
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder1 = (ChapterHolder) holder;

        // 真题，模拟，专项练习以外的类型隐藏星级
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            // Star visibility is only ever set to GONE here. Since type is the same for every row,
            // all holders of one adapter end up in the same state.
            if (type.equals("6")) {//历年题型不显示
                holder1.ll_item_topic_skilled.setVisibility(View.GONE);
            } else if (type.equals("7")) {//错题不显示
                holder1.ll_item_topic_skilled.setVisibility(View.GONE);
            } else if (type.equals("8")) {
                holder1.ll_item_topic_skilled.setVisibility(View.GONE);
            }
        }

        SubjectListNewBean.DataItemBean data = list.get(position);
        holder1.data_title.setText(data.getName());
        // Type 7 rows show two counts. For example, total 20 and remain 6 produce 共20道    剩余错题6道.
        // All other types show only the total.
        if (type.equals("7")) {
            holder1.data_sum_up.setText("共" + data.getTotal() + ("道    剩余错题") + data.getRemain() + ("道"));
        }else {
            holder1.data_sum_up.setText("共" + data.getTotal() + "道");
        }

        if (type.equals("1") || type.equals("2") || type.equals("3")) {//真题，模拟，专项练习
            // skill is the number of filled stars: star index i is filled when i < skill. Example:
            // skill 3 fills stars 1 to 3 and leaves 4 and 5 empty. Skill 0 or below empties all
            // five, and 5 or more fills all five.
            int skill = data.getSkill();
            // Every star is set on every bind, to either the true or the false image, so a
            // recycled holder never keeps another row's rating.
            for (int i = 0; i < 5; i++) {
                if (i < skill) {
                    if (i == 0) {
                        holder1.iv_item_topic_skilled_1.setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 1) {
                        holder1.iv_item_topic_skilled_2.setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 2) {
                        holder1.iv_item_topic_skilled_3.setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 3) {
                        holder1.iv_item_topic_skilled_4.setImageResource(R.mipmap.ic_item_topic_true);
                    } else if (i == 4) {
                        holder1.iv_item_topic_skilled_5.setImageResource(R.mipmap.ic_item_topic_true);
                    }
                } else {
                    if (i == 0) {
                        holder1.iv_item_topic_skilled_1.setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 1) {
                        holder1.iv_item_topic_skilled_2.setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 2) {
                        holder1.iv_item_topic_skilled_3.setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 3) {
                        holder1.iv_item_topic_skilled_4.setImageResource(R.mipmap.ic_item_topic_false);
                    } else if (i == 4) {
                        holder1.iv_item_topic_skilled_5.setImageResource(R.mipmap.ic_item_topic_false);
                    }
                }
            }
        }
                // Item的点击事件
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when the row was bound. It is not re-read
                        // at click time.
                        mListener.OnItemClick(v, position);
                    }
                });
            }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one item_suject_zhen row. They are found once, when the holder is
     * created.
     */
    class ChapterHolder extends RecyclerView.ViewHolder{

        private final TextView data_title;
        private final ImageView iv_zhen_logo;
        private final TextView data_sum_up;
        private final LinearLayout ll_item_topic_skilled;
        private final LinearLayout lin_all;
        private final ImageView iv_item_topic_skilled_1;
        private final ImageView iv_item_topic_skilled_2;
        private final ImageView iv_item_topic_skilled_3;
        private final ImageView iv_item_topic_skilled_4;
        private final ImageView iv_item_topic_skilled_5;

        public ChapterHolder(View view) {
            super(view);
            //找item.xml控件
            data_title = view.findViewById(R.id.data_title);
            iv_zhen_logo = view.findViewById(R.id.iv_zhen_logo);
            data_sum_up = view.findViewById(R.id.data_sum_up);
            ll_item_topic_skilled = view.findViewById(R.id.ll_item_topic_skilled);
            lin_all = view.findViewById(R.id.lin_all);
            iv_item_topic_skilled_1 = view.findViewById(R.id.iv_item_topic_skilled_1);
            iv_item_topic_skilled_2 = view.findViewById(R.id.iv_item_topic_skilled_2);
            iv_item_topic_skilled_3 = view.findViewById(R.id.iv_item_topic_skilled_3);
            iv_item_topic_skilled_4 = view.findViewById(R.id.iv_item_topic_skilled_4);
            iv_item_topic_skilled_5 = view.findViewById(R.id.iv_item_topic_skilled_5);
        }
    }
}
