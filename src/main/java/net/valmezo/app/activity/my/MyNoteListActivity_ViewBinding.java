/*
 * Connects MyNoteListActivity's annotated fields to views in its layout and sends back-button
 * clicks to the activity's onViewClicked. The constructor fills each field from the source view
 * and fails if any id is missing or the view has the wrong type. unbind reverses this: it nulls
 * the fields, removes the back button's listener and may run only once.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class MyNoteListActivity_ViewBinding implements Unbinder {
  private MyNoteListActivity target;

  /**
   * Only the back button gets a listener, so only it must be kept to detach the listener in
   * unbind.
   */
  private View view7f090291;

  @UiThread
  public MyNoteListActivity_ViewBinding(MyNoteListActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoteListActivity_ViewBinding(final MyNoteListActivity target, View source) {
    this.target = target;

    View view;
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_class, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_class, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description names only the method because the back view is not stored on the activity;
    // it is kept only in view7f090291.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoteListActivity target = this.target;
    // target is cleared on the first call, so unbinding again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.toolbarTitle = null;

    // Detaching the listener drops the anonymous class holding the activity, so the back view no
    // longer keeps it reachable.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
