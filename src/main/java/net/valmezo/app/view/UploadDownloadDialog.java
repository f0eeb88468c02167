/*
 * Shows an app update prompt and, when the user confirms, downloads the package from a URL into
 * the app's external files directory while updating a progress bar, then starts the system
 * installer. Callers create it with the theme constructor, the only one that stores context, which
 * inits needs for inflation, and call inits before showing it. The download runs on OkHttp's
 * background thread, and its UI changes go through activity.runOnUiThread. The downloading flag
 * makes repeated taps do nothing while a download is running. IntentUtil builds the install intent
 * and uses a FileProvider URI on API 24 and above.
 */
package net.valmezo.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import net.valmezo.app.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下載更新，檔案進度
 */
public class UploadDownloadDialog extends AlertDialog {

    /**
     * Set only by the theme constructor; inits inflates its layout from this.
     */
    Context context;
    Activity activity;
    String path;
    /**
     * Set to true when a download starts and cleared only on the failure path, on the UI thread.
     * After a successful download it stays true.
     */
    private boolean downloading;

    protected UploadDownloadDialog(Context context) {
        super(context);
    }

    protected UploadDownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UploadDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * A forceUpdate of 1 shows only the centred update button. Any other value shows update plus
     * cancel. Because the dialog is not cancelable, forced mode offers no way to close it. The
     * version is shown with a "V" prefix, so "2.3" becomes "V2.3".
     */
    public void inits(Activity activity, String path, String msg, int forceUpdate, String version) {
        this.activity = activity;
        this.path = path;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
        this.setView(dialogView);
        this.setCancelable(false);
        TextView cancel_update_tv = dialogView.findViewById(R.id.cancel_update);
        TextView update_center = dialogView.findViewById(R.id.update_center);
        TextView update_tv = dialogView.findViewById(R.id.update);
        TextView version_number_tv = dialogView.findViewById(R.id.version_number);
        TextView contentText = dialogView.findViewById(R.id.login_txt);
        ProgressBar progress = dialogView.findViewById(R.id.progress);
        if (forceUpdate == 1) {
            update_center.setVisibility(View.VISIBLE);
            update_tv.setVisibility(View.GONE);
            cancel_update_tv.setVisibility(View.GONE);
        } else {
            update_center.setVisibility(View.GONE);
            update_tv.setVisibility(View.VISIBLE);
            cancel_update_tv.setVisibility(View.VISIBLE);
        }

        contentText.setText(msg);
        version_number_tv.setText("V" + version);
        // Both update buttons reveal the progress bar and start the same download.
        update_center.setOnClickListener((v) -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(path, progress);
        });
        update_tv.setOnClickListener((v) -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(path, progress);
        });
        cancel_update_tv.setOnClickListener((view) -> dismiss());
        //设置整个dialog布局背景透明
        Window window = this.getWindow();
        // Throws if the dialog has no window yet.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void downLoad(String path, ProgressBar progress) {
        // Ignores taps while a download is in progress.
        if (downloading) {
            return;
        }
        downloading = true;
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(path)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("tag", "onFailure: " + e.getMessage());
                activity.runOnUiThread(() -> {
                    downloading = false;
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is treated like a network error, so a 404 reaches onFailure as
                // "HTTP 404" after the response is closed.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();
                FileOutputStream fileOutputStream = null;
                byte[] b = new byte[1024];
                int count = -1;
                int sum = 0;
                // The saved file name is the last path segment, so ".../app-release.apk" is saved
                // as "app-release.apk", overwriting any earlier file of that name.
                String[] split = path.split("/");
                if (split != null) {
                    String appName = split[split.length - 1];
                    //查看是否挂载了sdcard
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        // An app-specific directory on external storage, so an earlier file with
                        // the same name is replaced.
                        File foder = activity.getExternalFilesDir("");
                        File file = new File(foder, appName);
                        contentLength = body.contentLength();
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            while ((count = inputStream.read(b)) != -1) {
                                fileOutputStream.write(b, 0, count);
                                //当前已下载完成的进度
                                sum += count;
                                float progresssum = 1.0f * sum;
                                //文件总长度
                                int progres = (int) (progresssum / contentLength * 100);
                                if (progress != null) {
                                    progress.setProgress(progres);
                                }
                                Log.e("tag", "onResponse: " + progres);
                            }
                        } catch (IOException e) {
                            // Any read or write error reports failure and returns; the finally
                            // block still closes the body and the file stream first.
                            onFailure(call, e);
                            return;
                        } finally {
                            body.close();
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        }
                        // Runs only after the file stream has been closed, so the installer sees
                        // the complete file.
                        activity.runOnUiThread(() -> {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                                dismiss();
                            }
                            String absolutePath = file.getAbsolutePath();
                            // The helper returns null when the file does not exist.
                            Intent installAppIntent = IntentUtil.getInstallAppIntent(activity, absolutePath);
                            activity.startActivity(installAppIntent);
                        });
                    } else {
                        // Without mounted external storage nothing is written; the body is closed
                        // and the failure path runs.
                        body.close();
                        onFailure(call, new IOException("External storage not mounted"));
                    }
                }
            }
        });
    }


    /**
     * Builds the ACTION_VIEW intent that hands a downloaded package file to the system installer.
     */
    public static class IntentUtil {
        /**
         * 获取安装应用的 Intent，文件不存在时返回 null
         */
        public static Intent getInstallAppIntent(Context context, String filePath) {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the installer open the content URI, and NEW_TASK allows starting
            // it from any context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //判读版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Below API 24 a plain file URI is accepted.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return intent;
        }
    }

}
