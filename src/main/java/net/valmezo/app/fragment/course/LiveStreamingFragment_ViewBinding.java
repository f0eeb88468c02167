/*
 * Binds LiveStreamingFragment's eleven annotated fields to views found in source and clears them
 * again in unbind. The fields must be bound before initView and initData run, because both use
 * them directly. After unbind, the guard in onFaile relies on textOne being null.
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

public class LiveStreamingFragment_ViewBinding implements Unbinder {
  private LiveStreamingFragment target;

  @UiThread
  public LiveStreamingFragment_ViewBinding(LiveStreamingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has the wrong class. rlNoData takes the ll_no_data_main id but must be a RelativeLayout.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_streaming, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.foot_live_streaming, "field 'footer'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_live_streaming, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net,"field 'imgNet'",ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one,"field 'textOne'",TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two,"field 'textTwo'",TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry,"field 'retry'",TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin,"field 'netLin'",LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // Nulling this.target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, including textOne, which LiveStreamingFragment.onFaile checks to
    // tell whether its views still exist.
    target.imgNoData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.footer = null;
    target.smartRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
