/*
 * Connects OrderFragment's @BindView fields to its inflated layout and sends taps on the retry
 * text and the back icon to onViewClicked. The clickable views are kept here so unbind can detach
 * their listeners; unbind nulls every field and may run only once.
 */
package net.valmezo.app.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

/**
 * Runs once per inflated view: the constructor finds each view by id in source, checks its type
 * and stores it on target, then attaches the two click listeners, and unbind later reverses both
 * steps. The retry text and the back icon share one onViewClicked method, so that method can tell
 * them apart only by the view it is handed. A missing id or a wrong view type fails inside the
 * constructor, with the quoted description naming the field or method that needed it.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Held only for unbind; it is set to null there, and that null is how a second unbind is
   * detected.
   */
  private OrderFragment target;

  /**
   * A plain View reference to the same view as target.retry, so its listener can still be removed
   * after the field is cleared.
   */
  private View retryView;

  /**
   * The back icon has no field on target, so this is unbind's only way to reach it and remove its
   * listener.
   */
  private View ivBackView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_order, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // The listener captures the constructor's target rather than this.target, so it keeps calling
    // the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_order, "field 'foot'", ClassicsFooter.class);
    // Looked up without a cast because only its click is used.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below be nulled after this.target is cleared.
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.foot = null;

    // Done after the fields are nulled; retryView still holds the same view that target.retry
    // held.
    retryView.setOnClickListener(null);
    retryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
