/*
 * Connects OpenLiveClassActivity's view fields by id and routes clicks on tv_zhaosheng, tv_xiaozu
 * and im_back to its onViewClicked. Every clickable view is also kept in a field of this binder so
 * unbind can remove its listener later. Clicks go through DebouncingOnClickListener, which filters
 * rapid repeat clicks before calling onViewClicked. unbind nulls the activity's fields and the
 * listeners, and it throws if it is called twice.
 */
package net.valmezo.app.activity.course.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class OpenLiveClassActivity_ViewBinding implements Unbinder {
  private OpenLiveClassActivity target;

  /**
   * These fields hold the clickable views so their listeners can be removed in unbind.
   */
  private View viewZhaoSheng;

  private View viewXiaoZu;

  private View viewBack;

  public OpenLiveClassActivity_ViewBinding(OpenLiveClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to forward the click.
   */
  public OpenLiveClassActivity_ViewBinding(final OpenLiveClassActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    // castView checks the view against TextView before it is assigned to the field.
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    viewZhaoSheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    viewXiaoZu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_LineZhaoSheng = Utils.findRequiredView(source, R.id.view_LineZhaoSheng, "field 'view_LineZhaoSheng'");
    target.view_LineXiaoZu = Utils.findRequiredView(source, R.id.view_LineXiaoZu, "field 'view_LineXiaoZu'");
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    // im_back gets only a click listener and no field, because the activity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpenLiveClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.view_LineZhaoSheng = null;
    target.view_LineXiaoZu = null;
    target.rankMain = null;
    target.toolbarTitles = null;

    // Removing the listeners drops the anonymous listeners, which each hold a reference to the
    // activity.
    viewZhaoSheng.setOnClickListener(null);
    viewZhaoSheng = null;
    viewXiaoZu.setOnClickListener(null);
    viewXiaoZu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
