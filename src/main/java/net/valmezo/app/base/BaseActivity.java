/*
 * Base of the app's screens. onCreate asks the subclass for its layout (getActivityLayoutId, where
 * a subclass may also call setFullScreen or setSingleScreen), sets it, binds the hand-written
 * *_ViewBinding through ButterKnife and then runs initView and initData. It also holds what the
 * screens share: the token header for requests (returnToken), the way back to the login screen
 * when the server says the login expired (startLogin), the answer to a failed request
 * (netError), plain navigation (goTo) and the loading indicators.
 */
package net.valmezo.app.base;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import net.valmezo.app.R;
import net.valmezo.app.util.JumpUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /** The dialog of showLoading. */
    private Dialog loadingDialog;
    /** The overlay of showLoadingPopup. */
    private PopupWindow loadingPopup;

    /** The layout of the screen; may call setFullScreen / setSingleScreen before it returns. */
    public abstract int getActivityLayoutId();

    /** Runs after the layout is set and bound. */
    protected abstract void initView();

    /** Runs after initView: first loads. */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutId());
        // The bindings are not cleared when the screen goes: a reply that arrives late then
        // writes to views that are no longer shown instead of failing on cleared fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /** true: the window covers the status bar. */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** true: the screen keeps one orientation, portrait. */
    public void setSingleScreen(boolean singleScreen) {
        setRequestedOrientation(singleScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The header map of a request: {Authorization: stored token} ("" when logged out). */
    public Map<String, Object> returnToken(Context context) {
        return tokenHeader(context);
    }

    static Map<String, Object> tokenHeader(Context context) {
        Context c = context != null ? context : BaseApp.mContext;
        String token = SharedPreferencesUtil.getInstance(c).getSP(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token == null ? "" : token);
        return header;
    }

    /** The server said the login is no longer valid: shows its message and opens the login. */
    public void startLogin(String msg) {
        dismissLoading();
        dismissLoadingPopup();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(this, msg);
        }
        JumpUtill.startLogin(this);
    }

    /** A request failed: a failed host lookup becomes a general hint, anything else is shown. */
    public void netError(String msg) {
        dismissLoading();
        ToastUtil.showText(this, netErrorText(msg));
    }

    static String netErrorText(String msg) {
        if (msg == null || msg.contains(Constants.hostError)) {
            return "网络不可用,请检查网络";
        }
        return msg;
    }

    public void goTo(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * A WebView carrying the app's bridge keeps only its home page's host: any other address is
     * opened outside the app, and true is returned.
     */
    protected boolean openOutside(String home, String url) {
        Uri target = Uri.parse(url);
        if (Uri.parse(home).getHost().equals(target.getHost())) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (ActivityNotFoundException e) {
            Log.e("BaseActivity", "openOutside: " + e);
        }
        return true;
    }

    /** Shows the loading dialog (once; a second call keeps the one that shows). */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = loadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Shows a loading overlay over the given view (a view of this screen's window). */
    public void showLoadingPopup(View parent) {
        if (isFinishing() || isDestroyed() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        if (loadingPopup == null) {
            ProgressBar bar = new ProgressBar(this);
            loadingPopup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            loadingPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!loadingPopup.isShowing()) {
            loadingPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void dismissLoadingPopup() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        dismissLoadingPopup();
        super.onDestroy();
    }

    /** A small dialog with a spinning progress bar; back closes it, a tap outside does not. */
    static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
