/*
 * Connects each view field of QuestionFragment to the view with the matching id in the inflated
 * layout, and clears those fields again. The constructor looks every id up in source and casts it
 * to the field's type. Butter Knife's findRequiredViewAsType throws if a view is missing or of
 * another type, so a layout lacking one of these ids fails at bind time. unbind sets all eleven
 * fields to null, which is what the fragment's textOne null check detects. A second unbind throws
 * because target has already been cleared.
 */
package net.valmezo.app.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.valmezo.app.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // rlNoData takes the view with id ll_no_data_main and casts it as a RelativeLayout, so the
    // layout must declare that id on a RelativeLayout.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
    target.llQuestionData = Utils.findRequiredViewAsType(source, R.id.ll_question_data, "field 'llQuestionData'", LinearLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_question_pager, "field 'viewPager2'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_question, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.imgNet = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.llQuestionData = null;
    target.viewPager2 = null;
    target.tabLayout = null;
  }
}
