/*
 * The satisfaction choices of the teacher-evaluation dialog (MyTeacherActivity, IndexFragment):
 * one rounded label per choice in item_evaluate_type, nothing chosen at first. A tap goes to the
 * OnItemListener with the label's position and text; setDefSelect marks that position as the
 * chosen one (filled blue, the others grey).
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;

public class EvaluateTypeAdapter extends RecyclerView.Adapter<EvaluateTypeAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;
    /**
     * -1 matches no position, so every label starts grey.
     */
    private int selected = -1;
    private OnItemListener listener;

    public interface OnItemListener {
        void onClick(View view, int position, String item);
    }

    public EvaluateTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * A tap does not select anything by itself; it only calls the listener, so the caller has to
     * call this to show the choice. The full refresh turns the old choice grey again. A position
     * outside the list leaves every label grey.
     */
    public void setDefSelect(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only the one position equal to selected is drawn as chosen.
        boolean chosen = position == selected;
        holder.text.setText(list.get(position));
        // Each bind builds its own background drawable, so no two labels share a drawable and
        // recolouring one cannot change another. The corner radius of 40 is in pixels.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(40);
        // The chosen label is filled blue with white text. The others are light grey with dark
        // grey text.
        bg.setColor(chosen ? 0xFF537BFE : 0xFFF2F2F2);
        holder.text.setBackground(bg);
        holder.text.setTextColor(chosen ? Color.WHITE : 0xFF666666);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the text handed to the listener belongs to
                // the row currently shown there.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onClick(v, index, list.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no labels.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_evaluate_type);
        }
    }
}
