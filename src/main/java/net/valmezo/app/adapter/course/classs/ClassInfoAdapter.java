/*
 * Builds a two-page image pager whose pages are ImageViews created once in the constructor and
 * reused for the adapter's whole life. Each image is fetched through GlideUtils into a
 * CustomTarget. When the image arrives, the ImageView's height is set from its laid-out width and
 * the image's aspect ratio, and the ViewPager is stretched to the tallest page seen so far.
 * instantiateItem and destroyItem only attach and detach these prebuilt views and never create new
 * ones.
 */
package net.valmezo.app.adapter.course.classs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.util.GlideUtils;

public class ClassInfoAdapter extends PagerAdapter {
    private List<View> mViewList = new ArrayList<View>();

    /**
     * Tallest page height computed so far, in pixels. It only grows, so the pager never shrinks
     * when a shorter image loads later.
     */
    double viewpagerHeight;

    public ClassInfoAdapter(final Context context, String fristimg, String secimg,
                            final ViewPager viewPager) {

        viewpagerHeight = 0;

        for (int i = 0; i < 2; i++) {
            final ImageView iv_launch = new ImageView(context);
            iv_launch.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            iv_launch.setScaleType(ImageView.ScaleType.FIT_XY);

            final CustomTarget<Drawable> customTarget = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();

                    // Width-to-height ratio rounded half-up to four decimals; for example, an 800
                    // by 400 drawable gives 2.0000.
                    double aspectRatio = new BigDecimal(intrinsicWidth).divide(new BigDecimal(intrinsicHeight), 4, BigDecimal.ROUND_HALF_UP).doubleValue();

                    // Posted so that getWidth is read after the view has been laid out, since an
                    // unlaid-out view reports a width of 0.
                    iv_launch.post(new Runnable() {
                        @Override
                        public void run() {
                            //根据imagview的宽和imge高宽比来计算imageview的高度
                            double imageHeight= new BigDecimal(iv_launch.getWidth()).divide( new BigDecimal(aspectRatio), 4, BigDecimal.ROUND_HALF_UP).doubleValue();

                            // Continuing the example, a 1080 px wide view gives 1080 / 2.0000 =
                            // 540, and the pager is resized only if 540 exceeds the current
                            // maximum.
                            if (viewpagerHeight < imageHeight) {
                                viewpagerHeight =imageHeight;

                                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                                params.height = (int) viewpagerHeight;
                                viewPager.setLayoutParams(params);
                            }
                            ViewGroup.LayoutParams params = iv_launch.getLayoutParams();
                            params.height = (int) imageHeight;
                            iv_launch.setLayoutParams(params);
                            iv_launch.setImageDrawable(resource);

                        }
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };

            // An empty URL skips loading for that page only, but both ImageViews are still added
            // to the list.
            if(TextUtils.isEmpty(i == 0 ? fristimg : secimg)){

            }else{
                if (i == 0) {
                    GlideUtils.displayImgWh(context, fristimg, customTarget);
                } else if (i == 1) {
                    GlideUtils.displayImgWh(context, secimg, customTarget);
                }
            }
            mViewList.add(iv_launch);
        }

    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the prebuilt view for this position; the view stays in mViewList, so
        // instantiateItem can add the same instance again.
        container.removeView(mViewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
