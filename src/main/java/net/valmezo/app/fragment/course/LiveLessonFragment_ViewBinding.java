/*
 * Binds the views of LiveLessonFragment's layout to its fields and clears them again. The
 * constructor looks up each id in source and assigns the cast view straight into the fragment's
 * fields, so the fragment can use them only after this runs. unbind later nulls the same fields
 * and then refuses a second call.
 */
package net.valmezo.app.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class LiveLessonFragment_ViewBinding implements Unbinder {
  private LiveLessonFragment target;

  @UiThread
  public LiveLessonFragment_ViewBinding(LiveLessonFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class, so the layout must contain all eleven ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_livelesson, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.foot_livelesson, "field 'footer'",
        ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_livelesson, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net,"field 'imgNet'",ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one,"field 'textOne'",TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two,"field 'textTwo'",TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry,"field 'retry'",TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin,"field 'netLin'",LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonFragment target = this.target;
    // Clearing this.target before nulling the views makes a repeated unbind hit this check and
    // throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after unbinding sees these fields as null, so any late callback has
    // to check them before use.
    target.recyclerView = null;
    target.footer = null;
    target.smartRefreshLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
