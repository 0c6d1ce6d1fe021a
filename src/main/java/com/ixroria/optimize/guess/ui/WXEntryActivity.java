package com.ixroria.optimize.guess.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.WxPayManager;
import app.net.callback.Callback;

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
        getWindow().setFlags(1024, 1024);
        WXAPIFactory.createWXAPI(this, WxPayManager.getInstance().appId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case -4:
                finish();
                WxPayManager.getInstance().notifyError(1199, resp.errStr);
                return;
            case -2:
                finish();
                WxPayManager.getInstance().notifyError(1198, resp.errStr);
                return;
            case 0:
                // Type 1 is a login (SendAuth) response carrying the auth code
                if (resp.getType() == 1) {
                    String code = ((SendAuth.Resp) resp).code;
                    if (resp.getType() == 1) {
                        Callback callback = WxPayManager.getInstance().callback;
                        if (callback != null) {
                            callback.onSuccess(code);
                        }
                        finish();
                        return;
                    }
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
