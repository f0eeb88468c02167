/*
 * The class-detail pager (ClassInfoActivity): a ViewPager inside a scrolling page. While the finger
 * drags it sideways it keeps the touch from the scrolling parent, so a horizontal swipe turns the
 * page and a vertical one still scrolls the screen.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomTouchViewPager extends ViewPager {
    private float downX;
    private float downY;

    public CustomTouchViewPager(Context context) {
        super(context);
    }

    public CustomTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical move goes back to the parent.
                boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
