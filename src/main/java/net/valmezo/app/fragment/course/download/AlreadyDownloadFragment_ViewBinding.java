/*
 * Fills AlreadyDownloadFragment's view fields by looking up each id in the inflated root view.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout must
 * contain all seven ids. unbind later nulls every field and drops the target.
 */
package net.valmezo.app.fragment.course.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class AlreadyDownloadFragment_ViewBinding implements Unbinder {
  private AlreadyDownloadFragment target;

  public AlreadyDownloadFragment_ViewBinding(AlreadyDownloadFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the message when the lookup fails.
    target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_download, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
    target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.foot_already_download, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
    target.alreadyDownloadRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_already_download, "field 'alreadyDownloadRefreshLayout'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvNoDataAlready = Utils.findRequiredViewAsType(source, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlreadyDownloadFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, which is why the fragment
    // checks some of them before use.
    target.alreadyDownloadRecyclerView = null;
    target.alreadyDownloadFoot = null;
    target.alreadyDownloadRefreshLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
  }
}
