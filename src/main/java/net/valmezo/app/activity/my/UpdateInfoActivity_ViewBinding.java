/*
 * Binds UpdateInfoActivity's fields to views found under a root view and gives the clickable ones
 * debouncing listeners that call onViewClicked; unbind undoes both. The one-argument constructor
 * uses the activity window's decor view as the root. Each required lookup fails with an exception
 * naming the field when the view is missing or has the wrong type. The six clickable views are
 * kept in private fields so that unbind can remove their listeners, and unbind may run only once.
 */
package net.valmezo.app.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already cleared.
     */
    private UpdateInfoActivity target;

    /**
     * Clickable views kept only so that unbind can detach their listeners.
     */
    private View view2131296913;

    private View view2131296923;

    private View view2131297546;

    private View view2131297543;

    private View view2131297848;

    private View view2131297643;

    public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView and then castView, because the plain View is also
        // needed for the listener; the other views use findRequiredViewAsType in one step.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        view2131296913 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the
        // main thread re-enables clicks, so a quick double tap does not open two pickers or two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.tv_my_teacher_phone, "field 'phone'", TextView.class);
        target.tv_upload_info_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_upload_info_wx_name, "field 'tv_upload_info_wx_name'", TextView.class);
        target.ll_upload_info_wx = Utils.findRequiredViewAsType(source, R.id.ll_upload_info_wx, "field 'll_upload_info_wx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_ui_phone, "field 'rl_ui_phone' and method 'onViewClicked'");
        target.rl_ui_phone = Utils.castView(view, R.id.rl_ui_phone, "field 'rl_ui_phone'", RelativeLayout.class);
        view2131297643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
        target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
        view2131297546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
        target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
        target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
        view2131297543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
        target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
        view2131297848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateInfoActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field so the activity holds no view references after unbinding.
        target.imBack = null;
        target.index = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.imgHead = null;
        target.nickname = null;
        target.email = null;
        target.address = null;
        target.submit = null;
        target.phone = null;
        target.tv_upload_info_wx_name = null;
        target.ll_upload_info_wx = null;
        target.rl_ui_phone = null;
        target.textNick = null;
        target.reNick = null;
        target.textEmail = null;
        target.imgNexts = null;
        target.reEmail = null;
        target.textAddress = null;
        target.testHand = null;

        // Removes each listener, because each anonymous listener holds target, so the views stop
        // calling into the activity.
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131297643.setOnClickListener(null);
        view2131297643 = null;
        view2131297546.setOnClickListener(null);
        view2131297546 = null;
        view2131297543.setOnClickListener(null);
        view2131297543 = null;
        view2131297848.setOnClickListener(null);
        view2131297848 = null;
    }
}
