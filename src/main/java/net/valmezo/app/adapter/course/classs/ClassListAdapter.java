/*
 * Shows class entries in a RecyclerView, each row with a title image, name, description and price,
 * and forwards a row tap to the EventT callback with the tapped item and its position. setData
 * replaces the backing list and redraws every row. setEvent returns the adapter so it can be
 * chained after construction. It must be called before rows are tapped, because the click handler
 * calls the event without a check.
 */
package net.valmezo.app.adapter.course.classs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.home.classs.ClassList;
import net.valmezo.app.util.GlideUtils;

public class ClassListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<ClassList.DataItemBean> list;
    private EventT event;
    private OnItemClickListener mListener;
    private Drawable defaultDrawable;


    public ClassListAdapter(List<ClassList.DataItemBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<ClassList.DataItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ClassListAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_class_list, parent, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder viewHolder = (HandViewHolder) holder;
        final ClassList.DataItemBean dataItemBean = list.get(position);

        viewHolder.tv_class_list_two_name.setText(dataItemBean.getName());
        viewHolder.tv_class_list_two_content.setText(dataItemBean.getDescs());
        // Shows the price in cents as yuan with two decimals after a ¥ sign (12345 → ￥123.45).
        viewHolder.tv_class_list_two_money.setText("￥" + new java.text.DecimalFormat("0.00").format(dataItemBean.getA_price() / 100.0));

        // With an empty image URL no load is started, and the ImageView is left as it is.
        if (!TextUtils.isEmpty(dataItemBean.getTitle_img())) {
            GlideUtils.displayImg(mContext, dataItemBean.getTitle_img(),  viewHolder.iv_class_list_two);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                event.joinClass(dataItemBean,position);
            }
        });
    }




    /** * 设置点击事件 */
    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener=mListener;
    }

    //定义一个接口，用于回调点击事件
    public interface OnItemClickListener{

        void OnItemClick(View view, int position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated item, so binding does not repeat findViewById
     * lookups.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_class_list_two;
        TextView tv_class_list_two_name;
        TextView tv_class_list_two_content;
        TextView tv_class_list_two_money;
        TextView tv_class_list_tag1;
        TextView tv_class_list_tag2;
        TextView tv_class_list_tag3;

        public HandViewHolder(View view) {
            super(view);
            iv_class_list_two =  view.findViewById(R.id.iv_class_list_two);
            tv_class_list_two_name = view.findViewById(R.id.tv_class_list_two_name);
            tv_class_list_two_content = view.findViewById(R.id.tv_class_list_two_content);
            tv_class_list_two_money = view.findViewById(R.id.tv_class_list_two_money);

            tv_class_list_tag1 = view.findViewById(R.id.tv_class_list_tag1);
            tv_class_list_tag2 = view.findViewById(R.id.tv_class_list_tag2);
            tv_class_list_tag3 = view.findViewById(R.id.tv_class_list_tag3);
        }
    }


    /**
     * Receives the tapped row's data item and adapter position.
     */
    public interface EventT {
        void joinClass(ClassList.DataItemBean indexBean, int position);

    }


}
