/*
 * Wires LiteratureListActivity's views by id from its decor view, and routes clicks on retry and
 * im_back to onViewClicked. It keeps the two clicked views so unbind can detach their listeners.
 */
package net.valmezo.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.rec.ExpandableRecyclerView;

public class LiteratureListActivity_ViewBinding implements Unbinder {
  private LiteratureListActivity target;

  /**
   * Holds the retry view so unbind can remove its click listener.
   */
  private View view7f090531;

  /**
   * Holds the back-button view for the same reason.
   */
  private View view7f090291;

  public LiteratureListActivity_ViewBinding(LiteratureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiteratureListActivity_ViewBinding(LiteratureListActivity target, View source) {
    this.target = target;

    View view;
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Retry is both a bound field and a click target, so it is fetched once and then cast. The
    // description string names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090531 = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until a re-enable
    // posted to the main thread runs. This stops a double tap from starting two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.el_literature = Utils.findRequiredViewAsType(source, R.id.el_literature, "field 'el_literature'", ExpandableRecyclerView.class);
    // The back button is bound only for clicks, not to a field.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiteratureListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.toolbarTitle = null;
    target.el_literature = null;

    // Removing the listeners drops their references to the activity.
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
