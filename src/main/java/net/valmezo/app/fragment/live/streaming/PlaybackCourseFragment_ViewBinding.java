/*
 * Binds PlaybackCourseFragment's required views by id when constructed with the fragment's root
 * view, and wires the retry button's clicks to onViewClicked. unbind() nulls every field and
 * detaches that listener. A missing id or a view of the wrong type throws at bind time.
 */
package net.valmezo.app.fragment.live.streaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class PlaybackCourseFragment_ViewBinding implements Unbinder {
  private PlaybackCourseFragment target;

  /**
   * Keeps the retry view so unbind can remove its click listener after the fragment's field is
   * already null.
   */
  private View view7f090531;

  public PlaybackCourseFragment_ViewBinding(final PlaybackCourseFragment target, View source) {
    this.target = target;

    View view;
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.playbackCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.playback_course_recycler_view, "field 'playbackCourseRecyclerView'", RecyclerView.class);
    target.playbackCourseFoot = Utils.findRequiredViewAsType(source, R.id.playback_course_foot, "field 'playbackCourseFoot'", ClassicsFooter.class);
    target.playbackCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.playback_course_refreshLayout, "field 'playbackCourseRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Retry is both a field and a click target, so it is found as a plain View first and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090531 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap sends only one retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaybackCourseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.playbackCourseRecyclerView = null;
    target.playbackCourseFoot = null;
    target.playbackCourseRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listener stops the retry view from keeping a reference to the fragment through
    // the anonymous listener.
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
  }
}
