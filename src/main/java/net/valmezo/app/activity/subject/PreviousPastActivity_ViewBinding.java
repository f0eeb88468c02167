/*
 * Connects PreviousPastActivity's annotated fields to views looked up by id under a root view, and
 * routes the back and retry buttons to onViewClicked through debouncing listeners; unbind undoes
 * all of it. The constructor must run after the activity's layout is set, because every lookup is
 * required and fails when an id is missing. Unbind may run only once and leaves the activity's
 * view fields null, which onFaile checks for.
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

public class PreviousPastActivity_ViewBinding implements Unbinder {
    private PreviousPastActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on the back and retry views.
     */
    private View view7f090291;
    private View view7f090531;

    public PreviousPastActivity_ViewBinding(PreviousPastActivity target) {
        // Uses the window's decor view as the search root, so the ids can sit anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public PreviousPastActivity_ViewBinding(final PreviousPastActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent; the text names both
        // the field and the handler it feeds.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view7f090291 = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted after the first
        // one has run, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        view7f090531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
        target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_zhen, "field 'iv_zhen'", ImageView.class);
        target.ll_height_wrong_statistics = Utils.findRequiredViewAsType(source, R.id.ll_height_wrong_statistics, "field 'll_height_wrong_statistics'", LinearLayout.class);
        target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.cpb_height_wrong_statistics, "field 'progressViewCircle'", TextView.class);
        target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_height_wrong_statistics, "field 'tvStatistics'", TextView.class);
        target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_previous_past, "field 'dataQuestionBank'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot_previous_past, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_previous_past, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PreviousPastActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.iv_pp_top = null;
        target.iv_zhen = null;
        target.ll_height_wrong_statistics = null;
        target.progressViewCircle = null;
        target.tvStatistics = null;
        target.dataQuestionBank = null;
        target.foot = null;
        target.refreshLayout = null;

        // Removing the listeners drops their references to target, so the views no longer reach
        // the activity.
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f090531.setOnClickListener(null);
        view7f090531 = null;
    }
}
