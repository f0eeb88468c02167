/*
 * Binds the activity's annotated fields to views found in its layout and sends taps on the back
 * and retry views to onViewClicked. The constructor does all lookups and listener setup in one
 * pass. unbind undoes both, and it may run only once.
 */
package net.valmezo.app.activity.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.MultiLineChooseLayout;

public class CourseProjectHaveBuyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private CourseProjectHaveBuyActivity target;

  /**
   * The clickable view is kept so unbind can detach its listener.
   */
  private View view7f090291;

  private View view7f090531;

  public CourseProjectHaveBuyActivity_ViewBinding(CourseProjectHaveBuyActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole content of the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CourseProjectHaveBuyActivity_ViewBinding(final CourseProjectHaveBuyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f090291 = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not run
    // finish or getData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090531 = view;
    // Retry shares onViewClicked with back; the method tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  public void unbind() {
    CourseProjectHaveBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the null check in onFaile relies on to ignore late results.
    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    // Detaching the listeners drops their references to the activity.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
  }
}
