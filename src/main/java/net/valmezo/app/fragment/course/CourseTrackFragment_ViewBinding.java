/*
 * Connects CourseTrackFragment's annotated fields to views found by id in the inflated layout, and
 * detaches them again. The constructor looks up each required view, casts it to the field's type,
 * and gives tv_no_data_already a debouncing click listener that forwards to onViewClicked. unbind
 * clears every field and that listener, which is why the fragment checks its view fields for null
 * in delayed callbacks and in onFaile.
 */
package net.valmezo.app.fragment.course;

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

public class CourseTrackFragment_ViewBinding implements Unbinder {
    private CourseTrackFragment target;

    /**
     * Holds the clickable view so that unbind can remove its listener after the fragment's fields
     * are cleared.
     */
    private View view7f090758;

    public CourseTrackFragment_ViewBinding(final CourseTrackFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from source or
        // the view is of another type, so layout and fields must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_track_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.course_track_foot, "field 'footer'", ClassicsFooter.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_track_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // Looked up as a plain View first because the same view both fills tvNoDataAlready and
        // receives the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
        target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
        view7f090758 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap forwards only one
        // click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);

        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseTrackFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.footer = null;
        target.smartRefreshLayout = null;

        target.imgNoData = null;
        target.tvNoData = null;
        target.tvNoDataAlready = null;
        target.rlNoData = null;

        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        view7f090758.setOnClickListener(null);
        view7f090758 = null;
    }
}
