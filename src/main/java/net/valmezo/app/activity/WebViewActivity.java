/*
 * Shows a page in a WebView. Callers pass:
 *  - nothing: the privacy policy (consent dialog, login and register screens), shown from the app's
 *    own text;
 *  - title, url, type 3: a home-page notice, loaded from its url;
 *  - title, msgid, type 4: a message of the message centre, loaded from the notify service's
 *    message page with the login token as the Authorization header.
 * Links inside the page open in the same WebView; back goes back in the page history first.
 */
package net.valmezo.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /** The page of one message of the message centre; msg_id is appended. */
    static final String MSG_URL = "https://studentapi.example/stu-center/notify/msg_info?msg_id=";

    private WebView webView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        int type = intent.getIntExtra("type", 0);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        if (type == 4) {
            toolbarTitle.setText(TextUtils.isEmpty(title) ? "消息详情" : title);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, Object> e : returnToken(this).entrySet()) {
                headers.put(e.getKey(), String.valueOf(e.getValue()));
            }
            webView.loadUrl(MSG_URL + intent.getIntExtra("msgid", 0), headers);
        } else if (!TextUtils.isEmpty(url)) {
            toolbarTitle.setText(title == null ? "" : title);
            webView.loadUrl(url);
        } else {
            toolbarTitle.setText("隐私政策");
            webView.loadDataWithBaseURL(null, textPage(getString(R.string.privacy_policy_text)),
                    "text/html", "utf-8", null);
        }
    }

    /** A plain HTML page of the given text, line breaks kept. */
    static String textPage(String text) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>"
                + "<body style=\"padding:8px;line-height:1.6;color:#333333\">"
                + TextUtils.htmlEncode(text).replace("\n", "<br/>")
                + "</body></html>";
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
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
