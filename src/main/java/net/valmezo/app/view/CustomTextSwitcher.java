/*
 * A TextSwitcher whose text can be set together with its size in sp; NoticesSwitcher builds the
 * rolling notice line on it.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class CustomTextSwitcher extends TextSwitcher {
    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text in the next view, at spSize sp. */
    public void setText(CharSequence text, int spSize) {
        ((TextView) getNextView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
        setText(text);
    }
}
