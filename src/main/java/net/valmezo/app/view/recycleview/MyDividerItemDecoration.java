/*
 * A thin light-grey line between the rows of a list (the home page's class list): under each row
 * but the last in a VERTICAL list, right of each one in a HORIZONTAL list.
 */
package net.valmezo.app.view.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes room for the line in getItemOffsets and paints it into that room in onDraw, just past each
 * child's bottom or right edge. Both use the same isLast test, so no line is painted where no room
 * was made.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public MyDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The thickness is one dp rounded to whole pixels, but never below 1. For example, density
        // 1.5 gives 2 px and density 0.75 rounds to 1 px.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFEEEEEE);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Compares the child's adapter position with the last index. Without an adapter no row
        // counts as last, so every row gets a line.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            // The last row gets no offset, so the list ends flush with its last item.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == OrientationHelper.VERTICAL) {
                int top = child.getBottom();
                // Runs across the width inside the parent's side padding, from the child's bottom
                // down size pixels, which is exactly the gap getItemOffsets made.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                // In a horizontal list the line is a column size pixels wide, starting at the
                // child's right edge and kept inside the parent's top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
