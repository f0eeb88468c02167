/*
 * Draws one vertical bar in three layers: horizontal guide lines, a solid strip centred
 * horizontally, and a gradient fill that rises from the bottom padding to mContentPercent of the
 * usable height and has a rounded top. init reads the XML attributes once, and onSizeChanged
 * rebuilds the gradient shader for the new size. setContentPercent changes the fill height and
 * redraws.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.valmezo.app.R;

public class StripView extends View {

    private TypedArray ta;

    // 背景容器画笔
    private Paint mBackgroundPaint;
    // 进度画笔
    private Paint mContentPaint;
    // 添加划线的画笔
    private Paint mLinePaint;

    // 配置的属性
    // 背景容器颜色
    private int mStripColor;
    private int mEndColor;
    // 进度开始颜色
    private int mContentStartColor;
    // 进度结束颜色
    private int mContentEndColor;
    // 进度圆角半径
    private float mContentRadius;
    // 进度宽度
    private float mContentWidth;
    // 画多少条线
    private int mLineCount;

    // 进度占可用高度的比例
    private float mContentPercent;
    private Context mContext;


    public StripView(Context context) {
        this(context, null);
    }

    public StripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init uses the constructor's context parameter and View.getContext, so it can run before
        // mContext is assigned.
        init(context, attrs);
        mContext = context;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(getColor(R.color.colorAc));
        mLinePaint.setStrokeWidth(10);

    }

    public void init(Context context, AttributeSet attrs) {
        ta = context.obtainStyledAttributes(attrs, R.styleable.StripView);
        // Defaults when an attribute is missing: a fill of 0.8, a radius of 0, a width of 40 px,
        // and 0 lines, which draws no guide lines.
        mContentPercent = ta.getFloat(R.styleable.StripView_sp_content_percent, 0.8f);
        mStripColor = ta.getColor(R.styleable.StripView_sp_strip_color, getColor(R.color.colorB));
        mEndColor = ta.getColor(R.styleable.StripView_sp_strip_color, getColor(R.color.colorBb));
        mContentStartColor = ta.getColor(R.styleable.StripView_sp_content_start_color, getColor(R.color.colorA));
        mContentEndColor = ta.getColor(R.styleable.StripView_sp_content_end_color, getColor(R.color.colorAa));
        mContentRadius = ta.getDimension(R.styleable.StripView_sp_content_radius, 0);
        mContentWidth = ta.getDimension(R.styleable.StripView_sp_content_width, 40);
        mLineCount = ta.getInteger(R.styleable.StripView_sp_line_count, 0);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This gradient spans y 0 to getContentHeight() in view coordinates; drawContentRect
        // replaces it with one spanning the current fill on every draw.
        mContentPaint.setShader(new LinearGradient(0, 0, 0,
                getContentHeight(), mContentStartColor, mContentEndColor, Shader.TileMode.CLAMP));
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Later layers paint over earlier ones, so the strip hides the guide lines within its
        // column and the fill covers the strip.
        drawLine(canvas);
        drawBackgroundRect(canvas);
        drawContentRect(canvas);
    }

    //划线
    private void drawLine(Canvas canvas) {
        for (int i = 0; i < mLineCount; i++) {
            // Spacing uses integer division: a height of 300 with four lines gives y 0, 75, 150
            // and 225, each a 4 px band centred on y. A count of 0 skips the loop, so no division
            // by zero occurs.
            int y = getHeight() / mLineCount * i;
            canvas.drawRect(0,y-2,getWidth(),y+2,mLinePaint);
        }
    }

    private void drawBackgroundRect(Canvas canvas) {
        mBackgroundPaint.setColor(mStripColor);
        int height = getHeight();
        int width=getWidth();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = width - getPaddingRight();
        int bottom = height - getPaddingBottom();

        // Offset that centres the strip: a usable width of 100 and a content width of 40 give inset =
        // 30, so the strip spans 30 to 70 past the left padding. A content width larger than the
        // usable width makes inset negative.
        float inset = (getUsefulWidth() - mContentWidth) / 2;

        float stripLeft = left + inset;
        float stripRight = stripLeft + mContentWidth;

        canvas.drawRect(stripLeft, top, stripRight, bottom, mBackgroundPaint);

    }

    private void drawContentRect(Canvas canvas) {
        if (mContentPercent <= 0) {
            return;
        }

        int height = getHeight();
        int left = getPaddingLeft();
        int bottom = height - getPaddingBottom();
        // 当前高度
        float contentHeight = getContentHeight();
        // With a measured height of 200, no padding and a fill of 0.8, contentHeight is 160 and
        // the top of the fill is at y 40.
        float top = bottom - contentHeight;
        mContentPaint.setShader(new LinearGradient(0, top, 0, bottom,
                mContentStartColor, mContentEndColor, Shader.TileMode.CLAMP));
        // 计算 position
        float inset = (getUsefulWidth() - mContentWidth) / 2;
        float right = left + inset + mContentWidth;
        float stripLeft = left + inset;

        // The square part starts 20 px below top, and the 40 px rounded rectangle drawn from top
        // overlaps it, so only the upper end has rounded corners; with top 40 they span 60 to 200
        // and 40 to 80.
        canvas.drawRect(stripLeft, top+20, right, bottom, mContentPaint);
        RectF rectF = new RectF(left+inset, top, right, Math.min(top+40, bottom));
        canvas.drawRoundRect(rectF,mContentRadius,mContentRadius,mContentPaint);
    }

    /**
     * 获取当前Content 高度
     *
     * @return 内容高度
     */
    public float getContentHeight() {
        return getUsefulHeight() * mContentPercent;
    }

    /**
     * 获取可使用的宽度
     *
     * @return 宽度
     */
    public int getUsefulWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 获取可使用的高度
     *
     * @return 高度
     */
    public int getUsefulHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }


    /**
     * 设置新的进度
     *
     * @param newPercent 新的进度
     */
    public void setContentPercent(float newPercent) {
        // Clamped above at 1 only; zero or negative values are kept, and drawContentRect then
        // draws no fill.
        mContentPercent = Math.min(newPercent, 1);
        requestLayout();
        //刷新
        invalidate();
    }
}
