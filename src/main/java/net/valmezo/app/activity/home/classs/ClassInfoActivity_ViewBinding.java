/*
 * Fills ClassInfoActivity's @BindView fields from its view tree and sends clicks on the back
 * button, the two tab labels and the submit label to onViewClicked; unbind clears it all. The four
 * clicked views are kept in fields so their listeners can be detached later. Three of them are
 * also activity fields, while the submit view is referenced only here. A missing or wrongly typed
 * view throws during construction, and a second unbind call throws too.
 */
package net.valmezo.app.activity.home.classs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.CustomBanner;
import net.valmezo.app.view.CustomTouchViewPager;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Setting it to null in unbind is what marks the binding as cleared.
   */
  private ClassInfoActivity target;

  /**
   * This field and the three below hold the four views given click listeners, one each, so unbind
   * can detach them.
   */
  private View view7f08005a;

  private View view7f080140;

  private View view7f080147;

  /**
   * The submit view has no activity field, so this is its only kept reference.
   */
  private View view7f080142;

  /**
   * Searches the activity's whole decor view, so setContentView must already have been called.
   */
  public ClassInfoActivity_ViewBinding(ClassInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassInfoActivity_ViewBinding(final ClassInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once, then cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f08005a = view;
    // Every listener passes the tapped view to the single onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_class_top, "field 'bannerTop'", CustomBanner.class);
    target.tv_class_info_title = Utils.findRequiredViewAsType(source, R.id.tv_class_info_title, "field 'tv_class_info_title'", TextView.class);
    target.tv_class_info_price = Utils.findRequiredViewAsType(source, R.id.tv_class_info_price, "field 'tv_class_info_price'", TextView.class);
    target.tv_class_info_content = Utils.findRequiredViewAsType(source, R.id.tv_class_info_content, "field 'tv_class_info_content'", TextView.class);
    target.tv_class_info_time = Utils.findRequiredViewAsType(source, R.id.tv_class_info_time, "field 'tv_class_info_time'", TextView.class);
    target.tv_class_info_long = Utils.findRequiredViewAsType(source, R.id.tv_class_info_long, "field 'tv_class_info_long'", TextView.class);
    target.tv_class_info_type = Utils.findRequiredViewAsType(source, R.id.tv_class_info_type, "field 'tv_class_info_type'", TextView.class);
    // Both tab labels get a field and a listener, because onViewClicked changes their backgrounds
    // as well as reacting to their clicks.
    view = Utils.findRequiredView(source, R.id.tv_class_info_class, "field 'tv_class_info_class' and method 'onViewClicked'");
    target.tv_class_info_class = Utils.castView(view, R.id.tv_class_info_class, "field 'tv_class_info_class'", TextView.class);
    view7f080140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_info_teacher, "field 'tv_class_info_teacher' and method 'onViewClicked'");
    target.tv_class_info_teacher = Utils.castView(view, R.id.tv_class_info_teacher, "field 'tv_class_info_teacher'", TextView.class);
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp_class_info = Utils.findRequiredViewAsType(source, R.id.vp_class_info, "field 'vp_class_info'", CustomTouchViewPager.class);
    // The submit label is looked up without a cast, since it is only a click target.
    view = Utils.findRequiredView(source, R.id.tv_class_info_commit, "method 'onViewClicked'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassInfoActivity target = this.target;
    // The target is cleared before anything else, so a repeated call throws here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.bannerTop = null;
    target.tv_class_info_title = null;
    target.tv_class_info_price = null;
    target.tv_class_info_content = null;
    target.tv_class_info_time = null;
    target.tv_class_info_long = null;
    target.tv_class_info_type = null;
    target.tv_class_info_class = null;
    target.tv_class_info_teacher = null;
    target.vp_class_info = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
  }
}
