/*
 * Shows a PDF stored under the JiangYi folder on external storage, with a title bar (re) that
 * appears and disappears while the user reads. onCreate reads the "file" and "filename" extras,
 * sets the title, makes the screen immersive and passes the file to SeePdf only if it exists.
 * SeePdf sets up PDFView and three listeners which, together with tap toggling, decide the title
 * bar's visibility. isfirst limits the hide on scroll to one time.
 */
package net.valmezo.app.activity.course.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import net.valmezo.app.R;

public class OpenFileActivity extends AppCompatActivity {
    private PDFView mPdfView;
    private boolean mLoadComplete = false;
    private ImageView back;
    private RelativeLayout re;
    /**
     * Becomes true when the first scroll to page index 2 or later hides the title bar; after that,
     * scrolling no longer hides it, but page changes and taps still do.
     */
    private boolean isfirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);


        Intent intent = getIntent();
        // The "file" extra is appended to the JiangYi folder path, so it holds a name or relative
        // path. If it is missing, the path ends in the text null and the exists check decides
        // whether anything loads.
        String files = intent.getStringExtra("file");
        String name = intent.getStringExtra("filename");
        mPdfView = findViewById(R.id.pdfView);
        re=findViewById(R.id.re);
        TextView toolbar = findViewById(R.id.toolbar);
        toolbar.setText(name);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init();
        // If the file is missing, nothing is loaded and no message is shown.
        File file = new File(Environment.getExternalStorageDirectory() + "/JiangYi/" + files);
        if (file.exists()) {
            Log.e("tag", "onCreate:sss ");
            SeePdf(file);
        }

        Log.e("tag", "onCreate: " + file.getAbsolutePath());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * All setup is inside try, so an exception during configuration is only printed and the screen
     * stays without a document.
     */
    private void SeePdf(File file) {
        try {
            mPdfView.setVisibility(View.VISIBLE);
            // Tapping the document toggles the title bar
            mPdfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any state other than VISIBLE, INVISIBLE included, is treated as hidden, so a
                    // tap then makes the bar VISIBLE.
                    if (re.getVisibility()==View.VISIBLE){
                        re.setVisibility(View.GONE);
                        Log.e("tag", "onClick:GONE ");
                    }else {
                        Log.e("tag", "onClick:VISIBLE ");
                        re.setVisibility(View.VISIBLE);
                    }
                }
            });
            if (mPdfView.isScrollContainer()) {
                Log.e("tag", "SeePdf: ");
            } else {
                Log.e("tag", "else: ");
            }
            // The document scrolls vertically, double-tap zoom is off and it opens at page index
            // 0.
            mPdfView.fromFile(file)//打开指定的文件
                    .enableSwipe(true)//是否允许翻页
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                            // Page indexes start at 0, so page>1 means the third page or later.
                            // Example: on the first scroll reporting page 2 with offset 0.3, the
                            // bar is hidden and isfirst is set; later scrolls to page 3 leave it
                            // alone.
                            if (positionOffset>=0&&page>1){
                                if (!isfirst){
                                    isfirst=true;
                                    re.setVisibility(View.GONE);
                                    Log.e("tag", "onPageScrolled:GONE "+page+"=="+positionOffset);
                                }

                            }
                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            // When loading finishes the bar is shown, whatever earlier taps did to
                            // it.
                            re.setVisibility(View.VISIBLE);
                            Log.e("tag", "loadComplete: "+nbPages);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Index 1 shows the bar, every index after 1 hides it, and index 0
                            // leaves it as it is. Example: 0→1 shows the bar, 1→2 hides it, 2→0
                            // changes nothing.
                            if (page==1){
                                re.setVisibility(View.VISIBLE);
                            }else if (page!=0){
                                Log.e("tag", "onPageChanged: "+page);
                                re.setVisibility(View.GONE);
                            }
                        }
                    }) //监听页面改变
                    .enableAnnotationRendering(false)//渲染注释
                    .password(null)//设置密码
                    .scrollHandle(null)//ScrollBar包含页面滑块的垂直滚动条获取或设置一个实现该接口的类的方法。 亦或者滚动条的具体的实现类
                    .enableAntialiasing(true)//提高PDF的平滑
                    .spacing(1)//界面间距

                    .load();
        } catch (Exception e) {
            // The failure is only printed, so the user sees an empty PDF area.
            e.printStackTrace();
        }
    }

    Handler handler = null;

    /**
     * Creates the Handler on the first call, using the calling thread's looper. It cancels any
     * pending hidePage before posting a new one 3000 ms later, so only the latest call's timer
     * runs.
     */
    private void refreshPageView() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(hidePage);
        handler.postDelayed(hidePage, 3000);
    }

    Runnable hidePage = new Runnable() {
        @Override
        public void run() {

        }
    };
}
