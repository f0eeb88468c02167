/*
 * Hosts a web-based simulated exam in a WebView and, after submission, lets the user view a
 * certificate fetched through SimulatedExamSavePresenter. initView reads the launch extras, builds
 * the page URL from them plus a system-version flag, and wires the WebView clients; initData then
 * creates the presenter and, when style is 98, requests the certificate data, which the success
 * callback caches for the toolbar button. The style field drives the mode: 99 hides the toolbar
 * and registers a JavaScript bridge whose 'submit' message switches to 98, while 98 shows the
 * certificate button. Error and no-network states share errorLayout, and the retry button reloads
 * the saved URL.
 */
package net.valmezo.app.activity.subject;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.my.MyTeacherActivity;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.Bridge;
import net.valmezo.app.bean.topic.SimulatedExamSaveBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.question.SimulatedExamSavePresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.LollipopFixedWebView;
import net.valmezo.app.view.SimulatedExamPopWindow;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class DoSimulatedExamActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.toolbar_right_test)
    TextView toolbar_right_test;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;

    /**
     * Launch extras read in initView; new_pid is kept as text because it is only concatenated into
     * the query, and a missing extra yields "0".
     */
    private String token, stu_id, new_pid;
    /**
     * n_id doubles as the id sent to the presenter in loadSave; type1 holds the type from the last
     * bridge message and is only logged when back is pressed in style 99.
     */
    private int do_at, n_id, style, type1;
    /**
     * Cleared by the int-code onReceivedError callback; while false, onPageFinished no longer
     * reveals the WebView.
     */
    private boolean isSuccess = true;
    private boolean isRetry = false;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    private String name;
    private int version = 0; //系统版本标记：6及以上为0，否则为1
    private SimulatedExamSavePresenter simulatedExamSavePresenter;
    /**
     * Kept only when the presenter returns code 0; null until then, in which case the toolbar
     * button requests it again.
     */
    private SimulatedExamSaveBean simulatedExamBean;
    /**
     * Built once in initView and reused by the retry button and as the base passed to openOutside.
     */
    private String url;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_simulated_exam;
    }

    @Override
    protected void initView() {
        // Missing int extras default to 0, so style falls into neither special mode (98 or 99)
        // unless the caller sets it.
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        do_at = intent.getIntExtra("do_at", 0);
        new_pid = String.valueOf(intent.getIntExtra("new_pid", 0));
        n_id = intent.getIntExtra("n_id", 0);
        stu_id = intent.getStringExtra("stu_id");
        style = intent.getIntExtra("style", 0);
        //判断 安卓系统版本
        String versionName = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(versionName)) {
            String[] version_info = versionName.split("\\.");// 取版本号的第一位
            // A string without dots still splits into one element, so the loop branch handles "10"
            // as 10; each pass reads only element 0, so "5.1.1" yields 5.
            if (version_info.length == 0) {
                version = Integer.valueOf(versionName);
            } else {
                for (int i = 0; i < version_info.length; i++) {
                    version = Integer.valueOf(version_info[0]);
                }
            }

            // Collapses the major version into the handSetInfo flag: 10 becomes 0 and 5 becomes 1;
            // an empty RELEASE leaves it at its initial 0.
            if (version >= 6) {
                version = 0;
            } else {
                version = 1;
            }
        }
        String query = buildQuery();
        // With version 0 this gives TOPIC_URL?handSetInfo=0&do_at=...&token=..., the query's
        // leading '&' joining it to the first parameter.
        url = DoExActivity.TOPIC_URL + "?handSetInfo=" + version+query;
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置允许javascript执行
        webSettings.setJavaScriptEnabled(true);
        //支持通过Javascript打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exam mode: the page calls back through the object registered as jsInterface, and the
        // native toolbar is hidden until submit, error or no network shows it again.
        if (style == 99) {


            webView.addJavascriptInterface(new JsInterface(), "jsInterface");
            rl_toolbar.setVisibility(View.GONE);
        }
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String urls) {
                //正常的请求就直接调用父类的该方法
                if (urls.contains("meituan") && urls.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, urls);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openOutside is inherited and gets the exam URL and the target; when it returns
                // true the navigation counts as handled, otherwise the target is loaded in this
                // same WebView.
                if (openOutside(DoSimulatedExamActivity.this.url, url)) {
                    return true;
                }
                view.loadUrl(url);
                Log.e("DoSimulatedExamActivity", "shouldOverrideUrlLoading: ");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skipped after an int-code load error, so a failed page stays hidden behind
                // errorLayout.
                if (isSuccess) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("DoSimulatedExamActivity", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("DoSimulatedExamActivity", "onReceivedError: " + error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("DoSimulatedExamActivity", "onReceivedTitle: " + title);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("DoSimulatedExamActivity", "onJsAlert: " + message.toString());
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("DoSimulatedExamActivity", "onJsConfirm: " + message.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("DoSimulatedExamActivity", "onJsPrompt: " + message.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress the page is shown first and NoNet then posts a runnable, so
                // when offline the error view it sets wins after this callback returns.
                if (newProgress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    NoNet();
                } else {
                    if (isRetry) {
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter reports back through onScuess and onFaile because this activity is its
        // Contract.BaseView.
        simulatedExamSavePresenter = new SimulatedExamSavePresenter(this);
        loadSave();
    }

    /**
     * Only in style 98: shows the certificate button and requests data for id n_id with the token
     * from returnToken, the result arriving later in onScuess; other styles just hide the button.
     */
    private void loadSave() {
        if (style == 98) {
            toolbar_right_test.setVisibility(View.VISIBLE);
            toolbar_right_test.setText("保存证书");
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("id", n_id);
            simulatedExamSavePresenter.getDataInfo(returnToken(this), paramMap);
        } else {
            toolbar_right_test.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the launch values as &-prefixed parameters; do_at 1, pid "3", n_id 7, stu_id "s",
     * style 99, token "t" give "&do_at=1&pid=3&n_id=7&stu_id=s&style=99&token=t", and a null
     * string extra appears as "null".
     */
    public String buildQuery() {
        String data = "";
        try {


            data = "&do_at=" + do_at
                    + "&pid=" + new_pid
                    + "&n_id=" + n_id
                    + "&stu_id=" + stu_id
                    + "&style=" + style
                    + "&token=" + token;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @OnClick({R.id.retry, R.id.toolbar_right_test, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.retry:
                if (webView != null) {
                    isRetry = true;
                    // Hides the error view and, in exam mode, the toolbar that the error path
                    // showed, then loads the saved URL again.
                    errorLayout.setVisibility(View.GONE);

                    if (style == 99) {
                        rl_toolbar.setVisibility(View.GONE);
                    }
                    webView.loadUrl(url);
                    webView.reload();
                }
                break;
            case R.id.toolbar_right_test:
                // The button only acts in certificate mode, reached either at launch or through a
                // 'submit' bridge message.
                if (style != 98) {
                    return;
                }
                // Both storage permissions are needed before the certificate popup is shown;
                // otherwise AuthorityDialog asks for them.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                    if (simulatedExamBean != null) {
                        SimulatedExamPopWindow certificatePopup = new SimulatedExamPopWindow(this, simulatedExamBean);
                        certificatePopup.showAsDropDown(getWindow().getDecorView());
                    } else {
                        // No data cached yet, so this click only re-sends the request; the popup
                        // appears on a later click once onScuess stores the bean.
                        loadSave();
                    }
                } else {
                    AuthorityDialog authorityDialog = new AuthorityDialog("查看证书", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    authorityDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof SimulatedExamSaveBean) {
            SimulatedExamSaveBean bean = (SimulatedExamSaveBean) obj;
            // Responses with a nonzero code are dropped, leaving any earlier cached bean in place.
            if (bean.getCode() == 0) {
                simulatedExamBean = bean;
            }
        }
    }

    /**
     * Page JavaScript calls these methods on the WebView's bridge thread, not the main thread,
     * which is why view changes are posted to the UI thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(final String json) {
            // The JSON is parsed into Bridge; name selects the action, type1 is kept for logging,
            // and a name matching no branch does nothing.
            Bridge bridge = new Gson().fromJson(json, Bridge.class);
            name = bridge.getName();
            type1 = bridge.getType();
            if (name.equals("back")) {
                finish();
            } else if (name.equals("submit")) {//提交答题交卷后  进行保存证书
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Switching to 98 before loadSave makes it show and fetch the certificate,
                        // lets later toolbar clicks pass their style check, and ends the back-key
                        // blocking in onKeyDown.
                        style = 98;
                        rl_toolbar.setVisibility(View.VISIBLE);
                        loadSave();
                    }
                });
            } else if (name.equals("error")) {
                // Same error layout as NoNet, but with the load-failure image and texts, because
                // here the page itself sent the 'error' message.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        rl_toolbar.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });


            } else if (name.equals("askTeacher")) {
                Intent intent = new Intent(DoSimulatedExamActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (name.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: " + name);
            }
        }
    }

    /**
     * Checks connectivity once; when offline it posts a runnable that hides the page and shows the
     * no-network texts, image and retry button, and when online it does nothing.
     */
    public void NoNet() {
        final boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        if (!networkAvailable) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    rl_toolbar.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!networkAvailable) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    retry.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    //错误信息
    @Override
    public void onFaile(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In exam mode the back key is consumed and only logged, so leaving goes through the
        // page's 'back' message; other keys and other styles fall through.
        if (style == 99) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.e("DoSimulatedExamActivity", "onKeyDown: " + type1);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the cache, disk files included, and destroys the WebView before super, then drops
        // the field so later code sees null.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
