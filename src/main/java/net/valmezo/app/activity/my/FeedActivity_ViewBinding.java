/*
 * Wires FeedActivity's layout views into its fields and sends taps on the back button, the toolbar
 * right text, the five feedback-type labels and the submit button to the single
 * FeedActivity.onViewClicked handler. The two-argument constructor looks up each id under a root
 * view, casts it to the expected type and stores it on the activity. Views that get a click
 * listener are also kept in the view7f… fields so unbind can detach them later. unbind clears
 * every field and listener set here and throws if it runs a second time.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class FeedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private FeedActivity target;

  /**
   * Views with click listeners are kept here only so unbind can remove those listeners; each holds
   * the view found for the id assigned to it in the constructor.
   */
  private View view7f090176;

  private View view7f0903c4;

  private View view7f090475;

  private View view7f090497;

  private View view7f090495;

  private View view7f090491;

  private View view7f090493;

  private View view7f0904e3;

  /**
   * Binds against the window's decor view, so the activity's content must already be set, or the
   * required lookups fail.
   */
  public FeedActivity_ViewBinding(FeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f090176 = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a quick double tap reaches onViewClicked once; the handler then tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one step and are not kept in a field here,
    // because unbind only has to null the activity's field for them.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five feedback-type labels all share the same handler, so FeedActivity must switch on the
    // clicked view's id to know which type was chosen.
    view = Utils.findRequiredView(source, R.id.tv_feed_product_recommendations, "field 'productRecommendations' and method 'onViewClicked'");
    target.productRecommendations = Utils.castView(view, R.id.tv_feed_product_recommendations, "field 'productRecommendations'", TextView.class);
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_study_recommendations, "field 'studyRecommendations' and method 'onViewClicked'");
    target.studyRecommendations = Utils.castView(view, R.id.tv_feed_study_recommendations, "field 'studyRecommendations'", TextView.class);
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_system_bug, "field 'systemBug' and method 'onViewClicked'");
    target.systemBug = Utils.castView(view, R.id.tv_feed_system_bug, "field 'systemBug'", TextView.class);
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.tv_feed_complaint, "field 'complaint'", TextView.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.tv_feed_other, "field 'other'", TextView.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description EditText and the photo RecyclerView are only assigned, with no listener
    // attached here.
    target.desc = Utils.findRequiredViewAsType(source, R.id.et_feed_desc, "field 'desc'", EditText.class);
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.rv_feed_photo, "field 'photoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.tv_feed_submit, "field 'submit'", TextView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the rest of the method can still
    // clear the activity while a repeat call sees null and throws.
    FeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity holds no view references
    // after unbind.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.productRecommendations = null;
    target.studyRecommendations = null;
    target.systemBug = null;
    target.complaint = null;
    target.other = null;
    target.desc = null;
    target.photoRecy = null;
    target.submit = null;

    // Each listener field was assigned in the constructor, so these calls rely on the constructor
    // having completed.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
  }
}
