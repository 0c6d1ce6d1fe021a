package app.core;

import app.net.callback.Callback;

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

}
