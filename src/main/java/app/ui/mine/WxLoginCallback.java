/*
 * Receives the code from the Wx login step and sends it to bindWeixinPay. A ProgressCallback shows
 * a progress message while the request runs, and the reply goes to a WxBindCallback for the same
 * activity.
 */
package app.ui.mine;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import app.net.callback.Callback;
import app.net.callback2.ProgressCallback;
import app.net.service.ApiService;
import common.util.CommonUtils;

import com.ixroria.optimize.guess.ui.WXLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WxLoginCallback implements Callback {
  public final WXLoginActivity activity;

  public WxLoginCallback(WXLoginActivity wxLoginActivity) {
    this.activity = wxLoginActivity;
  }

  @Override
  public void onSuccess(Object response) {
    String code = (String) response;
    Context context = activity.getContext();
    WxBindCallback bindCallback = new WxBindCallback(activity);
    // The code is wrapped as {"code":"..."} and then Base64-encoded without line breaks; for
    // example, abc becomes {"code":"abc"} before encoding.
    String json = "{\"code\":\"" + code + "\"}";
    CommonUtils.getRetrofit().create(ApiService.class)
        .bindWeixinPay(Base64.encodeToString(json.getBytes(), Base64.NO_WRAP), "1", "1")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressCallback(context, "\u5fae\u4fe1\u7ed1\u5b9a\u2026", bindCallback));
  }

  @Override
  public void onError(int code, String msg) {
    // A failed login never reaches the bind request; only the message is shown.
    CommonUtils.showToast(msg, Toast.LENGTH_SHORT);
  }
}
