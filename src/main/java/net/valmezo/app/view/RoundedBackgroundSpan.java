/*
 * Replaces a run of text with the same text drawn in textColor over a rounded rectangle filled
 * with backgroundColor.
 */
package net.valmezo.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private static int CORNER_RADIUS = 8;

    private int backgroundColor = 0;
    private int textColor = 0;

    public RoundedBackgroundSpan (int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        Log.e("tag", "draw: "+(x + measureText(paint, text, start, end))+"=="+y+"=="+top );
        // The rectangle runs from x to 10 px past the measured text width, and from top down to
        // top plus the font height (fm.bottom minus fm.top); for text 50 px wide at x 0 it spans
        // 0 to 60.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end) + 10, top + (fm.bottom - fm.top));
        // The shared paint is recolored twice and is left set to textColor.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x , y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is reported; fm is left untouched, so the line height does not change.
        return Math.round(paint.measureText(text, start, end) + 10);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
