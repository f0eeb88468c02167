/*
 * Connects the home fragment's layout to its view fields and sends taps on six views to the
 * fragment's single onViewClicked handler. The constructor looks up each view by id inside the
 * given root view, assigns it to the matching IndexFragment field, and attaches a listener to the
 * clickable ones. It keeps a separate reference to each clickable view so that unbind can detach
 * those listeners later. unbind nulls every field and clears every listener, and it may run only
 * once per binding.
 */
package net.valmezo.app.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.CountDownSwitcher;
import net.valmezo.app.view.CustomViewBanner;
import net.valmezo.app.view.NoticesSwitcher;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. A null value means the bindings are already
   * cleared, and unbind uses that to reject a second call.
   */
  private IndexFragment target;

  /**
   * This field and the five like it each keep one clickable view, so unbind can remove its
   * listener even after the fragment's own field has been nulled.
   */
  private View view7f090785;

  private View view7f090531;

  private View view7f0906eb;

  private View view7f0906ec;

  private View view7f0906fc;

  private View view7f0906f9;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails if its id is not inside source. The
   * description string names the field or method that needed the view, so that failure shows what
   * was missing.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName' and method 'onViewClicked'");
    target.tvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    view7f090785 = view;
    // Every clickable view forwards to the same onViewClicked, which receives the tapped view.
    // That view is the only way the handler can tell the six sources apart. The debouncing base
    // class filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'tv_index_retry' and method 'onViewClicked'");
    target.tv_index_retry = Utils.castView(view, R.id.retry, "field 'tv_index_retry'", TextView.class);
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step. No extra reference is kept
    // for them because unbind only has to null their fields.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.llIndexHome = Utils.findRequiredViewAsType(source, R.id.ll_index_home, "field 'llIndexHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_study, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tv_home_study, "field 'tvStudy'", TextView.class);
    view7f0906eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_home_subject, "field 'tvSubject'", TextView.class);
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.rvHomeTab = Utils.findRequiredViewAsType(source, R.id.rv_home_tab, "field 'rvHomeTab'", RecyclerView.class);
    target.rvHomeClass = Utils.findRequiredViewAsType(source, R.id.rv_home_class, "field 'rvHomeClass'", RecyclerView.class);
    target.tvHomeClassNodata = Utils.findRequiredViewAsType(source, R.id.tv_home_live_nodata, "field 'tvHomeClassNodata'", TextView.class);
    target.nsIndexNotice = Utils.findRequiredViewAsType(source, R.id.ns_index_notice, "field 'nsIndexNotice'", NoticesSwitcher.class);
    target.cdsIndex = Utils.findRequiredViewAsType(source, R.id.cds_index, "field 'cdsIndex'", CountDownSwitcher.class);
    target.tvIndexDistanceNo = Utils.findRequiredViewAsType(source, R.id.tv_index_distance_no, "field 'tvIndexDistanceNo'", TextView.class);
    target.customViewBanner = Utils.findRequiredViewAsType(source, R.id.banner_home_teacher, "field 'customViewBanner'", CustomViewBanner.class);
    target.tvTeacherNodata = Utils.findRequiredViewAsType(source, R.id.tv_home_teacher_nodata, "field 'tvTeacherNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_index_information, "field 'information' and method 'onViewClicked'");
    target.information = Utils.castView(view, R.id.tv_index_information, "field 'information'", ImageView.class);
    view7f0906fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click and has no fragment field. unbind therefore clears its
    // listener through view7f0906f9 but has no field of its own to null.
    view = Utils.findRequiredView(source, R.id.tv_index_class_more, "method 'onViewClicked'");
    view7f0906f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the fragment's fields.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views of a layout that is being
    // torn down.
    target.tvProjectName = null;
    target.tv_index_retry = null;
    target.netLin = null;
    target.llIndexHome = null;
    target.tvStudy = null;
    target.tvSubject = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.rvHomeTab = null;
    target.rvHomeClass = null;
    target.tvHomeClassNodata = null;
    target.nsIndexNotice = null;
    target.cdsIndex = null;
    target.tvIndexDistanceNo = null;
    target.customViewBanner = null;
    target.tvTeacherNodata = null;
    target.information = null;

    // The anonymous listeners capture target, so detaching them removes every reference from these
    // views back to the fragment.
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f0906eb.setOnClickListener(null);
    view7f0906eb = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f0906fc.setOnClickListener(null);
    view7f0906fc = null;
    view7f0906f9.setOnClickListener(null);
    view7f0906f9 = null;
  }
}
