/*
 * Pages through full-screen zoomable images, one PhotoView per URL, built in instantiateItem and
 * removed in destroyItem; the page view is its own key object, so isViewFromObject compares
 * identity. A tap on any page finishes the host activity. When type is 2, a long press offers a
 * single save entry that downloads the bitmap on a background thread and then writes it as a JPEG
 * under the app's external files directory on the UI thread, followed by a media-scan broadcast
 * and a toast.
 */
package net.valmezo.app.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.OptionBottomDialog;

public class MyShowImageAdapter extends PagerAdapter {
    public static final String TAG = "MyShowImageAdapter";
    private List<String> imageUrls;
    private AppCompatActivity activity;
    private String url;

    private final int type;

    public MyShowImageAdapter(List<String> imageUrls, AppCompatActivity activity, int type) {
        this.imageUrls = imageUrls;
        this.activity = activity;

        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        url = imageUrls.get(position);

        PhotoView imageView = new PhotoView(activity);
        if (url.contains("http")) {

        } else {
            url = "http://" + url;
        }
        // 当前页的地址，字段url会被相邻页覆盖
        final String pageUrl = url;

        Glide.with(activity).load(url).into(imageView);

        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成当前界面

                activity.finish();
            }
        });
        // Only type 2 gets the long-press save menu; any other type leaves pages tap-to-close
        // only.
        if (type == 2) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    showSaveMenu(pageUrl);


                    return true;
                }

            });
        }

        return imageView;
    }

    /**
     * Builds the bottom dialog for one page's URL; its only entry is saving to the album, at index
     * 0.
     */
    public void showSaveMenu(final String url) {
//        底部菜单列表
        List<String> dataList = new ArrayList<>();
        dataList.add("保存到相册");
        final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(activity, dataList);

        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // 网络下载不能在主线程进行
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // getBitmap returns null on any failure, in which case nothing is
                            // saved and no message is shown.
                            final Bitmap bitmap = getBitmap(url);
                            if (bitmap != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveImageToGallery(activity, bitmap);  //保存到相册

                                    }});
                            }
                        }
                    }).start();

                }
                // Dismissed right away for any selection, without waiting for the download.
                optionBottomDialog.dismiss();
            }
        });

    }


    /**
     * 保存方法
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(context.getExternalFilesDir(""), "saved_images"); // 指定文件夹名

        // mkdir creates only this last folder, relying on getExternalFilesDir to have provided its
        // parent.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds, so saves in separate milliseconds get
        // distinct files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.e("tag", "saveImageToGallery: " + file.getName());
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            // Write failures are only printed; the scan broadcast and the toast below are
            // skipped.
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        ToastUtil.showText(context, "图片保存至" + file.getPath());
    }


    /**
     * Runs on a worker thread: opens a connection to path, cast to HttpURLConnection to read the
     * reported content length, which sizes the read buffer, then decodes the stream. Any
     * exception, including a URL that doesn't open an HTTP connection, is printed and leaves the
     * result null.
     */
    public Bitmap getBitmap(String path) {

        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(path);
            URLConnection conn = url.openConnection();
            int ContentLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = ContentLength > 0
                    ? new BufferedInputStream(is, ContentLength) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as this position's key.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新时重建所有页面
        return POSITION_NONE;
    }

}
