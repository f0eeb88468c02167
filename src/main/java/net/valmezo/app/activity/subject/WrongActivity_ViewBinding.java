/*
 * Connects WrongActivity's @BindView fields to its layout and sends taps on the back button and
 * the retry text to onViewClicked. The clickable views are kept here so unbind can detach their
 * listeners; unbind nulls every field and may run only once.
 */
package net.valmezo.app.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.library.expand.XExpandableListView;

/**
 * Looks up seven views of WrongActivity and writes them into the activity's fields: the back
 * button, the expandable list, the retry panel's layout, picture and two texts, and the retry
 * text. Only the back button and the retry text get a click listener, each passing the tapped view
 * to onViewClicked. unbind empties each field, removes both listeners and throws if it runs again.
 */
public class WrongActivity_ViewBinding implements Unbinder {
  private WrongActivity target;

  private View imBackView;

  private View retryView;

  /**
   * Searches from the activity's decor view, so the layout must be set before this runs.
   */
  public WrongActivity_ViewBinding(WrongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongActivity_ViewBinding(final WrongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is required to be an XExpandableListView; a layout holding a plain view under this
    // id fails the type check here.
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // netLin is looked up with the others but gets no listener, so only the two clickable views
    // are kept in this object.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WrongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.expand = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners reach the activity through target, and removing them drops that reference.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
