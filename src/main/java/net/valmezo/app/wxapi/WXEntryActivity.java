/*
 * The screen the WeChat OpenSDK opens with WeChat's answer to a request of this app (it must be
 * <package>.wxapi.WXEntryActivity). For the login request of LoginActivity (SendAuth) an accepted
 * answer is broadcast inside the app as action "wxauthlogin" with extra "logincode" (the
 * authorisation code LoginActivity exchanges for a session); a cancelled or refused one is only
 * shown. It has no layout and closes at once.
 */
package net.valmezo.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.valmezo.app.base.Constants;
import net.valmezo.app.util.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The action LoginActivity listens for. */
    public static final String ACTION_LOGIN = "wxauthlogin";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Intent intent = new Intent(ACTION_LOGIN);
                    intent.setPackage(getPackageName());
                    intent.putExtra("logincode", ((SendAuth.Resp) resp).code);
                    sendBroadcast(intent);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showText(this, "已取消微信登录");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.showText(this, "已拒绝微信授权");
                    break;
                default:
                    ToastUtil.showText(this, "微信登录失败");
                    break;
            }
        }
        finish();
    }
}
