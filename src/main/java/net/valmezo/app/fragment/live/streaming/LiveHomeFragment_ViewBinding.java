/*
 * Looks up seven required views in LiveHomeFragment's layout by id and assigns them to the
 * fragment's fields when constructed with the root view. unbind() clears those fields again. Each
 * lookup throws an IllegalStateException if the id is absent or the view has another type, so the
 * layout must contain all of them.
 */
package net.valmezo.app.fragment.live.streaming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valmezo.app.R;
import net.valmezo.app.view.NoScrollViewPager;

public class LiveHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private LiveHomeFragment target;

  /**
   * Must run after the fragment's view is inflated, because every lookup searches the given source
   * view.
   */
  public LiveHomeFragment_ViewBinding(LiveHomeFragment target, View source) {
    this.target = target;

    target.tvCustomerInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tvCustomerInfoSecondCommitTF, "field 'tvCustomerInfoSecondCommitTF'", TextView.class);
    target.relayoutCustomerInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.relayoutCustomerInfoSecondCommitTF, "field 'relayoutCustomerInfoSecondCommitTF'", RelativeLayout.class);
    target.tvCarInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tvCarInfoSecondCommitTF, "field 'tvCarInfoSecondCommitTF'", TextView.class);
    target.relayoutCarInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.relayoutCarInfoSecondCommitTF, "field 'relayoutCarInfoSecondCommitTF'", RelativeLayout.class);
    target.liveOpenClassrl = Utils.findRequiredViewAsType(source, R.id.live_open_classrl, "field 'liveOpenClassrl'", LinearLayout.class);
    target.tvOtherInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tvOtherInfoSecondCommitTF, "field 'tvOtherInfoSecondCommitTF'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    LiveHomeFragment target = this.target;
    // Calling unbind twice is treated as a lifecycle error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no reference to the discarded view hierarchy.
    target.tvCustomerInfoSecondCommitTF = null;
    target.relayoutCustomerInfoSecondCommitTF = null;
    target.tvCarInfoSecondCommitTF = null;
    target.relayoutCarInfoSecondCommitTF = null;
    target.liveOpenClassrl = null;
    target.tvOtherInfoSecondCommitTF = null;
    target.viewpager = null;
  }
}
