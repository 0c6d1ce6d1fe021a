/*
 * Shows the WeChat login screen that SplashActivity opens for users without a bound WeChat
 * account, with the app version and a bind button whose clicks go to WxLoginClickListener.
 */
package com.ixroria.optimize.guess.ui;

import android.os.Bundle;
import android.widget.TextView;

import common.util.CommonUtils;
import app.ui.mine.WxLoginClickListener;
import app.ui.reward.BaseStatusBarActivity;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.fronts.daybreak.mammoth.R;

public class WXLoginActivity extends BaseStatusBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    @Override
    public void initView() {
        ScreenUtils.setImmersive(true, this);
        TextView nameView = findViewById(R.id.btn_tv);
        TextView textView = findViewById(R.id.version_tv);
        // The button label comes from the app's remote string set, not from a layout resource.
        nameView.setText(AppUtils.getStrings().getWx_name());
        textView.setText(String.format("v%s", CommonUtils.getVersionName()));
        findViewById(R.id.bind_btn).setOnClickListener(new WxLoginClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }
}
