/*
 * Puts a TeacherListActivity's views into its fields and sends clicks on the retry text and the
 * back button to the activity's onViewClicked; unbind undoes all of it. The constructor looks up
 * each view in the source tree and fails at once if a view is missing or has the wrong type. It
 * keeps the two clicked views so unbind can remove their listeners later. unbind may be called
 * only once, because a second call throws.
 */
package net.valmezo.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is what marks
   * the binding as cleared.
   */
  private TeacherListActivity target;

  /**
   * Holds the retry view so unbind can detach its click listener.
   */
  private View view7f0800cc;

  /**
   * Holds the back-button view, which has no field on the activity, so this is the only reference
   * kept for removing its listener.
   */
  private View view7f08005a;

  /**
   * Searches the activity's whole window decor view, so the activity's content layout must already
   * be set when this runs.
   */
  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    this.target = target;

    View view;
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // The retry view is both a field and a click target, so it is looked up once as a plain View,
    // then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f0800cc = view;
    // Both listeners pass the tapped view itself along, so the activity's single onViewClicked
    // receives whichever view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_teacher_list, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'mRecyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_teacher_list, "field 'foot'", ClassicsFooter.class);
    // The back button is only a click target, so it is looked up without a cast and never assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before any other work, so a repeated
    // call hits the null check and throws instead of running twice.
    TeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.toolbarTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.foot = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
  }
}
