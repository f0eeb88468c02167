/*
 * Shows a themed alert that names, in Chinese, the file-write, file-read and camera permissions a
 * feature named by the caller needs. It asks the system for every requested permission once the
 * confirm text is tapped. The constructor only stores its arguments. onCreate builds the tip text
 * and wires the confirm button, whose tap dismisses the dialog and then passes the full permission
 * array to ActivityCompat.requestPermissions on the stored activity.
 */
package net.valmezo.app.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import net.valmezo.app.R;

/**
 * @desc： 权限弹框
 */
public class AuthorityDialog extends AlertDialog {
    private Activity activity;
    private String [] permissions;
    private String name;

    public AuthorityDialog(String name, Activity activity,String... permissions) {
        super(activity, R.style.MyDialogStyle);
        this.activity=activity;
        this.permissions=permissions;
        this.name=name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_authority, null);
        setContentView(view);
        TextView tv_authority_tip=view.findViewById(R.id.tv_authority_tip);
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("为了更好使用《"+name+"》功能需要使用到以下权限：");
        // A separator is appended only when the text already ends with the permission word. The
        // header ends with a colon, so the first label gets none, and each later label follows a
        // "、". Permission strings other than the three matched here add no label but are still
        // requested.
        for (int i=0;i<permissions.length;i++) {
            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                if (stringBuffer.toString().endsWith("权限")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("写入文件权限");

            }else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (stringBuffer.toString().endsWith("权限")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("读取文件权限");
            } else if (permissions[i].equals(Manifest.permission.CAMERA)){
                if (stringBuffer.toString().endsWith("权限")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("相机权限");
            }
        }
        stringBuffer.append("。如您确认使用该功能，请点击确认按钮获取权限。");

        tv_authority_tip.setText(stringBuffer);
        TextView tv_authority_commit=view.findViewById(R.id.tv_authority_commit);
        tv_authority_commit.setOnClickListener(new View.OnClickListener() {  //获取权限
            @Override
            public void onClick(View view) {
                dismiss();
                // Request code 0 is the code the activity's permission result callback receives.
                ActivityCompat.requestPermissions(activity, permissions, 0);

            }
        });


    }
}
