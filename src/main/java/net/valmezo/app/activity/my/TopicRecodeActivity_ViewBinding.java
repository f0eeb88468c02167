/*
 * Connects TopicRecodeActivity's view fields to views found by id under a root view, and sends
 * clicks on the back button, retry image and subject label to onViewClicked. The constructor needs
 * the layout already in place, because every lookup is required. unbind undoes this once: it nulls
 * each field, detaches the three click listeners and forgets the activity.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import net.valmezo.app.R;
import net.valmezo.app.view.CircleProgressBar;
import net.valmezo.app.view.SmartRefresh1Layout;

public class TopicRecodeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards means the bindings are already cleared.
     */
    private TopicRecodeActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View imBackView;
    private View ivDoRecodeRetryView;
    private View tvDoRecodeView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window.
     */
    public TopicRecodeActivity_ViewBinding(TopicRecodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicRecodeActivity_ViewBinding(final TopicRecodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.cpb_topic_recode_circle, "field 'progressViewCircle'", CircleProgressBar.class);
        target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card, "field 'dataCardLine'", LinearLayout.class);
        target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
        target.textDo = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_1, "field 'textDo'", TextView.class);
        target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
        target.textErr = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_2, "field 'textErr'", TextView.class);
        target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_rental, "field 'dataCardRental'", LinearLayout.class);
        target.textAll = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_3, "field 'textAll'", TextView.class);
        // The lookup and the cast are separate steps because this view is both a field and a click
        // source; the message names both.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener drops a click that follows another one immediately. All three
        // click views go to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tab_topic_recode = Utils.findRequiredViewAsType(source, R.id.tab_topic_recode, "field 'tab_topic_recode'", TabLayout.class);
        target.smartRefresh1Layout = Utils.findRequiredViewAsType(source, R.id.srl_topic_recode, "field 'smartRefresh1Layout'", SmartRefresh1Layout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prr_topic_recode, "field 'recyclerView'", RecyclerView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.cf_topic_recode, "field 'footer'", ClassicsFooter.class);
        view = Utils.findRequiredView(source, R.id.iv_topic_recode_retry_no, "field 'ivDoRecodeRetry' and method 'onViewClicked'");
        target.ivDoRecodeRetry = Utils.castView(view, R.id.iv_topic_recode_retry_no, "field 'ivDoRecodeRetry'", ImageView.class);
        ivDoRecodeRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDoRecodeNo = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_no, "field 'tvDoRecodeNo'", TextView.class);
        target.linKong = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_nodata, "field 'linKong'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_recode, "field 'tvDoRecode' and method 'onViewClicked'");
        target.tvDoRecode = Utils.castView(view, R.id.tv_topic_recode, "field 'tvDoRecode'", TextView.class);
        tvDoRecodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TopicRecodeActivity target = this.target;
        // A second unbind throws instead of silently nulling an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressViewCircle = null;
        target.dataCardLine = null;
        target.dataCardPhilosophy = null;
        target.textDo = null;
        target.dataCardErrors = null;
        target.textErr = null;
        target.dataCardRental = null;
        target.textAll = null;
        target.imBack = null;
        target.toolbarTitle = null;
        target.tab_topic_recode = null;
        target.smartRefresh1Layout = null;
        target.recyclerView = null;
        target.footer = null;
        target.ivDoRecodeRetry = null;
        target.tvDoRecodeNo = null;
        target.linKong = null;
        target.tvDoRecode = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners, which capture target.
        imBackView.setOnClickListener(null);
        imBackView = null;
        ivDoRecodeRetryView.setOnClickListener(null);
        ivDoRecodeRetryView = null;
        tvDoRecodeView.setOnClickListener(null);
        tvDoRecodeView = null;
    }

}
