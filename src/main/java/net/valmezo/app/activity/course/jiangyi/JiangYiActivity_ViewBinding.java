/*
 * Looks up JiangYiActivity's views under a source view, assigns them to its fields and sends
 * clicks on im_back to onViewClicked(). Only im_back gets a listener, kept in view7f090291 so
 * unbind can detach it. unbind clears every field and the listener, and may be called only once.
 */
package net.valmezo.app.activity.course.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.valmezo.app.R;

public class JiangYiActivity_ViewBinding implements Unbinder {
  private JiangYiActivity target;

  private View view7f090291;

  /**
   * Binds against the window's decor view, so the content view must already be set, or the
   * required lookups fail.
   */
  public JiangYiActivity_ViewBinding(JiangYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiangYiActivity_ViewBinding(final JiangYiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f090291 = view;
    // The debouncing listener drops a second tap made before the main thread has handled the
    // first, so finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.xrecy = Utils.findRequiredViewAsType(source, R.id.xrecy, "field 'xrecy'", XRecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    JiangYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.xrecy = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;

    // The listener captures target, so removing it also removes the view's reference back to the
    // activity.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
