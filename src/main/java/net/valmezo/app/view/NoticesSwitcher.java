/*
 * Rotates through a bound list of notice beans, showing one title at a time in the switcher with
 * any configured in and out animations. Callers chain the setters, then call bindData, then
 * startSwitch. startSwitch posts to mSwitchHandler, and each handled message shows the next title,
 * attaches a click listener that reports that notice's index, and reposts itself after the
 * interval. clearSwitch stops the loop by setting isStop, emptying the list and dropping pending
 * messages.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.List;

import net.valmezo.app.bean.home.IndexNoticeBean;

/**
 * 带有切换动画的公告
 */
public class NoticesSwitcher extends CustomTextSwitcher implements ViewSwitcher.ViewFactory {

    private Context mContext;
    private final long DEFAULT_TIME_SWITCH_INTERVAL = 1000;
    private long mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;

    /**
     * 当前展示的公告索引.
     */
    private int mCurrentIndex = 0;
    /**
     * Holds the caller's list itself, so clearSwitch empties that same list, and a later
     * startSwitch throws unless bindData supplies data again.
     */
    private List<IndexNoticeBean.DataBean> mData;

    private int mSize = 14;
    /**
     * Checked at the start of every handled message; once true, that message neither updates the
     * text nor reposts.
     */
    private boolean isStop;

    public interface ClickInterFace {
        void onClickView(int position);
    }

    private ClickInterFace click;

    public void setClick(ClickInterFace click) {
        this.click = click;
    }

    public NoticesSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // 设置ViewFactory, 提供显示的view
        setFactory(this);
    }

    /**
     * 设置切入动画
     *
     * @param animResId 动画资源ID
     */
    public NoticesSwitcher setInAnimation(int animResId) {
        setInAnimation(AnimationUtils.loadAnimation(mContext, animResId));
        return this;
    }

    /**
     * 设置切出动画
     *
     * @param animResId 动画资源ID
     */
    public NoticesSwitcher setOutAnimation(int animResId) {
        setOutAnimation(AnimationUtils.loadAnimation(mContext, animResId));
        return this;
    }

    /**
     * 绑定数据
     *
     * @param data 需要展示的数据
     */
    public NoticesSwitcher bindData(List<IndexNoticeBean.DataBean> data) {
        mData = data;
        return this;
    }

    /**
     * 设置文字大小
     *
     * @param spSize size
     */
    public NoticesSwitcher setTextSize(int spSize) {
        mSize = spSize;
        return this;
    }


    /**
     * 开始启动 多文本轮替
     *
     * @param timeInterval 每条公告展示时间
     */
    public void startSwitch(long timeInterval) {
        // Reset here so the loop can run again after clearSwitch has stopped it.
        isStop = false;
        mTimeInterval = timeInterval;

        if (mData == null || mData.size() == 0) {
            throw new RuntimeException("data is empty");
        }

        // 开始切换
        mSwitchHandler.removeCallbacksAndMessages(null);
        mSwitchHandler.sendEmptyMessage(0);
    }

    /**
     * 取消
     */
    public void clearSwitch() {
        isStop = true;
        mData.clear();
        mSwitchHandler.removeCallbacksAndMessages(null);
        setText("", 14);
    }

    @Override
    public View makeView() {
        // 生成新的view并返回
        return new TextView(mContext);
    }

    private Handler mSwitchHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (isStop) return;
            // The counter never resets, so titles repeat in order: with three notices, ticks show
            // indexes 0, 1, 2, 0. After rebinding a list of two while the counter is 5, the next
            // title shown is index 1.
            final int index = mCurrentIndex % mData.size();
            mCurrentIndex++;
            setText("公告：" + mData.get(index).getTitle(), mSize);
            setTextSize(mSize);
            // A new listener replaces the previous one on each tick, so a click reports the index
            // of whichever notice is currently shown.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null)
                    click.onClickView(index);
                }
            });
            sendEmptyMessageDelayed(0, mTimeInterval);
        }
    };

}
