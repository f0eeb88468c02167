/*
 * Full-screen bottom popup that lists strings through BottomPopuAdapter and shows itself as soon
 * as it is constructed. Construction dims the host activity's whole window to 0.65 alpha, and the
 * dismiss listener restores 1.0 after a 290 ms delay. Tapping the root layout or the cancel text
 * closes it. Because it is already visible on return, item clicks must be wired afterwards with
 * setItemClickListener.
 */
package net.valmezo.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.BottomPopuAdapter;

/**
 * 弹窗
 */
public class OptionBottomDialog extends PopupWindow {

    private final ListView listView;

    public OptionBottomDialog(Context context, List<String> list) {
        super(context);
        // The context must be an Activity; anything else fails this cast with a
        // ClassCastException.
        final Activity activity = (Activity) context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pupview, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout rel = view.findViewById(R.id.review);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView quxiao = view.findViewById(R.id.quxiao);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = view.findViewById(R.id.list);
        listView.setAdapter(new BottomPopuAdapter(context, list));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        // Anchored to the decor view with no offset, so the popup is placed against the bottom
        // edge of the activity window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.65f, activity);
        //添加pop窗口关闭事件，窗口关闭时透明度变回
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                // The Handler binds to the looper of the thread running onDismiss, and the alpha
                // returns to 1.0 only after 290 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1.0f, activity);
                    }

                }, 290);
            }
        });
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }


    /**
     * Changes the alpha of the activity's entire window, so all of its content fades and not only
     * a backdrop; the attributes must be set again for the change to apply.
     */
    public void backgroundAlpha(float bgAlpha, Activity ac) {
        WindowManager.LayoutParams lp = ac.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ac.getWindow().setAttributes(lp);
    }

}
