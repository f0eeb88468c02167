/*
 * Shows a speed picker as a panel docked to the right edge of the screen. The dialog highlights
 * the speed passed to the constructor and offers seven fixed rates from 0.5 to 2.0. Tapping one
 * reports that rate through the SelectSpeed callback and closes the dialog. The callback decides
 * what to do with the speed; this dialog keeps no state beyond the initial highlight.
 */
package com.bokecc.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bokecc.vod.R;
import com.bokecc.vod.inter.SelectSpeed;

public class SelectSpeedDialog extends Dialog {
    private Context context;
    private SelectSpeed selectSpeed;
    /**
     * Only used to pick which option starts highlighted; it is not updated when the user taps.
     */
    private float currentSpeed;

    public SelectSpeedDialog(Context context, float currentSpeed, SelectSpeed selectSpeed) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.selectSpeed = selectSpeed;
        this.currentSpeed = currentSpeed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View layout = (LayoutInflater.from(context).inflate(R.layout.dialog_select_speed, null));
        setContentView(layout);

        TextView tvZeroPointFive = layout.findViewById(R.id.tv_zero_point_five);
        TextView tvZeroPointSevenFive = layout.findViewById(R.id.tv_zero_point_fives);
        TextView tvOnePointZero = layout.findViewById(R.id.tv_one_point_zero);
        TextView tvOnePointTwoFive = layout.findViewById(R.id.tv_one_point_two_five);
        TextView tvOnePointSevenFive = layout.findViewById(R.id.tv_one_point_fives);
        TextView tvOnePointFive = layout.findViewById(R.id.tv_one_point_five);
        TextView tvTwoPointZero = layout.findViewById(R.id.tv_two_point_zero);

        // The highlight uses exact float equality. That works because 0.5, 0.75, 1.25 and the
        // other options are exactly representable as floats. Any other value, such as 1.1, matches
        // no branch, so no option is highlighted.
        if (currentSpeed == 0.5F){
            tvZeroPointFive.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (currentSpeed == 0.75F){
            tvZeroPointSevenFive.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (currentSpeed == 1.0F){
            tvOnePointZero.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (currentSpeed == 1.25F){
            tvOnePointTwoFive.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (currentSpeed == 1.5F){
            tvOnePointFive.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (currentSpeed == 1.75F){
            tvOnePointSevenFive.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (currentSpeed == 2.0F){
            tvTwoPointZero.setTextColor(context.getResources().getColor(R.color.orange));
        }

        tvZeroPointFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the delete dialog, a null callback means the tap does nothing at all. The
                // dialog also stays open, because dismiss() sits inside the check. The same
                // pattern repeats in every option listener below.
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(0.5F);
                    dismiss();
                }
            }
        });

        tvZeroPointSevenFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(0.75F);
                    dismiss();
                }
            }
        });

        tvOnePointZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(1.0F);
                    dismiss();
                }
            }
        });

        tvOnePointTwoFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(1.25F);
                    dismiss();
                }
            }
        });

        tvOnePointFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(1.5F);
                    dismiss();
                }
            }
        });

        // This view is the one highlighted for 1.75 above, so its click value must stay 1.75 to
        // agree with that highlight.
        tvOnePointSevenFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(1.75F);
                    dismiss();
                }
            }
        });

        tvTwoPointZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpeed != null) {
                    selectSpeed.selectedSpeed(2.0F);
                    dismiss();
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 设置宽度为屏幕宽度的0.35，高度为屏幕高度
        p.width = (int) (displayMetrics.widthPixels * 0.35);
        // Example: on a 1080x1920 screen the panel is 378 px wide and 1920 px tall. RIGHT gravity
        // then pins it to the right side as a full-height strip.
        p.height = (int) (displayMetrics.heightPixels * 1.0);
        window.setAttributes(p);
        window.setGravity(Gravity.RIGHT);
    }
}
