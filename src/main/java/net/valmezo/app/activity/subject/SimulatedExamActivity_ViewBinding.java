/*
 * Binds the activity's views by id and routes its two clicks. Each field is looked up in the
 * source view and cast to its declared type, and the lookup fails if the id is missing. The retry
 * and im_back views get DebouncingOnClickListener instances that both call onViewClicked, and the
 * binding keeps those views so unbind can detach the listeners. unbind nulls every bound field and
 * may run only once.
 */
package net.valmezo.app.activity.subject;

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

public class SimulatedExamActivity_ViewBinding implements Unbinder {
  private SimulatedExamActivity target;

  private View view7f0c0096;

  private View view7f0c0125;

  public SimulatedExamActivity_ViewBinding(SimulatedExamActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SimulatedExamActivity_ViewBinding(final SimulatedExamActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Retry is both a field and a click source, hence findRequiredView followed by castView rather
    // than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f0c0125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_simulated_exam, "field 'foot'", ClassicsFooter.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_simulated_exam, "field 'dataQuestionBank'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_simulated_exam, "field 'refreshLayout'", SmartRefreshLayout.class);
    // im_back only gets a click listener; the activity has no field bound to it.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view7f0c0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimulatedExamActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitles = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.foot = null;
    target.dataQuestionBank = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity, whose fields were cleared
    // above.
    view7f0c0125.setOnClickListener(null);
    view7f0c0125 = null;
    view7f0c0096.setOnClickListener(null);
    view7f0c0096 = null;
  }
}
