/*
 * The row holder of the data-filter lists (BaseRecyclerNewAdapter): a RecyclerView holder that
 * finds its row's views by id.
 */
package net.valmezo.app.view.datafilter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewNewHolder extends RecyclerView.ViewHolder {

    public BaseViewNewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }
}
