/*
 * The practice screen. Like its sibling DoSimulatedExamActivity it hands the work (the questions,
 * answering, checking, the records) to the topic web page https://topic.example/, passing on the
 * extras its callers give:
 *  - ChapterPracticeActivity: s_type ("[3,5]" / "[-1]"), is_do, type 2, do_at 0, tq_id, t_dotype 1,
 *    tag 1, style 1, h_type 4;
 *  - WrongAdapter (wrong answers): t_dotype 3, type, tq_id or n_id, tag 3, style 3, h_type 2, s_type;
 *  - DoCollAdapter (favourites): t_dotype 2, type, tq_id (tag 3) or n_id (tag 4), style 2, h_type 1,
 *    s_type;
 *  - TopicRecodeActivity (a practice record): type, h_type 3, style 4, tq_id, n_id, t_dotype 4,
 *    s_type, s_id (String), p_id;
 *  - PaperIntroduceActivity (a paper): n_id, type, s_type.
 * Each extra given goes into the page's query under its own name, p_id as pid; pid and s_id fall
 * back to the current project and subject (prefs projectId, subjectTypeId). handSetInfo, stu_id
 * and token are added as the sibling adds them. The page talks back through
 * jsInterface.nativeShare(Bridge json): back closes the screen, error shows the retry panel,
 * askTeacher opens MyTeacherActivity.
 */
package net.valmezo.app.activity.subject;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.valmezo.app.R;
import net.valmezo.app.activity.my.MyTeacherActivity;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.Bridge;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

public class DoExActivity extends BaseActivity implements View.OnClickListener {

    static final String TOPIC_URL = "https://topic.example/";
    /** The extras passed on to the page as they are. */
    static final String[] EXTRAS = {"type", "tq_id", "n_id", "s_type", "is_do", "do_at", "t_dotype", "tag", "style", "h_type"};

    private WebView webView;
    private View netLin;
    private String url;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_ex;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        netLin = findViewById(R.id.net_lin);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.retry).setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String u) {
                // Only the topic page's own host stays in this WebView (it carries jsInterface);
                // any other address opens outside the app.
                if (openOutside(TOPIC_URL, u)) {
                    return true;
                }
                view.loadUrl(u);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (failingUrl != null && failingUrl.equals(url)) {
                    showError();
                }
            }
        });
    }

    @Override
    protected void initData() {
        url = buildUrl(getIntent().getExtras());
        webView.loadUrl(url);
    }

    /** The topic page's address for the given extras. */
    String buildUrl(Bundle extras) {
        Bundle b = extras == null ? new Bundle() : extras;
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        Uri.Builder builder = Uri.parse(TOPIC_URL).buildUpon();
        // as the sibling: 0 from Android 6 on, 1 before
        builder.appendQueryParameter("handSetInfo", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? "0" : "1");
        for (String key : EXTRAS) {
            if (b.get(key) != null) {
                builder.appendQueryParameter(key, String.valueOf(b.get(key)));
            }
        }
        Object pid = b.get("p_id");
        builder.appendQueryParameter("pid", pid != null ? String.valueOf(pid) : String.valueOf(sp.getIntSP(Constants.projectId)));
        Object sid = b.get("s_id");
        builder.appendQueryParameter("s_id", sid != null ? String.valueOf(sid) : String.valueOf(sp.getIntSP(Constants.subjectTypeId)));
        builder.appendQueryParameter("stu_id", sp.getSP(Constants.stu_id));
        builder.appendQueryParameter("token", sp.getSP(Constants.token));
        return builder.build().toString();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.im_back) {
            finish();
        } else if (view.getId() == R.id.retry) {
            netLin.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    /** The page could not be shown: the retry panel. */
    void showError() {
        ImageView imgNet = findViewById(R.id.img_net);
        TextView textOne = findViewById(R.id.text_one);
        TextView textTwo = findViewById(R.id.text_two);
        if (!NetUtil.isNetworkAvailable(this)) {
            imgNet.setBackgroundResource(R.mipmap.iv_no_net);
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackgroundResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        webView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }

    /** The page's messages, as DoSimulatedExamActivity reads them. */
    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(String json) {
            final Bridge bridge = new Gson().fromJson(json, Bridge.class);
            if (bridge == null || bridge.getName() == null) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (bridge.getName()) {
                        case "back":
                            finish();
                            break;
                        case "error":
                            showError();
                            break;
                        case "askTeacher":
                            goTo(MyTeacherActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
