/*
 * The expandable list of the wrong-answer and collection screens, with pull-to-refresh and
 * load-more: pulling the top down past the header's height and letting go starts a refresh
 * (IXListViewListener.onRefresh, ended by stopRefresh); with setPullLoadEnable(true) a footer
 * starts a load (onLoadMore, ended by stopLoadMore) when it is tapped or scrolled into view.
 */
package net.valmezo.app.view.library.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

public class XExpandableListView extends ExpandableListView {
    /**
     * The header grows at half the finger's speed: a 100 px drag down adds 50 px of header.
     */
    private static final float DRAG_RATE = 0.5f;

    private final TextView header;
    private final TextView footer;
    /**
     * 56 dp in pixels, so 112 px at density 2; it is both the pull needed to start a refresh and
     * the height the header keeps while the refresh runs.
     */
    private final int refreshHeight;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked; the first MOVE then uses its own Y as the base, so its
     * step is 0.
     */
    private float lastY = -1;
    private int pullHeight;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XExpandableListView(Context context) {
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF999999);
        // At height 0 the header takes up no space, so it shows only while pulled or refreshing.
        header.setHeight(0);
        header.setText("下拉刷新");
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        footer.setHeight(refreshHeight);
        footer.setText("点击加载更多");
        // Hidden until setPullLoadEnable(true); startLoadMore also checks the flag, so a hidden
        // footer never loads.
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer came into view of a list longer than the screen.
                if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setPullHeight(0);
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("点击加载更多");
    }

    private void startLoadMore() {
        // The flag stays set until stopLoadMore, so the listener's code must call it after each
        // onLoadMore or no further load can start.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setPullHeight(int height) {
        pullHeight = height;
        header.setHeight(height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulling works only with the first row at the top. Once the header is open,
                // upward moves shrink it again. Returning true consumes the move so the list
                // itself does not scroll.
                if (!refreshing && getFirstVisiblePosition() == 0 && (pullHeight > 0 || dy > 0)) {
                    // From 100 px, a 30 px move up gives 100 + (-30 × 0.5) = 85; the header never
                    // goes below 0.
                    setPullHeight(Math.max(0, (int) (pullHeight + dy * DRAG_RATE)));
                    header.setText(pullHeight >= refreshHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    return true;
                }
                break;
            // UP, CANCEL and any other action end the pull: at or past refreshHeight the header
            // locks at that height and onRefresh runs, otherwise it collapses. refreshing stays
            // true, blocking pulls and loads, until stopRefresh.
            default:
                lastY = -1;
                if (!refreshing && pullHeight > 0) {
                    if (pullHeight >= refreshHeight) {
                        refreshing = true;
                        setPullHeight(refreshHeight);
                        header.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setPullHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
