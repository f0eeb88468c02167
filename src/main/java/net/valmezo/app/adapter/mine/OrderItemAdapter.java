/*
 * Lists the line items of an order, each row showing the item name with everything from its first
 * colon on in grey, an optional project name, and a price divided by 100 and shown with two
 * decimals after "￥". Entries come from data, which setData replaces before refreshing all rows.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.my.OrderListBean;
import net.valmezo.app.util.Arith;

public class OrderItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<OrderListBean.DataBean.OrderClassListBean> data;


    //引用回调接口
    private OnItemClickListener mListener;

    //构造方法
    public OrderItemAdapter(Context mContext, List<OrderListBean.DataBean.OrderClassListBean> data) {
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_item, viewGroup, false);
        return new MyViewHolder(itemView, viewType);
    }


    public void setData(List<OrderListBean.DataBean.OrderClassListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView money;
        TextView pname;
        private final TextView name;

        public MyViewHolder(View itemView, int itemViewType) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            name = itemView.findViewById(R.id.name);
            pname = itemView.findViewById(R.id.pname);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            String name_all = data.get(position).getClass_name();

            SpannableStringBuilder builder = new SpannableStringBuilder(name_all);

            // For "Size:Large", split[0] is "Size", so the span covers from index 4 to the end and
            // greys ":Large" while "Size" keeps the default color.
            String[] split = name_all.split(":");
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
           builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B75")), split[0].length(), name_all.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(builder);
            String project_name = data.get(position).getProject_name();

            // Visibility is set in both branches because holders are reused; an empty or null
            // project name hides the line.
            if (TextUtils.isEmpty(project_name)){
                holder.pname.setVisibility(View.GONE);
            }else {
                holder.pname.setVisibility(View.VISIBLE);
            }
            holder.pname.setText(project_name);

            // Arith.div is called with 100.0 and a scale argument of 2; DecimalFormat "0.00" then
            // pads to two decimals, so a price of 1999 shows ￥19.99 and 500 shows ￥5.00.
            Double price = Double.valueOf(data.get(position).getPrice());
            double div = Arith.div(price, 100.0, 2);

            DecimalFormat decimalFormat=new DecimalFormat("0.00");

            holder.money.setText("￥"+decimalFormat.format(div));

        }


    }


    @Override
    public int getItemCount() {
        // Reads the list directly, so data must be non-null before the first layout.
        return data.size();
    }

    //自定义item点击的监听
    public interface OnItemClickListener {
        /**
         * Callback shape for row clicks with the view and its position.
         */
        void OnItemClick(View v, int position);


    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;

    }
}
