/*
 * Looks up the ViewPager2 and TabLayout by id in the activity's decor view and assigns them to
 * HomeActivity's fields. Both views are required.
 */
package net.valmezo.app.activity.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.valmezo.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager2.class);
    target.tbHome = Utils.findRequiredViewAsType(source, R.id.tb_home, "field 'tbHome'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // unbind nulls the target first, so a second call throws instead of clearing the fields again.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHome = null;
    target.tbHome = null;
  }
}
