/*
 * Connects MyTeacherActivity's annotated fields to the views with matching IDs and sends clicks on
 * four of them to onViewClicked. unbind undoes both. The constructor must run after the activity's
 * layout is in place, because every lookup is required to succeed. After unbind, all of the
 * activity's view fields are null.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private MyTeacherActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * have been cleared.
   */
  private View imBackClickView;

  private View phonesClickView;

  private View retryClickView;

  private View goEvaluateClickView;

  public MyTeacherActivity_ViewBinding(MyTeacherActivity target) {
    // Uses the window's decor view as the search root, so IDs anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field and method, when the ID is missing from the
    // layout, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // cannot open two dialogs or two dialers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.imgKong = Utils.findRequiredViewAsType(source, R.id.iv_my_teacher_nodata, "field 'imgKong'", ImageView.class);
    target.classTeacher = Utils.findRequiredViewAsType(source, R.id.tv_my_teacher_nodata, "field 'classTeacher'", TextView.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.tv_my_teacher_zixun, "field 'zixun'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.rl_my_teacher_nodata, "field 'kong'", RelativeLayout.class);
    // Bound the same way as im_back: the field is assigned and clicks go to onViewClicked, which
    // switches on the view's ID.
    view = Utils.findRequiredView(source, R.id.tv_my_teacher_phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.tv_my_teacher_phones, "field 'phones'", TextView.class);
    phonesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_teacher, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_teacher_retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.tv_my_teacher_retry, "field 'retry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_my_teacher_main = Utils.findRequiredViewAsType(source, R.id.ll_my_teacher_main, "field 'll_my_teacher_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_teacher_go_evalute, "field 'go_evalute' and method 'onViewClicked'");
    target.go_evalute = Utils.castView(view, R.id.tv_my_teacher_go_evalute, "field 'go_evalute'", TextView.class);
    goEvaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeacherActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets later activity code detect a released screen, as noData does with
    // imgKong.
    target.imBack = null;
    target.toolbarTitle = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.imgKong = null;
    target.classTeacher = null;
    target.zixun = null;
    target.kong = null;
    target.phones = null;
    target.recyclerView = null;
    target.retry = null;
    target.ll_my_teacher_main = null;
    target.go_evalute = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    phonesClickView.setOnClickListener(null);
    phonesClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    goEvaluateClickView.setOnClickListener(null);
    goEvaluateClickView = null;
  }
}
