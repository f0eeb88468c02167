/*
 * Binds a list of note beans to rows of a list widget, each row showing a lesson name, a marked
 * time point and the note text. getView reuses a recycled row through the ViewHolder kept in its
 * tag, fills the fields that have data and clears the rest. It also attaches a long-press handler that passes
 * the row position to the listener set through setOnItemClickListener.
 */
package net.valmezo.app.adapter.course.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.NoteListBean;
import net.valmezo.app.util.DateUtil;

public class PlayListNoteAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes to this list show up after
     * notifyDataSetChanged; getCount and getView index straight into it.
     */
    private List<NoteListBean.DataBean> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    public PlayListNoteAdapter(Context context, List<NoteListBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its three
        // TextViews are looked up once and cached in the tag; later calls skip findViewById.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_note_list, null);
            holder = new ViewHolder();
            //课时标题
            holder.tv_note_list_item_name = convertView.findViewById(R.id.tv_note_list_item_name);
            //时间
            holder.tv_note_list_item_time_text = convertView.findViewById(R.id.tv_note_list_item_time_text);
            //内容
            holder.tv_note_list_item_content = convertView.findViewById(R.id.tv_note_list_item_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        NoteListBean.DataBean dataBean = datas.get(position);
        if(dataBean != null){
            //标题
            if(!TextUtils.isEmpty(dataBean.getPyaclass_name())) {
                holder.tv_note_list_item_name.setText(dataBean.getPyaclass_name());
            } else {
                holder.tv_note_list_item_name.setText("");
            }
            //时间
            if(dataBean.getTime_point() > 0) {
                holder.tv_note_list_item_time_text.setText("标记时间"+":"+DateUtil.toTime(dataBean.getTime_point()));
            } else {
                holder.tv_note_list_item_time_text.setText("");
            }
            //备注内容
            if(!TextUtils.isEmpty(dataBean.getDesc())) {
                holder.tv_note_list_item_content.setText(dataBean.getDesc());
            } else {
                holder.tv_note_list_item_content.setText("");
            }

        }
        //长按回调
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener is optional; with none registered, a long press does nothing here.
                if(mListener != null){
                    mListener.OnItemClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling still runs.
                return false;
            }
        });
        return convertView;
    }
    /**
     * 子项被长按的监听器接口
     */
    public interface OnItemClickListener{
        void OnItemClick(View v, int position);
    }
    /**
     * Null until setOnItemClickListener is called; despite its name it fires on a long press, not
     * on a click.
     */
    private OnItemClickListener mListener;
    /***
     * 给子项注册长按事件
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    class ViewHolder{
        //标题
        TextView tv_note_list_item_name;
        //时间
        TextView tv_note_list_item_time_text;
        //备注内容
        TextView tv_note_list_item_content;
    }
}
