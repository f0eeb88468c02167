/*
 * Shows chapters as selectable chips, where the first chapter acts as an "all" choice that
 * excludes the others. booleanlist keeps one flag per chapter and starts as [true, false, ...]
 * from init. Row taps change the flags through setUnSelect, resetToFirst and deselectFirst, and onBindViewHolder
 * paints each chip from its flag. getSelect turns the flags back into the chosen chapter beans.
 */
package net.valmezo.app.adapter.subject;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.ChapterBean;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {
    /**
     * Selection flag for each position of list. It must stay the same length as list, because
     * getSelect and binding both index it by the same position.
     */
    private List<Boolean> booleanlist = new ArrayList<>();

    private List<ChapterBean.DataBean> list;

    public static HashMap<Integer, Boolean> isSelected;
    private Context context;
    public TypeAdapter(Context context, List<ChapterBean.DataBean> list) {
        this.context = context;
        this.list = list;
        init();
    }
    public void init(){
        // With a null list no flags are added, and the flag list stays empty.
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (i==0){
                    booleanlist.add(true);
                }else {
                    booleanlist.add(false);
                }

            }
        }
    }
    /**
     * Returns the chapters whose flag is true, in position order. For example, flags [false, true,
     * true] return chapters 1 and 2.
     */
    public List<ChapterBean.DataBean>  getSelect(){

        List<ChapterBean.DataBean> list1 = new ArrayList<>();
        if (booleanlist!=null){
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)){
                    if (list!=null){
                        list1.add(list.get(i));
                    }

                }
            }
        }
        return list1;
    }

    /**
     * Appends a fresh [true, false, ...] set of flags and redraws all rows. setUnSelect clears the
     * old flags first, so the list does not grow.
     */
    public void resetToFirst(){

        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (i==0){
                    booleanlist.add(true);
                }else {
                    booleanlist.add(false);
                }

            }
        }

        notifyDataSetChanged();
    }

    /**
     * Deselects only the first chip. This runs when any other chip is chosen.
     */
    public void deselectFirst(){
        booleanlist.set(0,false);
        notifyItemChanged(0);
    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private OnItemListener onItemListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.tv.setText(list.get(position).getName());



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping a selected chip deselects it, except that index 0 cannot be deselected.
                // If that leaves nothing selected, index 0 is selected again. Example: with
                // [false, true, false], tapping 1 gives [true, false, false].
                boolean b = booleanlist.get(position);

                if (b){
                    // 第一项不能被取消选中
                    if (position==0){
                        return;
                    }
                    booleanlist.set(position,false);
                    notifyItemChanged(position);
                    if( getSelect().size()==0){
                        booleanlist.set(0,true);
                        notifyItemChanged(0);
                    }

                }else {

                    // Tapping an unselected chip at index 0 resets the flags to [true, false,
                    // ...]. At any other index it clears index 0 and adds itself, so several
                    // non-first chips can be selected together. Example: [true, false, false],
                    // then tap 2 gives [false, false, true], then tap 1 gives [false, true, true].
                    setUnSelect(position);
                    booleanlist.set(position,true);
                    notifyItemChanged(position);


                }
            }
        });

        // Selected chips get white text on datapopfour, and the others get dark text on
        // gray_da_four. Both branches set the text colour and the background, so a recycled holder
        // is repainted fully.
        if (booleanlist.get(position)){
            holder.tv.setTextColor(Color.parseColor("#ffffff"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        }else {
            holder.tv.setTextColor(Color.parseColor("#303039"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    /**
     * Index 0 rebuilds all the flags. Any other index only clears index 0.
     */
    public void setUnSelect(int i) {
        if (i==0){
            booleanlist.clear();
            resetToFirst();
        }else {
            deselectFirst();
        }



    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_type;
        TextView tv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_type = itemView.findViewById(R.id.lin_type);
            tv = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onClick(view, getLayoutPosition(),list.get(getLayoutPosition()).getName());
                    }
                }
            });


        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, String name);
    }

}
