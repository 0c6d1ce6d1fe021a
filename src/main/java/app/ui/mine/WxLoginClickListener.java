/*
 * Starts WeChat login for the login activity using the app id and secret held in the user's
 * bindWxInfo, with WxLoginCallback receiving the result; when no bind info is loaded, a WeChat
 * error tip shows instead.
 */
package app.ui.mine;

import android.view.View;
import android.widget.Toast;

import app.core.UserManager;
import app.core.WxPayManager;
import app.util.AppUtils;

import common.util.CommonUtils;

import com.ixroria.optimize.guess.bean.UserInfo;
import com.ixroria.optimize.guess.ui.WXLoginActivity;

public final class WxLoginClickListener implements View.OnClickListener {
    public final WXLoginActivity loginActivity;

    public WxLoginClickListener(WXLoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserInfo.BindWxBean data = UserManager.getInstance().bindWxInfo;
        if (data != null) {
            WxPayManager.getInstance().wxLogin(loginActivity, data.getAppid(), data.getAppsecret(), new WxLoginCallback(loginActivity));
        } else {
            CommonUtils.showToast(AppUtils.getStrings().getWx_error8(), Toast.LENGTH_SHORT);
        }
    }
}
