/*
 * Lays out the home page's function tabs as RecyclerView rows of equal width. Each bound row is
 * resized so that up to four tabs share the screen width minus a 38 dp margin. Its icon and name
 * come from the bean's getFun() data. A tap goes to the EventT callback set through setEvent,
 * along with the bean and its position.
 */
package net.valmezo.app.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.utils.DensityUtil;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.home.IndexTabBean;
import net.valmezo.app.util.GlideUtils;
import net.valmezo.app.util.VideoCCUtils;

public class TabListAdapter extends RecyclerView.Adapter {
    public TabListAdapter(List<IndexTabBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }
    private List<IndexTabBean.DataBean> list;

    private OnItemClickListener mListener;

    public Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_tab, parent, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder holders = (HandViewHolder) holder;
        // The width is set in a posted Runnable, so it is applied after the current bind instead
        // of during it.
        holders.itemView.post(new Runnable() {
            @Override
            public void run() {

                int screenWidth = VideoCCUtils.getScreenWidth(mContext);
                int deviationWidth = DensityUtil.dp2px(mContext, 38);
                int surplusWidth = screenWidth-deviationWidth;
                int itemWidth = 0;
                // A row is being bound, so the list is non-empty here. With fewer than four tabs
                // they split the width and fill the row; otherwise each takes a quarter. For
                // example, on a 1080 px screen at density 3 the margin is 114 px, leaving 966, so
                // three tabs get 322 px each and five tabs get 241 px each after integer division.
                if (list.size() < 4) {
                    itemWidth = surplusWidth / list.size();
                } else {
                    itemWidth = surplusWidth / 4;
                }
                ViewGroup.LayoutParams vl = holders.itemView.getLayoutParams();
                vl.width = itemWidth;
                holders.itemView.setLayoutParams(vl);
            }
        });

        final IndexTabBean.DataBean dataItemBean = list.get(position);
        // Icon and name are set only when getFun() exists and has a non-empty icon URL; otherwise
        // both views are cleared on this bind.
        if(dataItemBean.getFun() != null && !TextUtils.isEmpty(dataItemBean.getFun().getIcon())) {
            GlideUtils.displayImg(mContext, dataItemBean.getFun().getIcon(), holders.iv_index_tab);
            holders.tv_index_tab_name.setText(dataItemBean.getFun().getName());
        } else {
            holders.iv_index_tab.setImageDrawable(null);
            holders.tv_index_tab_name.setText("");
        }

        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event is read at tap time, so setEvent must be called before the user taps a
                // tab.
                event.joinClass(dataItemBean,position);
            }
        });

    }
    /**
     * 子项监听器接口
     */
    public interface OnItemClickListener{
        void OnItemClick(View v, int position);
    }

    public interface EventT {
        void joinClass(IndexTabBean.DataBean bean,int pos);
    }

    private EventT event;

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public TabListAdapter setEvent(EventT  event) {
        this.event = event;
        return this;
    }

    /***
     * 设置子项监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_index_tab;
        TextView tv_index_tab_name;
        public HandViewHolder(View itemView) {
            super(itemView);
            iv_index_tab = itemView.findViewById(R.id.iv_index_tab);
            tv_index_tab_name = itemView.findViewById(R.id.tv_index_tab_name);
        }
    }
}
