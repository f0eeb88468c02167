/*
 * The application class. It keeps itself in the static app and its context in mContext for code
 * without a context of its own (ApiServiceManager, RxJavaDataImp). initAbs starts the outside SDKs
 * that may only run after the user agreed to the privacy terms: MainActivity calls it right after
 * consent, and onCreate calls it on every later start once consent is stored. netErrors is the
 * app-wide answer to a reply that could not be read.
 */
package net.valmezo.app.base;

import android.app.Application;
import android.content.Context;

import com.arialyy.aria.core.Aria;

import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;

public class BaseApp extends Application {

    public static BaseApp app;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
        if (SharedPreferencesUtil.getInstance(this).getIntSP(Constants.yinsi) == 1) {
            initAbs();
        }
    }

    /**
     * Starts the SDKs that need the user's consent: Aria (the handout downloader; without it
     * Aria.download(adapter) in JiangYiDetailAdapters finds no manager). Aria keeps the first
     * start, so a second call changes nothing.
     */
    public static void initAbs() {
        if (app != null) {
            Aria.init(app);
        }
    }

    /**
     * A reply arrived but could not be read or parsed: tells the user (ToastUtil shows it on the
     * main thread from any thread).
     */
    public static void netErrors() {
        ToastUtil.showText(mContext, "您的网络好像出现了点问题");
    }
}
