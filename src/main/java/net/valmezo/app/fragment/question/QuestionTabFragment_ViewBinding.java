/*
 * Connects the view fields of QuestionTabFragment to the views with matching ids in its inflated
 * layout, and releases them. The constructor looks each id up in source and casts it to the
 * field's type. findRequiredViewAsType throws when a view is missing or of another type, so the
 * layout must contain all eleven. unbind clears the target reference first, so a second call
 * throws, and then nulls every field. QuestionTabFragment.onScuess checks llNoData for null to
 * skip replies that arrive after this.
 */
package net.valmezo.app.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;

public class QuestionTabFragment_ViewBinding implements Unbinder {
  private QuestionTabFragment target;

  public QuestionTabFragment_ViewBinding(QuestionTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tab_question, "field 'mRecyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_tab_question, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_tab_question, "field 'refreshLayout'", SmartRefreshLayout.class);
    // llNoData uses the id ll_no_data_main, the same id QuestionFragment binds. Each lookup
    // searches only its own source view, so the two do not collide.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.foot = null;
    target.refreshLayout = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
