/*
 * Builds, but does not show, a full-screen popup with a simulated exam result: a pass or fail
 * image, the title, the content, and a block with the app name, date and certificate number. The
 * close text only dismisses. The download text renders the ll_pop_simulated_exam container to a
 * timestamped PNG under FileUtil's download image directory, toasts the path and dismisses.
 * Callers must show the popup themselves.
 */
package net.valmezo.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.SimulatedExamSaveBean;
import net.valmezo.app.util.BitmapUtil;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.ToastUtil;

public class SimulatedExamPopWindow extends PopupWindow {

    private View view;

    public SimulatedExamPopWindow(final Activity activity, SimulatedExamSaveBean dataBean) {

        // Inflated with no parent, so the root's XML layout size is dropped; the popup's own width
        // and height, both MATCH_PARENT below, decide it.
        view = LayoutInflater.from(activity)
                .inflate(R.layout.pop_simulated_exam, null);
        ConstraintLayout ll_pop_simulated_exam = view.findViewById(R.id.ll_pop_simulated_exam);
        final TextView tv_pop_simulated_exam_title = view.findViewById(R.id.tv_pop_simulated_exam_title);
        final TextView tv_pop_simulated_exam_content = view.findViewById(R.id.tv_pop_simulated_exam_content);
        final TextView tv_pop_simulated_exam_tip = view.findViewById(R.id.tv_pop_simulated_exam_tip);
        final TextView tv_pop_simulated_exam_right = view.findViewById(R.id.tv_pop_simulated_exam_right);
        final ImageView iv_pop_simulated_exam_state = view.findViewById(R.id.iv_pop_simulated_exam_state);
        final TextView tv_pop_simulated_exam_download = view.findViewById(R.id.tv_pop_simulated_exam_download);
        final TextView tv_pop_simulated_exam_close = view.findViewById(R.id.tv_pop_simulated_exam_close);

        // dataBean must be non-null; if its data is null, every view keeps its layout defaults.
        SimulatedExamSaveBean.DataBean data = dataBean.getData();
        if (data != null) {
            // Only the string "1" counts as passed; any other value shows the failed image, and a
            // null pass value throws a NullPointerException.
            if (data.getPass().equals("1")) {
                iv_pop_simulated_exam_state.setImageResource(R.mipmap.iv_exam_passed);
            } else {
                iv_pop_simulated_exam_state.setImageResource(R.mipmap.iv_failed_the_exam);
            }
            tv_pop_simulated_exam_title.setText(data.getTitle());
            tv_pop_simulated_exam_content.setText(data.getContent());
            // Three lines joined with newlines: the app_names string, the date, then "证书编号："
            // followed by the number.
            tv_pop_simulated_exam_right.setText(activity.getResources().getString(R.string.app_names)
                    +"\n"+data.getDate()
                    +"\n"+"证书编号："+data.getNumber());
        }


        setOutsideTouchable(true);
        // 设置弹窗的View
        this.setContentView(view);
        // 设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗可点击
        this.setFocusable(true);
        // 设置半透明背景和动画效果
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.pop_anim_style);
        tv_pop_simulated_exam_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_pop_simulated_exam_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapUtil bitmapUtil = new BitmapUtil();
                // Appending the current time in milliseconds gives each save a new file name of
                // the form certificate<millis>.png, so earlier saves are not overwritten.
                String fileUrl = FileUtil.getDonloadImgFile().getAbsoluteFile() + "/certificate" + System.currentTimeMillis() + ".png";
                // Captures only the certificate container, not the whole popup with its dimmed
                // background.
                bitmapUtil.saveViewAsImage(ll_pop_simulated_exam, fileUrl);

                ToastUtil.showText(activity,"证书已保存到"+fileUrl);
                dismiss();
            }
        });


    }

}
