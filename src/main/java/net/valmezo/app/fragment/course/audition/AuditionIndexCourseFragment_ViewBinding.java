/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and sends
 * clicks on the empty-state button to onViewClicked. The constructor fills every field and fails
 * if a required view is missing or has the wrong type. unbind reverses this by clearing the fields
 * and the click listener, and it may run only once.
 */
package net.valmezo.app.fragment.course.audition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class AuditionIndexCourseFragment_ViewBinding implements Unbinder {
  private AuditionIndexCourseFragment target;

  private View tvNoDataAlreadyView;

  public AuditionIndexCourseFragment_ViewBinding(final AuditionIndexCourseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different class, so a
    // layout missing any of these ids fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_audition_index, "field 'recyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_course_audition_index, "field 'foot'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_course_audition_index, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // This view is fetched as a plain View so the same object can be cast into the field and also
    // kept, which lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
    target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    tvNoDataAlreadyView = view;
    // DebouncingOnClickListener drops clicks that follow each other in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuditionIndexCourseFragment target = this.target;
    // target is set to null below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what lets the fragment's checks on smartRefreshLayout and
    // textOne stop late callbacks.
    target.recyclerView = null;
    target.foot = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listener releases the view's reference to the click handler and, through it, to
    // the fragment.
    tvNoDataAlreadyView.setOnClickListener(null);
    tvNoDataAlreadyView = null;
  }
}
