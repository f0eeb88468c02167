/*
 * Connects JiangYiDetailActivity to its layout. The constructor looks up each view by ID in the
 * source view and casts it into the matching activity field. It also wires the five clickable
 * views to onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * clickable views are kept here as well, so that unbind can detach their listeners. unbind nulls
 * the activity's view fields and removes those listeners, and a second call throws, so code
 * reading these fields afterwards sees null.
 */
package net.valmezo.app.activity.course.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class JiangYiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private JiangYiDetailActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View imBackClickView;

  private View toolbarRightClickView;

  private View linAllClickView;

  private View deleteClickView;

  private View linDeleteClickView;

  public JiangYiDetailActivity_ViewBinding(JiangYiDetailActivity target) {
    // Passes the window's decor view, so IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public JiangYiDetailActivity_ViewBinding(final JiangYiDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the ID is missing or the view is
    // not of the given class, so a layout mismatch surfaces at bind time.
    target.ll_no_data_main = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'll_no_data_main'", RelativeLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    View view;
    // Clickable views are fetched first as plain View and then cast into the field, so one
    // reference serves both the typed field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // Each listener forwards the clicked view itself, and onViewClicked switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.rv_jiangyi, "field 'recycle'", RecyclerView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.cb_jiangyi_is_select, "field 'isSelect'", CheckBox.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.tv_jiangyi_all, "field 'all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_jiangyi_all, "field 'linAll' and method 'onViewClicked'");
    target.linAll = Utils.castView(view, R.id.li_jiangyi_all, "field 'linAll'", LinearLayout.class);
    linAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiangyi_delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.tv_jiangyi_delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_jiangyi_num, "field 'num'", TextView.class);
    target.reDelete = Utils.findRequiredViewAsType(source, R.id.rl_jiangyi_delete, "field 'reDelete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_jiangyi_delete, "field 'linDelete' and method 'onViewClicked'");
    target.linDelete = Utils.castView(view, R.id.ll_jiangyi_delete, "field 'linDelete'", LinearLayout.class);
    linDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiangYiDetailActivity target = this.target;
    // Guards against a double unbind; target is cleared before any field, so a second call always
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data_main = null;
    target.tv_no_data = null;
    target.imBack = null;
    target.toolbarRightTest = null;
    target.recycle = null;
    target.isSelect = null;
    target.all = null;
    target.linAll = null;
    target.delete = null;
    target.num = null;
    target.reDelete = null;
    target.linDelete = null;

    // Removing each listener drops the anonymous listener's hold on the activity through the final
    // target parameter.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    toolbarRightClickView.setOnClickListener(null);
    toolbarRightClickView = null;
    linAllClickView.setOnClickListener(null);
    linAllClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    linDeleteClickView.setOnClickListener(null);
    linDeleteClickView = null;
  }
}
