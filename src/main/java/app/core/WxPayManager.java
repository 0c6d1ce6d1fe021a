package app.core;

import android.app.Activity;

import app.net.callback.Callback;
import app.util.AppUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxPayManager {

    public Callback callback;
    public IWXAPI api;
    public String appId;
    public static WxPayManager instance;

    /**
     * Lazy singleton without locking, unlike UserManager.
     */
    public static WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    /**
     * Does nothing when no callback is registered.
     */
    public void notifyError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    /**
     * Starts WeChat sign-in: keeps the callback and app id for WXEntryActivity, registers the app
     * with WeChat and sends the auth request. When WeChat is missing or the request can't be sent,
     * the callback's onError tells so.
     */
    public void wxLogin(Activity activity, String appId, String appSecret, Callback callback) {
        this.callback = callback;
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            notifyError(1196, AppUtils.getStrings().getWx_error5());
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        if (!api.sendReq(req)) {
            notifyError(1195, AppUtils.getStrings().getWx_error6());
        }
    }
}
