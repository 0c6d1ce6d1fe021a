/*
 * Handles the reply to the bind request that WxLoginCallback sends. It warns with wx_tips1 when
 * the result is null or is_bind is not "2", takes over a switched account's id and token, then
 * opens MainActivity and closes the login screen. On error it only shows the message and stays on
 * the login screen.
 */
package app.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.net.callback.Callback;
import app.core.UserManager;
import app.util.AppUtils;
import common.util.CommonUtils;

import com.ixroria.optimize.guess.bean.WxBindBean;
import com.ixroria.optimize.guess.ui.MainActivity;
import com.ixroria.optimize.guess.ui.WXLoginActivity;

public class WxBindCallback implements Callback {
  public final WXLoginActivity activity;

  public WxBindCallback(WXLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object response) {
    WxBindBean bean = (WxBindBean) response;
    // A null body gets the same warning as a result whose is_bind is not "2", and navigation below
    // still happens.
    if (bean == null) {
      CommonUtils.showToast(AppUtils.getStrings().getWx_tips1(), Toast.LENGTH_SHORT);
    } else {
      if (!"2".equals(bean.getIs_bind())) {
        CommonUtils.showToast(AppUtils.getStrings().getWx_tips1(), Toast.LENGTH_SHORT);
      }
      // the account was switched: take over the new user's id and token
      if ("1".equals(bean.getIs_change()) && bean.getChange_data() != null
          && !TextUtils.isEmpty(bean.getChange_data().getUserid())) {
        UserManager userManager = UserManager.getInstance();
        WxBindBean.ChangeData changeData = bean.getChange_data();
        userManager.userId = changeData.getUserid();
        // A switch that comes with an empty token updates only the user id and keeps the old
        // token.
        if (!TextUtils.isEmpty(changeData.getUsertoken())) {
          userManager.userToken = changeData.getUsertoken();
        }
      }
    }
    // Reached on every success path, a null body included, so a success response always leaves the
    // login screen here.
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  @Override
  public void onError(int code, String msg) {
    // Errors skip navigation, so the login activity stays open.
    CommonUtils.showToast(msg, Toast.LENGTH_SHORT);
  }
}
