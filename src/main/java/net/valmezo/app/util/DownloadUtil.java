/*
 * Downloads one file by URL (handout PDFs, teacher QR images) to the path the caller names, on
 * OkHttp's worker thread. The bytes go to "<path>.tmp" first and are renamed when complete, so an
 * existing file at the path is always a whole one. Progress (0-100), success and failure are
 * reported to the listener from that worker thread.
 */
package net.valmezo.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * download builds the request on the caller's thread and returns at once, leaving the transfer to
 * OkHttp's enqueue callbacks. A url that cannot be parsed is reported immediately, on the calling
 * thread. Every later report comes from a worker thread, so listeners must move any UI work to the
 * main thread themselves. Failures from the network, a non-2xx status, a missing body, or a write
 * or rename error all end in onDownloadFailed.
 */
public class DownloadUtil {

    /**
     * A single client shared by all downloads, so connections are reused; connecting may take 15 s
     * and each read may wait 30 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface OnDownloadListener {
        /** The file is complete at path. */
        void onDownloadSuccess(String path);

        /** Percent done, 0-100. */
        void onDownloading(int progress);

        void onDownloadFailed(String errorinfo);
    }

    public static void download(final String url, final String savePath, final OnDownloadListener listener) {
        final Request request;
        try {
            // Request.Builder.url rejects text that is not an http or https URL with
            // IllegalArgumentException, and a null url gives NullPointerException.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed("无效的下载地址: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(savePath);
                File temp = new File(savePath + ".tmp");
                // Try-with-resources closes the body on every path, including the early return for
                // a bad status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed("HTTP " + response.code());
                        return;
                    }
                    if (target.getParentFile() != null && !target.getParentFile().exists()) {
                        target.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length; then no progress is
                    // reported until the final 100.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // The product is taken in long before dividing, e.g. 5,000 of
                                // 20,000 bytes gives 25; last keeps each percent from being
                                // reported twice.
                                int progress = (int) (sum * 100 / total);
                                if (progress != last) {
                                    last = progress;
                                    listener.onDownloading(progress);
                                }
                            }
                        }
                        out.flush();
                    }
                    // The old file is removed first because File.renameTo does not reliably
                    // replace an existing file.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("无法保存文件 " + savePath);
                    }
                    // Makes sure the listener sees 100 before success, including when the length
                    // was unknown.
                    if (last != 100) {
                        listener.onDownloading(100);
                    }
                    listener.onDownloadSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    // Removes the partial .tmp file; an earlier file at savePath survives unless
                    // the failure came after it was deleted.
                    temp.delete();
                    listener.onDownloadFailed(e.getMessage());
                }
            }
        });
    }
}
