/*
 * The home carousels' base: a swipeable pager of pages with dot indicators, an optional title
 * strip and timed autoplay, set up the way Banner 1.4 is (setImages/setImageLoader/... then
 * start()). Pages are ImageViews that the given ImageLoader fills from each image path; a tap on a
 * page goes to the OnBannerListener with its position. Style 0 hides the indicator, every other
 * style shows the dots, and styles 3 to 5 also show the title of the current page. Indicator
 * gravity 5, 6 and 7 put the dots left, centre and right.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration setters only store values, except setViewPagerIsScroll and
 * setTitleViewVisibility, which act on views at once. Nothing is shown until start() calls
 * refresh() and then startAutoPlay(). refresh builds every page up front through the overridable
 * getPageCount and createPage, hands them to a new PagerAdapter, and rebuilds the dots. Every page
 * change, whether from a swipe or from autoplay, reaches showPage through the page change
 * listener, which recolours the dots and sets the title. The count field is shared by refresh,
 * startAutoPlay and the autoplay Runnable.
 */
public class CustomBanner extends FrameLayout {
    protected final NoScrollViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView titleView;

    private ImageLoader imageLoader;
    /**
     * The list is held by reference. Later changes to it take effect only at the next refresh.
     */
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The defaults (style 1, gravity 6) show centred dots and no title.
     */
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    /**
     * Set by setTitleViewVisibility, this flag wins over the style in showPage.
     */
    private boolean titleHidden;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    protected OnBannerListener bannerListener;
    /**
     * Holds the page count from the last refresh. Autoplay steps by this value, not by
     * images.size().
     */
    private int count;

    /**
     * Reposts itself every delayTime while there is more than one page, wrapping with modulo: with
     * count 3, page 2 goes to (2 + 1) % 3 = 0. If a later refresh leaves one page or none, it
     * stops rescheduling.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, delayTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new NoScrollViewPager(context);
        viewPager.setScrollable(true);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x44000000);
        titleView.setSingleLine(true);
        int pad = dp(8);
        titleView.setPadding(pad, dp(4), pad, dp(4));
        // The title stays hidden until showPage finds that the style and titles allow it.
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // This starting gravity is replaced in refresh according to indicatorGravity.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(pad, pad, pad, pad);
        addView(indicator, lp);

        // Both swipes and autoplay's setCurrentItem arrive here, so the dots and title follow
        // every page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        // A null list becomes an empty one, so getPageCount never dereferences null.
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setViewPagerIsScroll(boolean isScroll) {
        viewPager.setScrollable(isScroll);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    /**
     * The title strip stays at this visibility whatever the style says.
     */
    public void setTitleViewVisibility(int visibility) {
        // Any value other than VISIBLE counts as hidden, and showPage then keeps the strip GONE.
        // Passing VISIBLE hands control back to the style at the next page change.
        titleHidden = visibility != VISIBLE;
        titleView.setVisibility(visibility);
    }

    /**
     * Builds the pages from what was set, shows the first one and starts autoplay if it is on.
     */
    public void start() {
        // refresh runs first so that count is current when startAutoPlay checks it.
        refresh();
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing any pending task first keeps at most one queued, so repeated start() calls or
        // touch releases don't speed autoplay up.
        removeCallbacks(playTask);
        if (autoPlay && count > 1) {
            postDelayed(playTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(playTask);
    }

    /** Number of pages; the image banner has one per image. */
    protected int getPageCount() {
        return images.size();
    }

    /** One page view; the image banner asks its loader for an ImageView and fills it. */
    protected View createPage(ViewGroup container, int position) {
        // setImageLoader must have been called before start() whenever there are images, since
        // imageLoader is used here without a null check.
        ImageView imageView = imageLoader.createImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(getContext(), images.get(position), imageView);
        return imageView;
    }

    protected void refresh() {
        count = getPageCount();
        final List<View> pages = new ArrayList<>();
        // Every page is created once per refresh and kept in the list. The adapter only attaches
        // and detaches these same views, so images are not loaded again when a page is swiped back
        // into view.
        for (int i = 0; i < count; i++) {
            View page = createPage(viewPager, i);
            final int position = i;
            // position is a per-page final copy, so each page reports its own index; the third
            // page reports 2.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key, because instantiateItem returns the view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // The old dots are cleared on every refresh. Style 0 or a single page leaves the indicator
        // empty, so showPage then colours nothing.
        indicator.removeAllViews();
        if (bannerStyle != 0 && count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                indicator.addView(dot, lp);
            }
        }
        // Only 5 and 7 pick a side; any other value, such as 6 or 1, centres the dots.
        int horizontal = indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        // The gravity was changed on the existing LayoutParams object, so a new layout pass is
        // requested for it to take effect.
        indicator.requestLayout();
        if (count > 0) {
            // setCurrentItem may not fire onPageSelected when the pager is already on page 0, so
            // showPage(0) is called directly to paint the first dot and title.
            viewPager.setCurrentItem(0, false);
            showPage(0);
        } else {
            // With no pages the title is hidden, and the dot row is already empty.
            titleView.setVisibility(GONE);
        }
    }

    private void showPage(int position) {
        // Each dot gets a fresh oval: the current one is opaque white and the others are
        // translucent white.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
        // A title appears only when it is not hidden, the style is 3 or more, and a title exists
        // at this position. For example, with 4 pages, 2 titles and style 4, pages 2 and 3 show no
        // strip.
        boolean showTitle = !titleHidden && bannerStyle >= 3 && position < titles.size();
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        if (showTitle) {
            titleView.setText(titles.get(position));
        }
    }

    /**
     * Autoplay pauses while a finger is on the banner.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A press stops autoplay, and a release or cancel reschedules it with a full delayTime
        // counted from that moment.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears any queued step when the banner leaves the window. Nothing in this class restarts
        // autoplay on reattach, so startAutoPlay must be called again.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to whole pixels; for example, 6dp at density 2.75 is 16.5, which becomes 17px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
