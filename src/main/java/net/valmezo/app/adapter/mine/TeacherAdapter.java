/*
 * Shows teacher contact cards in item_teacher rows with a name, a round avatar, a phone number and
 * a WeChat ID. Each of the phone and WeChat values has a copy button that puts the value on the
 * clipboard and confirms with a toast. A long press on the QR image treats the WeChat value as a
 * URL and downloads it into FileUtil's download folder, but only when storage permissions are
 * granted; otherwise an AuthorityDialog asks for them. DownloadUtil does the transfer, and its
 * success callback shows a toast through runOnUiThread on the Activity.
 */
package net.valmezo.app.adapter.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.TeacherBean;
import net.valmezo.app.util.DownloadUtil;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.GlideUtils;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.AuthorityDialog;

public class TeacherAdapter extends RecyclerView.Adapter {
    /**
     * Has to be an Activity rather than a plain Context because startDownload calls runOnUiThread
     * on it.
     */
    private Activity mContext;
    private List<TeacherBean.ListBean> data;
    private OnItemClickListener mListener;
    Handler mHandler = new Handler();
    private PopupWindow mPopWindow;

    public TeacherAdapter(Activity mContext, List<TeacherBean.ListBean> data) {

        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_teacher, parent, false);
        return new MyViewHolder(inflate, viewType);
    }

    /**
     * Replaces the primary clip with the given text as a plain-text clip labelled "Label", using
     * the clipboard service from the Activity.
     */
    public void copytext(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void setData(List<TeacherBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            MyViewHolder h = (MyViewHolder) holder;
            TeacherBean.ListBean listBean = data.get(position);
            String teac_phone = listBean.getPhone();
            String teac_wx = listBean.getWechat();
            String teac_p_name = listBean.getName();
            String teac_p_img = listBean.getAvatar();
            // An empty or null phone shows a placeholder and hides the copy button; otherwise both
            // are shown, so a recycled row's visibility is reset either way.
            if (TextUtils.isEmpty(teac_phone)) {
                h.phone.setText("手机号: 暂无");
                h.copy_phone.setVisibility(View.GONE);
            } else {
                h.phone.setText("手机号: " + teac_phone);
                h.copy_phone.setVisibility(View.VISIBLE);
            }
            //====微信====
            if (!TextUtils.isEmpty(teac_wx)) {
                h.wx.setText("微信号: "+teac_wx);
                h.wx.setVisibility(View.VISIBLE);
                h.copy_wx.setVisibility(View.VISIBLE);

            } else {
                // The empty case hides both the label and its copy button and still sets the
                // placeholder text.
                h.wx.setVisibility(View.GONE);
                h.copy_wx.setVisibility(View.GONE);
                h.wx.setText("微信号: 暂无");

            }
            //==微信二维码==
            h.iv_teacher_qr.setVisibility(View.GONE);
            h.tv_teacher_qr_tip.setVisibility(View.GONE);

            h.teac_p_name.setText(teac_p_name);
            // Without an avatar URL nothing is loaded and the view shows the default head.
            if (!TextUtils.isEmpty(teac_p_img)) {
                GlideUtils.displayRoundImg(mContext, teac_p_img, h.profile_image);
            } else {
                Glide.with(mContext).clear(h.profile_image);
                h.profile_image.setImageResource(R.drawable.ph_head);
            }


            h.copy_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone string is captured from this bind. The value is logged whether or
                    // not it was copied.
                    if (!TextUtils.isEmpty(teac_phone)) {
                        copytext(teac_phone);

                        ToastUtil.showText(mContext, "复制成功");
                    }
                    Log.i("tag", "onClick: " + teac_phone);
                }
            });
            h.copy_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!TextUtils.isEmpty(teac_wx)) {
                        copytext(teac_wx);

                        ToastUtil.showText(mContext, "复制成功");
                    }
                    Log.i("tag", "onClick: " + teac_wx);
                }
            });

            h.iv_teacher_qr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Both read and write storage permissions must be granted before a download
                    // starts. If either is missing, the dialog asks for both and nothing is saved
                    // on this press.
                    if (!TextUtils.isEmpty(teac_wx)) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            // The file name is the text after the last slash. Example: a/b/qr.png
                            // gives qr.png, and a value with no slash is used whole because
                            // lastIndexOf returns -1 and substring starts at 0.
                            String fileName = teac_wx.substring(teac_wx.lastIndexOf("/") + 1);
                            startDownload(teac_wx, FileUtil.getDonloadImgFile().getAbsoluteFile() + "/" + fileName);
                        } else {
                            new AuthorityDialog("保存图片", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                        }
                    }

                    // Returns false so the long press is not marked as consumed.
                    return false;
                }
            });

        }

    }


    /**
     * Creates any missing parent folders, then passes the URL and the absolute target path to
     * DownloadUtil. Only the success path shows a toast, posted through runOnUiThread on the
     * Activity; progress and failure are only logged.
     */
    private void startDownload(String url, String filePath) {


        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        DownloadUtil.download(url, file.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                Log.e("MainActivity", "onDownloadSuccess: " + path);

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showText(mContext, "已保存到手机下载Download目录");

                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                Log.e("MainActivity", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(String why) {
                Log.e("MainActivity", "onDownloadFailed: " + why);

            }
        });
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Finds the card's labels, copy buttons, QR views and avatar once per inflated row.
     */
    final class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView phone;
        private final TextView wx;
        private final TextView copy_phone;
        private final TextView copy_wx;
        private final TextView teac_p_name;
        private final TextView tv_teacher_qr_tip;
        private final ImageView iv_teacher_qr;
        private final ImageView profile_image;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            phone = itemView.findViewById(R.id.tv_my_teacher_phone);
            wx = itemView.findViewById(R.id.tv_my_teacher_wx);
            copy_phone = itemView.findViewById(R.id.tv_my_teacher_copy_phone);
            copy_wx = itemView.findViewById(R.id.tv_my_teacher_copy_wx);
            teac_p_name = itemView.findViewById(R.id.tv_my_teacher_name);
            tv_teacher_qr_tip = itemView.findViewById(R.id.tv_my_teacher_qr_tip);
            iv_teacher_qr = itemView.findViewById(R.id.iv_my_teacher_qr);
            profile_image = itemView.findViewById(R.id.profile_image);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(TeacherAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }
}
