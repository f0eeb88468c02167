/*
 * Cycles through a list of countdown entries, showing for each the text "距离<name>还有" and its
 * remaining days padded to three digits. The ViewSwitcher's two inflated views alternate through
 * the in and out animations. bindData must be called before startSwitch, which fails on a null or
 * empty list and posts the first message. The handler then shows one entry per message and
 * re-posts itself every interval until clearSwitch sets isStop and removes pending messages.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.ProjectCountDownBean;

public class CountDownSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory{
    private Context mContext;
    //默认切换时间(ms)
    private final long DEFAULT_TIME_SWITCH_INTERVAL = 1000;
    private long mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;
    //当前要显示的元素索引
    private int mCurrentIndex = 0;
    private int mSize = 15;
    private boolean isStop;
    //控制轮播的handler
    private Handler mSwitchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (isStop)
                return;
            // Captured as final so the click listener below reports the entry shown at this step,
            // not the counter after it moves on. The switcher's listener is replaced on every
            // step.
            final int index=(mCurrentIndex % mData.size());
            //取出轮播数据
            setText(mData.get(mCurrentIndex % mData.size()).getType_name(),mData.get(mCurrentIndex % mData.size()).getRemain_day());
            setTextSize(mSize);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (click!=null){
                        click.onClickView(index);
                    }
                }
            });
            //下标增长
            mCurrentIndex++;
            // Re-posting from inside the handler is what keeps the loop going. isStop ends it
            // because nothing is posted once the handler returns early.
            sendEmptyMessageDelayed(0, mTimeInterval);
        }
    };
    private List<ProjectCountDownBean.DataBean> mData;


    public CountDownSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFactory(this);
    }


    //----------------------------自定义组件方法----------------------------//
    //设置进出动画

    /**
     * 设置进入动画
     * 获取资源文件实现动画
     *
     * @param resourceId
     */
    public CountDownSwitcher setInAnimation(int resourceId) {
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, resourceId));
        return this;
    }

    /**
     * 设置退出动画
     * 获取资源文件实现动画
     */
    public CountDownSwitcher setOutAnimation(int id) {
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, id));
        return this;
    }
    //绑定数据源

    /**
     * 供外部调用，获取数据
     *
     * @param data
     */
    public CountDownSwitcher bindData(List<ProjectCountDownBean.DataBean> data) {
        this.mData = data;
        return this;
    }

    //设置字体大小
    public CountDownSwitcher setTextSize(int size) {
        mSize = size;
        return this;
    }

    //----------------------------自定义组件方法----------------------------//
    //开始轮播

    /**
     * 开始轮播
     *
     * @param interval
     */
    public void startSwitch(long interval) {
        isStop = false;
        mTimeInterval = interval;
        // Checked up front because the handler uses the list size as a modulus, and an empty list
        // would make that a division by zero.
        if (mData == null || mData.size() == 0)
            throw new RuntimeException("data is empty");
        mSwitchHandler.removeCallbacksAndMessages(null);
        mSwitchHandler.sendEmptyMessage(0);
    }

    //停止轮播

    /**
     * 停止
     */
    public void clearSwitch() {
        isStop = true;
        // This empties the very list passed to bindData, so the caller's list is cleared too.
        // startSwitch needs new data before it can run again.
        mData.clear();
        mSwitchHandler.removeCallbacksAndMessages(null);
        // Puts a blank entry in the next view, showing an empty name and "000".
        setText("",0);
    }
    //----------------------------ViewFactory实现----------------------------//
    // ViewSwitcher供我们操作的只有两个View,我们可以通过这个方法获取View然后取出其中的子View进行操作
    //这里我是用了LayoutInflate加载了一个布局,当然也可以new,如果是自己new需要指定好LayoutParams
//设置显示View的内容

    /**
     * 设置上下滚动的内容
     *
     * @param content
     * @param time
     */
    private void setText(String content, int time) {
        // Content always goes into the hidden view, and showNext then swaps it in with the set
        // animations.
        View view = getNextView();
        TextView distance=view.findViewById(R.id.tv_index_distance_text);
        distance.setText("距离"+content+"还有");
        distance.setTextSize(mSize);
        int c = ContextCompat.getColor(getContext(), R.color.white);
        TextView timeText=view.findViewById(R.id.tv_index_time);
        // Pads to three digits: 5 becomes "005", 42 becomes "042", and 123 stays as is.
        if (time<10){
            timeText.setText("00"+time);
        }else if (time<100){
            timeText.setText("0"+time);
        }else {
            timeText.setText(time+"");
        }
        CountDownSwitcher.this.showNext();
    }

    @Override
    public View makeView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_count_down, null);
    }

    private ClickInterFace click;

    public void setClick(ClickInterFace click) {
        this.click = click;
    }

    public interface ClickInterFace {
        void onClickView(int position);
    }

}
