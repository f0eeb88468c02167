/*
 * Binds ShowPdfActivity's fields to views found by ID in its layout. Clicks on the back view go to
 * onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks. Only the
 * back view gets a listener here; the retry click and the PDF tap are wired by the activity
 * itself. unbind nulls every bound field, which the activity's null checks on pdfview and re rely
 * on, and detaches the back listener; a second call throws.
 */
package net.valmezo.app.activity.course.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import net.valmezo.app.R;

public class ShowPdfActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second call is detected.
   */
  private ShowPdfActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View backClickView;

  public ShowPdfActivity_ViewBinding(ShowPdfActivity target) {
    // Passes the decor view, so IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the ID is missing or the view has another
    // type.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'loadImg'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfview = null;
    target.back = null;
    target.toolbar = null;
    target.re = null;
    target.loadImg = null;
    target.progressbar = null;
    target.ll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listener drops its hold on the activity through the captured target.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
