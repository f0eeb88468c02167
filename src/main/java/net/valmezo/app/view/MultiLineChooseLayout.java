/*
 * A single-choice set of text chips that wrap onto as many lines as they need (project and subject
 * pickers). setList puts in the chips, setIndexItemSelected marks one chip as chosen, and a tap
 * chooses the tapped chip and reports its index and text to the onItemClickListener.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Chips are TextViews created by setList, and the choice is a single index that paint() turns into
 * every chip's background and text colour after each change. onMeasure and onLayout walk the
 * children with the same line-filling rule. A chip stays on the current line unless it is not the
 * first on that line and would pass the right edge, so the two methods must be changed together.
 * gap spaces chips horizontally and lines vertically.
 */
public class MultiLineChooseLayout extends ViewGroup {
    private static final int COLOR_SELECTED = 0xFF537BFE;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    private onItemClickListener listener;
    /**
     * -1 means nothing is chosen, and any index with no matching child also paints every chip as
     * unchosen.
     */
    private int selectedIndex = -1;
    private final int gap;

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(10);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the chips; nothing is chosen afterwards.
     */
    public void setList(List<String> list) {
        removeAllViews();
        selectedIndex = -1;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            final TextView chip = new TextView(getContext());
            chip.setText(list.get(i));
            chip.setTextSize(14);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(dp(14), dp(6), dp(14), dp(6));
            // The choice is applied before the listener runs, so the listener sees the tapped chip
            // already painted as chosen.
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndexItemSelected(index);
                    if (listener != null) {
                        listener.onItemClick(index, chip.getText().toString());
                    }
                }
            });
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Runs after all chips are added, so each one starts with the unchosen look.
        paint();
    }

    /**
     * Chooses the chip at index (an index out of range clears the choice).
     */
    public void setIndexItemSelected(int index) {
        // There is no range check; an index outside 0 to count - 1 simply matches no child in
        // paint.
        selectedIndex = index;
        paint();
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView chip = (TextView) getChildAt(i);
            boolean selected = i == selectedIndex;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(15));
            bg.setColor(selected ? COLOR_SELECTED : Color.WHITE);
            bg.setStroke(dp(1), selected ? COLOR_SELECTED : COLOR_NORMAL);
            chip.setBackground(bg);
            chip.setTextColor(selected ? Color.WHITE : 0xFF333333);
            chip.setSelected(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width, as inside a horizontal scroller, nothing wraps and every chip
        // goes on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a chip wider than the line on a line of its own instead of
            // opening an empty line before it. For example, with available 300, gap 10 and three
            // chips 120 wide, x is 260 after two chips; 260 + 120 > 300, so the third wraps and
            // height grows by lineHeight + 10.
            if (!unbounded && x > 0 && x + w > available) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += w + gap;
            // Subtracting gap drops the trailing gap after the last chip on the line.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added here, since the loop adds a line only when it wraps.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // A bounded width is taken in full even when the chips are narrower. An unbounded one uses
        // the widest line plus padding.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : maxWidth;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge in local coordinates. Because x starts at paddingLeft, the test x
        // + w > available matches onMeasure's test against the padded width when r - l equals the
        // measured width.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Comparing against paddingLeft mirrors onMeasure's x > 0 check, so the first chip on
            // a line never wraps.
            if (x > getPaddingLeft() && x + w > available) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
