/*
 * A vertical picker wheel: the items scroll in a ScrollView and the row in the middle is the
 * selection; a scroll snaps to a whole row. offset blank rows pad the list above and below, so
 * offset * 2 + 1 rows show. getSeletedIndex() and onSelected count those padding rows: the first
 * real item is index offset.
 */
package net.valmezo.app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.base.GetConfigReq;

public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private int initialY;
    private Runnable scrollerTask;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // Runs 50 ms after the finger lifts and keeps re-posting itself until two reads of the
        // scroll position match, which means scrolling has stopped. Then it snaps to the nearest
        // row. With itemHeight 60 and offset 1: a stop at 130 leaves remainder 10, which is at
        // most 30, so it scrolls back to 120 and selectedIndex becomes 2 + 1 = 3. A stop at 160
        // leaves remainder 40, so it scrolls on to 180 and selectedIndex becomes 4.
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                // No row has been measured yet, so there is no row size to snap to.
                if (itemHeight == 0) {
                    return;
                }
                int newY = getScrollY();
                if (initialY - newY == 0) {
                    int remainder = initialY % itemHeight;
                    int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                    } else if (remainder > itemHeight / 2) {
                        smoothScrollTo(0, initialY - remainder + itemHeight);
                        selectedIndex = divided + offset + 1;
                    } else {
                        smoothScrollTo(0, initialY - remainder);
                        selectedIndex = divided + offset;
                    }
                    // The listener hears of the new row as soon as the snap starts, before the
                    // smooth scroll ends.
                    onSelectedCallBack();
                } else {
                    // Still moving, so keep this position to compare with on the next check.
                    initialY = getScrollY();
                    postDelayed(this, 50);
                }
            }
        };
    }

    /**
     * Call this before setItems, which pads the list and sizes the view with the offset current at
     * that time. Negative values count as 0.
     */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
    }

    /** The choices, shown by their category names. */
    public void setItems(List<GetConfigReq.DatasBean> list) {
        // items and views hold rows in the same order, so a child's index in views is its item
        // index.
        items.clear();
        if (list != null) {
            for (GetConfigReq.DatasBean bean : list) {
                items.add(bean == null || bean.getCategoryName() == null ? "" : bean.getCategoryName());
            }
        }
        // Each pass adds one blank at each end, so 3 choices with offset 2 become 7 rows.
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        initData();
    }

    private void initData() {
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        if (!items.isEmpty()) {
            // Only the first row is measured because every row has the same single-line text size
            // and padding. An empty row measures the same height as a filled one.
            View first = views.getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            ViewGroup.LayoutParams lp = getLayoutParams();
            // For example, itemHeight 60 and offset 1 make the view 180 px tall, showing exactly
            // three rows.
            int height = itemHeight * (offset * 2 + 1);
            if (lp == null) {
                setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            } else {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
        // Recolours the rows for the current scroll position, since the new children start
        // uncoloured.
        refreshItemView(getScrollY());
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(getContext(), 12);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void refreshItemView(int y) {
        // Until a row has been measured, the first real item is treated as the middle one.
        int position = offset;
        if (itemHeight > 0) {
            // Rounds the scroll to the nearest row the same way the snap does, then adds offset
            // because the top visible row is a padding row. For example, y 130 with height 60
            // gives 2 + 1 = 3.
            position = y / itemHeight + offset;
            if (y % itemHeight > itemHeight / 2) {
                position++;
            }
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Polling starts only when the finger lifts. A fling that follows is caught because
            // the task waits until the position stops changing.
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Slowing the fling to a third of its speed keeps a flick from skipping many rows.
        super.fling(velocityY / 3);
    }

    /** Selects the position-th real item (0-based) and scrolls it to the middle. */
    public void setSeletion(int position) {
        final int p = Math.max(0, position);
        selectedIndex = p + offset;
        // Posted so that it runs after layout, when itemHeight has been set by setItems. Scrolling
        // to p * itemHeight puts item p in the middle, because offset padding rows sit above it.
        // No listener call is made here.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
                refreshItemView(p * itemHeight);
            }
        });
    }

    /** The selected row, counting the offset padding rows above the first item. */
    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    private void onSelectedCallBack() {
        // The callback is skipped when the index is outside the rows, for example before setItems
        // has been called.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
