/*
 * Binds feed entries to item_feed rows in a RecyclerView: each row gets foldable text capped at
 * three lines, a formatted time, a nested four-column grid of tags split from the entry's
 * comma-separated type, and up to three image thumbnails. onBindViewHolder reads everything from
 * the list held in data, which the constructor or setData supplies by reference. Tapping a
 * thumbnail starts PhotoViewActivity with the entry's whole URL list and the tapped slot's index.
 * The list must be non-null before the RecyclerView asks for a count, because getItemCount reads
 * its size directly.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.my.PhotoViewActivity;
import net.valmezo.app.bean.my.FeedListBean;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.view.ExpandTextView;

public class FeedListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, not copied; changes the caller makes to it show up only after a notify
     * call such as the one in setData.
     */
    private List<FeedListBean.DataBean> data;


    //引用回调接口
    private OnItemClickListener mListener;

    //构造方法
    public FeedListAdapter(Context mContext, List<FeedListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself
        // attaches the row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_feed, viewGroup, false);
        return new MyViewHolder(itemView, viewType);
    }


    public void setData(List<FeedListBean.DataBean> data) {
        this.data = data;
        // Rebinds every visible row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        private final ExpandTextView read_more;


        private final ImageView img_one;
        private final ImageView img_two;
        private final ImageView img_three;
        private final RecyclerView recy;
        private final TextView time;
        LinearLayout lin_img;


        public MyViewHolder(View itemView, int itemViewType) {
            super(itemView);
            read_more = itemView.findViewById(R.id.read_more);
            img_one = itemView.findViewById(R.id.img_one);
            img_two = itemView.findViewById(R.id.img_two);
            img_three = itemView.findViewById(R.id.img_three);
            recy = itemView.findViewById(R.id.recy);
            time = itemView.findViewById(R.id.time);
            lin_img = itemView.findViewById(R.id.lin_img);


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        String path = null;
        String path2 = null;
        String path3 = null;

        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // Set on every bind because holders are reused across entries.
            holder.read_more.setMaxLines(3);
            holder.read_more.setFoldContent(data.get(position).getContent());
            String stringTimes = DateUtil.getStringTimes(data.get(position).getAt());
            holder.time.setText(stringTimes);

            FeedListBean.DataBean dataBean = data.get(position);
            String type = dataBean.getType();

            // For example type "a,b,c,d,e" yields five tags, filling one grid row of four and
            // wrapping the fifth; an empty type still yields one empty tag, and a null type throws
            // NullPointerException.
            String[] split = type.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            // A fresh tag adapter and GridLayoutManager are attached on every bind, replacing
            // whatever the recycled holder carried.
            FeedItemAdapter myAdapter = new FeedItemAdapter(mContext, list);
            holder.recy.setLayoutManager(new GridLayoutManager(mContext, 4));
            holder.recy.setAdapter(myAdapter);

            List<String> pic_urls = dataBean.getUrls();
            if (pic_urls != null && pic_urls.size() > 0) {
                holder.lin_img.setVisibility(View.VISIBLE);
                holder.img_two.setEnabled(true);
                holder.img_three.setEnabled(true);
                // The slot count follows the URL count; a list of more than three shows its first
                // three.
                if (pic_urls.size() == 1) {
                    Glide.with(mContext).clear(holder.img_two);
                    Glide.with(mContext).clear(holder.img_three);
                    // Disabled views don't deliver touch clicks, so the empty second and third
                    // slots won't open the viewer.
                    holder.img_two.setEnabled(false);
                    holder.img_three.setEnabled(false);
                    if (pic_urls.get(0).contains("http")) {
                        path = pic_urls.get(0);
                    } else {
                        path = "http://" + pic_urls.get(0);
                    }
                    Glide.with(mContext).load(path).into(holder.img_one);

                } else if (pic_urls.size() == 2) {
                    Glide.with(mContext).clear(holder.img_three);
                    holder.img_three.setEnabled(false);
                    // The prefix decision for both URLs is taken from the first URL alone.
                    if (pic_urls.get(0).contains("http")) {
                        path = pic_urls.get(0);
                        path2 = pic_urls.get(1);
                    } else {
                        path = "http://" + pic_urls.get(0);
                        path2 = "http://" + pic_urls.get(1);
                    }

                    Glide.with(mContext).load(path).into(holder.img_one);
                    Glide.with(mContext).load(path2).into(holder.img_two);

                } else if (pic_urls.size() >= 3) {
                    if (pic_urls.get(0).contains("http")) {
                        path = pic_urls.get(0);
                        path2 = pic_urls.get(1);
                        path3 = pic_urls.get(2);
                    } else {
                        path = "http://" + pic_urls.get(0);
                        path2 = "http://" + pic_urls.get(1);
                        path3 = "http://" + pic_urls.get(2);
                    }

                    Glide.with(mContext).load(path).into(holder.img_one);
                    Glide.with(mContext).load(path2).into(holder.img_two);
                    Glide.with(mContext).load(path3).into(holder.img_three);
                }
            } else {
                // A null or empty URL list hides the whole image row.
                holder.lin_img.setVisibility(View.GONE);
            }
            // Listeners capture this bind's pic_urls; each passes the list under "list", its own
            // slot index under "currentPosition" (0, 1 or 2 for the three slots) and type 1.
            holder.img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });
            holder.img_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });
            holder.img_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });


        }


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    //自定义item点击的监听
    public interface OnItemClickListener {
        /**
         * Callback shape for row clicks, taking the clicked view and its adapter position.
         */
        void OnItemClick(View v, int position);


    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Keeps one callback; a later call replaces the earlier one.
        this.mListener = listener;

    }
}
