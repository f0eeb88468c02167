/*
 * Binds order records into item_order rows, each showing its order number, a total built from its
 * sub-orders, a pay button and a nested list of sub-order items. The total is summed as an integer
 * from the sub-order prices and divided by 100 to two places with Arith.div. It is then formatted
 * with two decimals and captured for the button's click, which passes it with the row position to
 * the listener set through setOnItemClickListener. When orderState equals "1", every row switches to
 * the paid label and its button is hidden.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.my.OrderListBean;
import net.valmezo.app.util.Arith;
import net.valmezo.app.util.ToastUtil;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Mode flag fixed at construction and compared with "1" on every bind, so it must not be null.
     */
    private final String orderState;
    private Context mContext;
    private List<OrderListBean.DataBean> data;
    private OnItemClickListener mListener;

    public OrderListAdapter(Context context, List<OrderListBean.DataBean> data, String orderState) {
        this.mContext = context;
        this.data = data;
        this.orderState = orderState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(inflate, viewType);
    }



    /**
     * Keeps the caller's list by reference and redraws every row, so later changes the caller
     * makes to it show up on the next bind.
     */
    public void setData(List<OrderListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            MyViewHolder h = (MyViewHolder) holder;
            OrderListBean.DataBean dataBean = data.get(position);
            h.order_id.setText("订单编号:" + dataBean.getOrder_num());
            // Sums the sub-order prices as an int; the compound assignment narrows each price to
            // int if getPrice returns a wider type.
            int money = 0;
            for (int i = 0; dataBean.getSub_order_list() != null && i < dataBean.getSub_order_list().size(); i++) {
                money += dataBean.getSub_order_list().get(i).getPrice();
            }
            double finalPayPrice = 0;
            // Example: prices 1999 and 501 sum to 2500, Arith.div gives 25.0 and the label reads
            // ￥25.00. A zero or negative sum shows ￥0.00 in the money label and leaves finalPayPrice
            // at 0.
            h.money.setText("￥0.00");
            if (money > 0) {
                double total = Arith.div(money, 100, 2);
                DecimalFormat priceFormat = new DecimalFormat("0.00");
                h.money.setText("￥" + priceFormat.format(total));
                finalPayPrice = total;
            }

            // Reset to VISIBLE on every bind because a recycled holder may have been hidden by the
            // mode check at the end of this method.
            h.submit.setVisibility(View.VISIBLE);
            // Copied into a local that is never reassigned so the anonymous listener can capture
            // it.
            double finalPayPrice1 = finalPayPrice;
            h.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click without a positive total shows a toast instead of calling the
                    // listener. mListener is called without a null check, so
                    // setOnItemClickListener has to run before any button is clicked.
                    if (finalPayPrice1 > 0) {

                        mListener.OnItemClick(v, position, finalPayPrice1);

                    } else {
                        ToastUtil.showText(mContext, "价格不能小于0");
                    }
                }
            });

            if (dataBean != null) {
                // Each bind builds a fresh OrderItemAdapter and LinearLayoutManager for the nested
                // sub-order list.
                List<OrderListBean.DataBean.OrderClassListBean> orderClassList = dataBean.getSub_order_list();
                if (orderClassList != null) {
                    OrderItemAdapter orderItemAdapter = new OrderItemAdapter(mContext, orderClassList);
                    h.recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                    h.recycler_view.setAdapter(orderItemAdapter);
                }
            }
            // Runs last so it overrides the VISIBLE set above; in any other mode the pay label
            // keeps the text it already had.
            if (orderState.equals("1")) {
                h.pay.setText("已支付:");
                h.submit.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    final class MyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recycler_view;
        private final TextView order_id;
        private final TextView submit;
        private final TextView money;
        TextView pay;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.rv_list_order);
            order_id = itemView.findViewById(R.id.tv_list_order_id);
            submit = itemView.findViewById(R.id.tv_list_order_submit);
            money = itemView.findViewById(R.id.tv_list_order_money);
            pay = itemView.findViewById(R.id.tv_list_order_pay);

        }
    }

    /**
     * Receives the clicked view, the row position and the total already divided by 100.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position, double price);
    }

    public  void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

}
