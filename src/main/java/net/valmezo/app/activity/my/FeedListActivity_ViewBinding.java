/*
 * Connects FeedListActivity's fields to the views in its layout and sends taps on the back button
 * and the retry text to FeedListActivity.onViewClicked. The constructor finds every required id
 * under the source view and fails if any is missing or has the wrong type. It keeps the two
 * clickable views so unbind can remove their listeners. unbind clears the activity's fields and
 * listeners and throws if it runs a second time.
 */
package net.valmezo.app.activity.my;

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

public class FeedListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private FeedListActivity target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View view7f090176;

  private View view7f090497;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public FeedListActivity_ViewBinding(FeedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedListActivity_ViewBinding(final FeedListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f090176 = view;
    // The debouncing listener ignores a click that follows another before it re-enables itself, so
    // one quick double tap triggers a single retry or finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are only assigned to the activity. The SmartRefreshLayout and
    // ClassicsFooter are checked against their library types in the same way as the platform
    // views.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Retry gets the same handler as the back button; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.recyFeedBack = Utils.findRequiredViewAsType(source, R.id.rv_feed_list, "field 'recyFeedBack'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_feed_list, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_feed_list, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the fields below can still be
    // nulled.
    FeedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, FeedListActivity.errorData finds textOne null and returns without
    // touching views.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.recyFeedBack = null;
    target.foot = null;
    target.refreshLayout = null;

    // Both listener fields are always set in the constructor, so neither is null here on the first
    // unbind.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
  }
}
