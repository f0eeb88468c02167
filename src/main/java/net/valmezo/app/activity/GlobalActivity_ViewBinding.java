/*
 * Finds the three toolbar views of a GlobalActivity by id and stores them in its fields, then
 * nulls those fields again when unbind is called.
 */
package net.valmezo.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class GlobalActivity_ViewBinding implements Unbinder {
  private GlobalActivity target;

  public GlobalActivity_ViewBinding(GlobalActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GlobalActivity_ViewBinding(GlobalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, naming the
    // field in the message.
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlobalActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.toolbarTitle = null;
    target.im_back = null;
  }
}
