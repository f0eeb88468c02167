/*
 * Lays out a string as a horizontal row of separate TextViews, one per character, each drawn on
 * the same background resource so characters appear in individual boxes. Every constructor only
 * fixes horizontal orientation and vertical centring. setText does all the building and can be
 * called again to replace the row.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import net.valmezo.app.util.DensityUtil;

/**
 * @desc：倒数num的textview
 */
public class CountDownDayTextView extends LinearLayout {
    private  Context context;
    public CountDownDayTextView(Context context) {
        super(context);
        this.context=context;
        initLayout();
    }

    public CountDownDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initLayout();
    }

    public CountDownDayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountDownDayTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initLayout();
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /*
     * 设置自定义TextView内容
     * */
    public void setText(String str, int textViewBgId, int textColor, int textSize) {
        // 2dp converted to pixels serves both as each box's side padding and as the gap before
        // every box after the first.
        int paddingSiz= DensityUtil.dp2px(context,2);
        // Clearing first makes each call replace the previous row instead of appending to it. An
        // empty string leaves the row empty.
        removeAllViews();
        for (int i = 0; i < str.length(); i++) {
            String s = str.substring(i, i + 1);
            TextView textView = new TextView(context);
            textView.setText(s);
            textView.setTextColor(textColor);
            // TextView.setTextSize(float) interprets the value in scaled pixels.
            textView.setTextSize(textSize);
            textView.setPadding(paddingSiz, 0, paddingSiz, 0);
            textView.setBackgroundResource(textViewBgId);
            // Only boxes after the first get a left margin, so "123" gives three boxes with two
            // 2dp gaps and none before the first.
            if (getChildCount() > 0) {

                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(paddingSiz, 0,0,0);
                textView.setLayoutParams(lp);
            }
            addView(textView);
        }
    }
}
