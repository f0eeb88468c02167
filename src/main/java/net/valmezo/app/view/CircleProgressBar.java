/*
 * Draws a base ring, a coloured arc over it that starts at the top and sweeps clockwise, and a
 * centred percentage label. Colours, stroke widths, text size, an initial value and an animate
 * flag come from XML attributes in the two-argument constructor, and init copies them into the
 * three Paints. setProgress turns a 0–100 value into the arc's sweep angle, either at once or
 * through a three-second accelerating animation. Each change triggers a redraw through onDraw.
 */
package net.valmezo.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.text.DecimalFormat;

import net.valmezo.app.R;

/**
 * @desc： 带数字的圆形进度条
 */
public class CircleProgressBar extends View {
    /**
     * 圆环底部的画笔
     */
    private Paint paintCircleBottom = new Paint();
    /**
     * 圆环顶部的画笔
     */
    private Paint paintArcTop = new Paint();
    //文本的画笔
    private Paint paintText = new Paint();

    //弧的扫过角度
    private float _angle;
    /**
     * Size in pixels used for a wrap_content dimension in onMeasure.
     */
    private int DEFAULT_WIDTH = 100;
    private int DEFAULT_HEIGHT = 100;
    private int DEFAULT_RADIUS = 50;
    /**
     * When true, setProgress animates and the label is derived from the current angle. When false,
     * the label shows the last value passed to setProgress.
     */
    private boolean isdong;
    /**
     * Last value given to setProgress, shown as the label when not animating; it starts at 0.
     */
    private int tvprogress;
    int progress;
    int textColor;
    float textSize;
    int circleColor;
    float circleWidth;
    int arcColor;
    float arcWidth;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing attributes fall back to the defaults given here. Sizes are read with getFloat,
        // so they reach the Paints as plain pixel numbers.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        textColor = a.getColor(R.styleable.CircleProgressBar_cpb_text_color, Color.BLACK);
        textSize = a.getFloat(R.styleable.CircleProgressBar_cpb_text_size, 80);

        circleColor = a.getColor(R.styleable.CircleProgressBar_cpb_circle_color, Color.LTGRAY);
        circleWidth = a.getFloat(R.styleable.CircleProgressBar_cpb_circle_width, 10f);

        arcColor = a.getColor(R.styleable.CircleProgressBar_cpb_arc_color, Color.MAGENTA);
        arcWidth = a.getFloat(R.styleable.CircleProgressBar_cpb_arc_width, 10f);
        progress = a.getInt(R.styleable.CircleProgressBar_cpb_progress, 0);
        isdong = a.getBoolean(R.styleable.CircleProgressBar_cpb_show_anim, false);
        a.recycle();
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paintText.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(textColor);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(textSize);

        paintCircleBottom.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintCircleBottom.setStrokeCap(Paint.Cap.ROUND);
        paintCircleBottom.setStyle(Paint.Style.STROKE);//定义的是空心边框
        paintCircleBottom.setColor(circleColor);
        paintCircleBottom.setStrokeWidth(circleWidth);//空心的宽度也就是所谓画笔的宽度，下同。

        paintArcTop.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintArcTop.setStrokeCap(Paint.Cap.ROUND);
        paintArcTop.setStyle(Paint.Style.STROKE);//定义的是空心边框
        paintArcTop.setColor(arcColor);
        paintArcTop.setStrokeWidth(arcWidth);//空心的宽度

        // Until setProgress runs, the arc sweeps the raw progress attribute as degrees.
        _angle = (progress);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //MeasureSpec是一个32位int值，其中高2位为测量的模式，低30为为测量的大小
        //UNSPECIFIED 不对View大小进行限制
        //EXACTLY 表示设置了精确的值。
        //AT_MOST 表示子布局限制在一个最大值内，即子布局最多只能是父布局的大小。
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // With both dimensions AT_MOST the view becomes DEFAULT_WIDTH by DEFAULT_HEIGHT pixels.
        // With neither AT_MOST, the size set by super.onMeasure is kept.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //AT_MOST这种模式一般是宽高设置为wrap_content，然后就是设置了具体的值比如100dp这时模式为EXACTLY模式
        if (modeWidth == MeasureSpec.AT_MOST && modeHeight == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, getMeasuredHeight());
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMeasuredWidth(), DEFAULT_HEIGHT);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getWidth() / 2;
        int y = getHeight() / 2;
        // The stroke width is subtracted so the ring stays inside the view. On a 100×100 view with
        // a 10-pixel stroke, the centre is 50 and the radius 40, and the stroke, centred on that
        // radius, reaches 45 from the centre.
        float radius = Math.min(x, y) - paintCircleBottom.getStrokeWidth();
        //画圆 第三个参数是半径，第四个参数是paint 参数
        canvas.drawCircle(x, y, radius, paintCircleBottom);

        //画弧，起始角度270度对应十二点钟方向
        float left = x - radius;
        float top = y - radius;
        float right = x + radius;
        float bottom = y + radius;
        canvas.drawArc(left, top, right, bottom, 270, _angle, false, paintArcTop);
        //文本的中间位置
        DecimalFormat df=new DecimalFormat("0.##");
        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Shifts the baseline so the font box is centred on y. With top −30 and bottom 8, the box
        // is 38 tall, offY is 19 − 8 = 11, and the baseline sits 11 pixels below the centre.
        float offY = fontTotalHeight / 2 - fontMetrics.bottom;
        float newY = y + offY;
        if (isdong){

            // The percentage is recomputed from the angle and formatted with up to two decimals,
            // so an angle of 118 gives 100 × 118 / 360 = 32.78%.
            canvas.drawText(""+df.format((100 * _angle) / 360)+ "%", x, newY, paintText);//参数2和参数3表示文本在坐标的什么位置
        }else{
            canvas.drawText(tvprogress + "%", x, newY, paintText);//参数2和参数3表示文本在坐标的什么位置
        }

    }

    public void setProgress(int progress) {
        this.tvprogress =progress;
        if (isdong) {
            ValueAnimator anim = ValueAnimator.ofFloat(0, 100);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (Float) animation.getAnimatedValue();
                    // The animator runs from 0 to 100, so the sweep grows from 0 to the target.
                    // For progress 50 it ends at 360 × 1 × 50 / 100 = 180 degrees.
                    _angle = (360 * (curValue / 100)) * progress / 100;//按动画进度和用户进度计算弧的角度
                    invalidate();
                }
            });

            anim.setDuration(3000);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.start();

        } else {
            // Integer arithmetic truncates before the float assignment, so progress 33 gives 11880
            // / 100 = 118 degrees.
            _angle = (360 * progress) / 100;//根据用户的进度计算弧的角度，用于圆环线的绘制
            invalidate();
        }


    }


}
