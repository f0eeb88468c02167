/*
 * Fills a RecyclerView with one row per question type, each showing the type's name and question
 * count, and puts a grand-total header in the first row. Every row inflates the same intrduce_item
 * layout and switches two sections on or off: re_list holds the per-type line and re_all holds the
 * total. When the list is empty the adapter still reports one row, and that row shows only a total
 * of zero.
 */
package net.valmezo.app.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.my.IntroduceBean;

public class IntrduceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Backing list. It is final, so the same list object serves the adapter's whole lifetime, and
     * getItemCount reads its size on every call.
     */
    private final List<IntroduceBean.DataBean.TqTypeListBean> data;
    /**
     * Running sum of getNum over all entries. It is rebuilt only while position 0 is bound.
     */
    private  int all=0;

    public IntrduceAdapter(Context context, List<IntroduceBean.DataBean.TqTypeListBean> list){
        mContext = context;
        data = list;
    }

    public void setData(){
    }
    @Override  //将布局转换成View并且传递给内置的ViewHolder,返回布局
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.intrduce_item, parent, false);
        return new MyViewHolder(view,viewType);
    }

    @Override     //用来显示数据在holder布局
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

            // An empty list still yields one row (see getItemCount), so this branch has to handle
            // both a real entry and the zero placeholder.
            if (data.size()>0){
                viewHolder.re_list.setVisibility(View.VISIBLE);
                viewHolder.data_test_paper_item_topic.setText(data.get(position).getName());
                viewHolder.quantity.setText("共"+data.get(position).getNum()+"题");
                // Only the first row shows the total header. Holders bound to other positions hide
                // it explicitly, so a recycled first-row view does not carry its header further
                // down the list.
                if (position == 0){
                    viewHolder.re_all.setVisibility(View.VISIBLE);
                    // 每次绑定都重新统计总数
                    all = 0;
                    // Example: counts 3, 5 and 2 give all = 10, and the header reads 共10题. The
                    // text is rewritten on every pass, so the last pass leaves the full sum.
                    for (int i = 0; i < data.size(); i++) {
                        all = all + data.get(i).getNum();
                        viewHolder.data_all_num.setText("共"+all+"题");
                        viewHolder.data_test_all.setText("题目总数量");
                    }
                }else {
                    viewHolder.re_all.setVisibility(View.GONE);
                }

            }else {
                // Placeholder row: the total is shown as zero and the per-type section is hidden.
                viewHolder.data_all_num.setText("共0题");
                viewHolder.data_test_all.setText("题目总数量");
                viewHolder.re_all.setVisibility(View.VISIBLE);
                viewHolder.re_list.setVisibility(View.GONE);
            }

    }


    @Override
    public int getItemCount() {
    	// Returning 1 for an empty list keeps the total header on screen instead of showing an
    	// empty list.
    	if (data.size()>0){
            return data.size();
        }else {
           return 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView data_test_paper_item_topic;
        private final TextView quantity;
        private final TextView data_test_all;
        private final TextView data_all_num;
        private final RelativeLayout re_all;
        private final RelativeLayout re_list;

        /**
         * Looks up both sections and their text views once per holder, so binding only has to set
         * text and visibility.
         */
        public MyViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            data_test_paper_item_topic = itemView.findViewById(R.id.data_test_paper_item_topic);
            quantity = itemView.findViewById(R.id.data_test_paper_item_quantity);
            data_test_all = itemView.findViewById(R.id.data_test_all);
            data_all_num = itemView.findViewById(R.id.data_all_num);
            re_all = itemView.findViewById(R.id.re_all);
            re_list = itemView.findViewById(R.id.re_list);

        }
    }


}
