/*
 * Opens a handout PDF given by URL and name, downloading it first when needed, and shows it in a
 * PDFView with a title bar that toggles. initData derives the file name from the name extra. It
 * then either loads an already saved file directly or checks the network and calls downloads,
 * which picks a cached or temporary path and hands it to startDownload. When DownloadUtil reports
 * success, load opens that file on the UI thread, and its listeners hide the progress bar and show
 * or hide the title bar while paging. The retry button repeats the network check and the download,
 * and a load error deletes the file and closes the screen.
 */
package net.valmezo.app.activity.course.jiangyi;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.util.DownloadUtil;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.ToastUtil;

/**
 * 讲义的显示
 */
public class ShowPdfActivity extends BaseActivity {

    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    TextView toolbar;
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.load_img)
    ImageView loadImg;
    @BindView(R.id.progress)
    ProgressBar progressbar;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private AnimationDrawable anim;
    /**
     * Set once scrolling past page 1 has hidden the title bar, so later scrolls never hide it
     * again.
     */
    private boolean isfirst;
    private HttpURLConnection urlConnection;
    private URL url;
    /**
     * Last path segment of the "name" extra; it is the title text and the cache file name in the
     * download directory.
     */
    private String fileName;
    /**
     * When true the PDF is cached under the download directory and reused; otherwise it is fetched
     * again into temp.pdf every time.
     */
    private boolean isCourse;


    @Override
    protected void initView() {
        //点击页面切换标题栏的显示
        pdfview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early once unbind has nulled re.
                if (re == null) {
                    return;
                }
                if (re.getVisibility() == View.VISIBLE) {
                    re.setVisibility(View.GONE);
                } else {
                    re.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        isCourse = intent.getBooleanExtra("isCourse", false);
        // Keeps what follows the last "/": "docs/a/b.pdf" gives "b.pdf". With no slash,
        // lastIndexOf returns -1, so the start index is 0 and the whole name is kept. name must
        // not be null.
        fileName = name.substring(name.lastIndexOf("/") + 1);
        toolbar.setText(fileName);
        if (!TextUtils.isEmpty(url)) {
            // The literal text "null" as url means the file already sits in the download
            // directory, so it is opened with no network check. An empty or missing url loads
            // nothing at all.
            if(url.equals("null")){
                File donloadFile = FileUtil.getDonloadFile();
                File files= new File(donloadFile.getAbsolutePath() + "/" + fileName);
                Log.e("load", "run: " + files.exists());
                load(files);
        }else {
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                // Result 1 takes the path that shows the network panel and the network-unavailable
                // toast; any other result calls downloads.
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                    showNetPanel();
                    ToastUtil.showText(this,"网络不可用，请检查网络");
                } else {
                    downloads(url);
                }
            }
        }
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(ShowPdfActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                // Same check on retry. Only 0 or 2 start a new download and swap the network panel
                // for the progress bar and PDF view; any other value changes nothing.
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                    showNetPanel();
                } else if(netWorkStart==NetTwoUtil.NETWORK_MOBILE||netWorkStart==NetTwoUtil.NETWORK_WIFI){
                    // url here is initData's local extra, captured by the listener.
                    downloads(url);
                    netLin.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    pdfview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** Swaps the progress bar and PDF view for the network panel with its retry button. */
    private void showNetPanel() {
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        loadImg.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        pdfview.setVisibility(View.GONE);
    }

    private void downloads(String url) {
        if (isCourse) {
            //是课程预习
            File donloadFile = FileUtil.getDonloadFile();
            // A null download directory loads nothing and only shows a toast.
            if (donloadFile != null) {
                File files = new File(donloadFile.getAbsolutePath() + "/" + fileName);
                if (files.exists()) {
                    //已经存在了，直接加载
                    load(files);
                } else {
                    //文件不存在
                    startDownload(url, files.getAbsolutePath());
                }
            } else {
                ToastUtil.showText(this, "下载目录不存在");
            }
        } else {
            // All non-course PDFs share one temp.pdf under the app's external files directory, so
            // each download overwrites the previous one.
            String downloadPath = getExternalFilesDir("").getAbsolutePath() + "/temp.pdf";
            startDownload(url, downloadPath);
        }
    }

    private void startDownload(String url, final String downloadPath) {

        File file = new File(downloadPath);
        // Creates missing parent directories so DownloadUtil can write to the target path.
        if (!(file.getParentFile().exists())) {
            file.getParentFile().mkdirs();
        }
        DownloadUtil.download(url, downloadPath, new DownloadUtil.OnDownloadListener() {
            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess(String opath) {
                Log.e("MainActivity", "onDownloadSuccess: " + opath);
                // load touches views, so it is posted to the UI thread whatever thread delivers
                // the callback. The file opened is the requested downloadPath, not the reported
                // opath.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(downloadPath);
                        Log.e("tag", "run: " + file.exists());
                        load(file);
                    }
                });
            }

            /**
             * 下载进度
             * @param progress
             */
            @Override
            public void onDownloading(int progress) {
                progressbar.setProgress(progress);
                Log.e("MainActivity", "onDownloading: " + progress);
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed(String errorinfo) {
                // A failed download is logged and the network panel with its retry button is shown.
                Log.e("MainActivity", "onDownloadFailed: " + errorinfo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNetPanel();
                    }
                });
            }
        });

    }

    public void load(final File file) {
        // Does nothing once unbind has nulled the views, so a late download callback cannot touch
        // them.
        if (pdfview == null) {
            return;
        }
        pdfview.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                Log.e("tag", "loadComplete: " + nbPages);
                // When the document opens, the progress bar is hidden and the title bar shown.
                progressbar.setVisibility(View.GONE);
                re.setVisibility(View.VISIBLE);
            }
        }).onDraw(new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                // Page 1 shows the title bar, any page above 1 hides it, and page 0 leaves it as
                // it is.
                if (page == 1) {
                    re.setVisibility(View.VISIBLE);
                } else if (page != 0) {
                    re.setVisibility(View.GONE);
                }
            }
        }).onPageScroll(new OnPageScrollListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset) {
                // Hides the title bar the first time scrolling goes beyond page 1; isfirst limits
                // this to once per screen.
                if (positionOffset >= 0 && page > 1 && !isfirst) {
                    isfirst = true;
                    re.setVisibility(View.GONE);
                }

            }
        })

                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        Log.e("tag", "onPageError: " + t.getMessage());
                    }
                }).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                Log.e("tag", "onError: " + t.getMessage());
                // Deleting the unreadable file matters for course PDFs, because downloads reuses
                // any existing cached file and the next open would fail the same way; the screen
                // then closes.
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }).enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null).scrollHandle(null).enableAntialiasing(true)// improve rendering a little bit on low-res screens
                .spacing(0)// in dp
                .load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
