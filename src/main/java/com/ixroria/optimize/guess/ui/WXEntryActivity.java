/*
 * Receives results from the WeChat SDK: handleIntent calls onResp, which passes a login auth code
 * to WxPayManager's callback and reports a denied, cancelled or failed request through notifyError
 * with codes 1199, 1198 and 1197. Each response path finishes the activity.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.core.WxPayManager;
import app.net.callback.Callback;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The app id is read from WxPayManager's shared instance, and handleIntent reports results
        // to this activity as the event handler.
        WXAPIFactory.createWXAPI(this, WxPayManager.getInstance().appId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent returns it; handleIntent is not called again
        // here.
        setIntent(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                WxPayManager.getInstance().notifyError(1199, resp.errStr);
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                WxPayManager.getInstance().notifyError(1198, resp.errStr);
                return;
            case BaseResp.ErrCode.ERR_OK:
                // A login (SendAuth) response carries the auth code
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    Callback callback = WxPayManager.getInstance().callback;
                    if (callback != null) {
                        callback.onSuccess(code);
                    }
                    finish();
                    return;
                }
                finish();
                return;
            default:
                finish();
                WxPayManager.getInstance().notifyError(1197, resp.errStr);
                return;
        }
    }
}
