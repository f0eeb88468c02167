/*
 * Shows a centred confirmation dialog whose confirm button calls the supplied DeleteFile callback
 * and whose cancel button only closes it. The layout is inflated and the window is sized in
 * onCreate, so the width rule applies each time the dialog is created.
 */
package com.bokecc.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bokecc.vod.R;
import com.bokecc.vod.inter.DeleteFile;

public class DeleteFileDialog extends Dialog {
    private Context context;
    private DeleteFile deleteFile;

    public DeleteFileDialog(Context context, DeleteFile deleteFile) {
        super(context, R.style.DeleteFileDialog);
        this.context = context;
        this.deleteFile = deleteFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View layout = (LayoutInflater.from(context).inflate(R.layout.dialog_delete_file, null));
        setContentView(layout);

        TextView tvDeleteFile = layout.findViewById(R.id.tv_delete_file);
        TextView tvDeleteCancel = layout.findViewById(R.id.tv_delete_cancle);

        tvDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback still lets confirm close the dialog, so it never gets stuck
                // open.
                if (deleteFile != null) {
                    deleteFile.deleteFile();
                }
                dismiss();
            }
        });

        tvDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // 设置宽度为屏幕宽度的0.8，注意宽度是 * 不是 /
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        // Example: on a 1080 px wide screen the dialog is 864 px wide; the int cast drops any
        // fraction.
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);
    }
}
