/*
 * Connects UpdateNickActivity's @BindView fields to its layout and sends taps on the back button,
 * the toolbar's right-hand text and the clear icon to onViewClicked. The clickable views are kept
 * here so unbind can detach their listeners; unbind nulls every field and may run only once.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

/**
 * Looks up seven views of UpdateNickActivity, in its window or in a given root, and writes them
 * into the activity's fields. Three of them (the back button, the close icon and the right toolbar
 * text) also get a click listener that hands the tapped view to onViewClicked, which tells them
 * apart by id. Their view references are held in this object so unbind can take those listeners
 * off again. unbind is the only way back: it nulls the target and every field, and a second call
 * throws.
 */
public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  private View imBackView;

  private View closeView;

  private View toolbarRightTestView;

  /**
   * With no root given, the search starts at the activity window's decor view, so the layout must
   * already be set when this runs.
   */
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, and castView then
    // checks that the found view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a tap that arrives before its re-enable has run, so a quick
    // second tap does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNickActivity target = this.target;
    // Clearing this.target first marks the binding as spent, so a second unbind hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarTitles = null;
    target.name = null;
    target.close = null;
    target.toolbarRightTest = null;

    // The anonymous listeners capture the activity, and removing them drops that reference even if
    // the views outlive the screen.
    imBackView.setOnClickListener(null);
    imBackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
  }
}
