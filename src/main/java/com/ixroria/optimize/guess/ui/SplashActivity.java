/*
 * Runs the launch screen: it starts the analytics and ad SDKs, may show a splash ad, and loads the
 * remote config and the user login before leaving. initView checks a stored flag to decide whether
 * to ask for runtime permissions, and initSdks runs on both paths, either at once or after the
 * permission result. The splash ad path, ConfigCallback and LoginCallback each set one of three
 * gate flags and then call jumpMain, which navigates only when all three are true. If the config
 * or login request fails, a retry dialog opens, tagged with the step that failed.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.util.CommonUtils;
import app.ad.interstitial.AdReportManager;
import app.core.RiskCheckThread;
import app.core.RiskDetector;
import app.core.UserManager;
import app.media.answer.MediaAnswerManager;
import app.media.answer.MediaSdkInitCallback;
import app.net.callback.Callback;
import app.net.callback2.AppConfigCallback;
import app.net.callback2.UserInfoCallback;
import app.net.service.ApiService;
import app.ui.mine.DialogDismissClickListener;
import app.ui.mine.SplashAdCallback;
import app.ui.mine.SplashDismissListener;
import app.ui.reward.BaseStatusBarActivity;
import app.util.PrefsHolder;

import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.app.port.WdVideo;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.ad.view.AdvSplashView;
import com.ixroria.optimize.base.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SplashActivity extends BaseStatusBarActivity {
    /**
     * Gate for the splash ad path; set true here when no ad is loaded, and jumpMain will not
     * navigate while it is false.
     */
    public boolean splashDone;
    /**
     * Gate set only by ConfigCallback.onSuccess.
     */
    public boolean configLoaded;
    /**
     * Gate set only by LoginCallback.onSuccess.
     */
    public boolean loginInitialized;
    /**
     * Latch so that jumpMain starts the next activity and finishes this one at most once, although
     * three separate callbacks each call it.
     */
    public boolean jumped;

    /**
     * step 0 marks a config failure and any other value a login failure; it picks the message
     * prefix and is also handed to the dismiss listener.
     */
    public static void showErrorDialog(SplashActivity splash, int code, String error, int step) {
        // An activity that is finishing may no longer have a usable window, so no dialog is shown
        // then.
        if (!splash.isFinishing()) {
            AlertDialog alert = new AlertDialog.Builder(splash.getContext())
                    .setTitle("失败")
                    .setMessage((step == 0 ? "初始化" : "登录") + "失败，code：" + code + "，error：" + error)
                    .setPositiveButton("重试", new DialogDismissClickListener(splash))
                    .setNegativeButton(null, null)
                    .create();
            // Neither back nor an outside tap closes the dialog, so it can only be left through
            // the positive button.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.setOnDismissListener(new SplashDismissListener(splash, step));
            alert.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        TextView tvVersion = findViewById(R.id.version_tv);
        // The version name is prefixed with "v", so "1.4.0" displays as "v1.4.0".
        tvVersion.setText(String.format("v%s", CommonUtils.getVersionName()));
        // The stored key reads true once the app has run before; a missing value defaults to
        // false, so only the first run asks for permissions.
        boolean launchedBefore = PrefsHolder.getInstance().getPrefs().getBoolean("first_launch", false);
        if (launchedBefore) {
            this.checkPermissions(false);
        } else {
            PrefsHolder.getInstance().getPrefs().putBoolean("first_launch", true);
            this.checkPermissions(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SDK init continues whether the permissions were granted or denied, and for any request
        // code; the request only delays startup.
        initSdks();
    }

    public final void checkPermissions(boolean request) {
        // The risk check thread starts on every path, before initSdks reads RiskDetector's result.
        WdVideo.a(App.instance);
        (new RiskCheckThread()).start();
        if (request) {
            String[] PERMISSION_REQUIRED = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            boolean hasPermission = true;
            // Below API 23 permissions are granted at install time, so hasPermission stays true
            // and no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : PERMISSION_REQUIRED) {
                    // The loop stops at the first denied permission; all five are then requested
                    // together, and onRequestPermissionsResult resumes the startup.
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                        hasPermission = false;
                        break;
                    }
                }
            }

            if (hasPermission) {
                this.initSdks();
            } else {
                ActivityCompat.requestPermissions(this, PERMISSION_REQUIRED, 100);
            }
        } else {
            this.initSdks();
        }
    }

    /**
     * For example, if the config and the login finish while the ad is still showing, splashDone is
     * false and nothing happens; the call that later sets it completes the jump.
     */
    public final void jumpMain() {
        Log.d("Logger", "jumpMain-->inSplash:" + splashDone + ",inConfig:" + configLoaded
                + ",initLogin:" + loginInitialized + ",inJump:" + jumped + ",userId:" + UserManager.getInstance().userId);
        if (!jumped) {
            // Leave the splash only once the ad, the config and the login have all finished
            if (splashDone && configLoaded && loginInitialized) {
                jumped = true;
                // Users whose WeChat account is not bound go to the login screen, and everyone
                // else goes to the main screen; finish removes the splash from the back stack.
                if (!UserManager.getInstance().isWxBound) {
                    startActivity(new Intent(this, WXLoginActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }

                finish();
            }
        }
    }

    /**
     * The login request runs on the io scheduler and is observed on the main thread, so
     * LoginCallback can change activity state and start activities there.
     */
    public final void fetchUser() {
        Context appContext = App.instance.getApplicationContext();
        Callback callback = new LoginCallback();
        CommonUtils.getRetrofit().create(ApiService.class).login().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(appContext, callback));
    }

    /**
     * Initialises the SDKs in order, decides whether to load a splash ad, and then starts the
     * config and login requests, waiting for an OAID first when one is needed.
     */
    public final void initSdks() {
        UMConfigure.init(App.instance, "YOUR_UMENG_APPKEY", CommonUtils.getChannel().getName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        Context appContext = getApplicationContext();
        String channel = CommonUtils.getChannel().getName();
        ATCommonConfig.isShowInitErrorTips = false;
        ATSDK.setNetworkLogDebug(false);
        ATSDK.setAdLogoVisible(false);
        // The ad SDK app id is read from the manifest meta-data entry "app_top_id".
        ATSDK.init(appContext, CommonUtils.getMetaData(appContext, "app_top_id"), "YOUR_TOPON_APP_KEY");
        ATSDK.setChannel(channel);
        MediaAnswerManager mediaManager = MediaAnswerManager.getInstance();
        Context mediaContext = getApplicationContext();
        Log.d("MediaAnswer", "initAppLog-->");
        // The log app id comes from manifest meta-data "app_csj_log", and the channel name is
        // passed with it.
        InitConfig config = new InitConfig(CommonUtils.getMetaData(mediaContext, "app_csj_log"), CommonUtils.getChannel().getName());
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(mediaContext, config);
        Log.d("MediaAnswer", "initPangMedia-->");
        TTAdSdk.init(mediaContext,
                new TTAdConfig.Builder().appId(CommonUtils.getMetaData(mediaContext, "app_csj_id")).useTextureView(true)
                        .appName("test").titleBarTheme(1).allowShowNotify(true).debug(true).directDownloadNetworkType(4, 3)
                        .supportMultiProcess(true).build(), new MediaSdkInitCallback(mediaManager, mediaContext));
        // When the first element of the risk result is true, no ad is loaded and the splash gate
        // opens at once.
        if (RiskDetector.getResult().first) {
            splashDone = true;
            jumpMain();
        } else {
            // A missing or empty "splash" preference also skips the ad.
            String splashConfig = PrefsHolder.getInstance().getPrefs().getString("splash", null);
            if (TextUtils.isEmpty(splashConfig)) {
                splashDone = true;
                jumpMain();
            } else {
                AdvSplashView splashView = (AdvSplashView) findViewById(R.id.container);
                SplashAdCallback adCallback = new SplashAdCallback(this);
                AdReportManager adManager = AdReportManager.getInstance();
                // The first ad code from the splash ad config is used; if it is empty, or the risk
                // result is true, the view's error path runs instead of a load.
                final String adCode = adManager.firstAdCode(adManager.getAdConfig().getAd_splash());
                splashView.splashCallback = adCallback;
                if (TextUtils.isEmpty(adCode)) {
                    splashView.showError("id empty");
                } else if (RiskDetector.getResult().first) {
                    splashView.showError("exist risk");
                } else {
                    splashView.splashAd = new ATSplashAd(splashView.getContext(), adCode, splashView.splashListener);
                    HashMap<String, Object> localExtra = new HashMap<>();
                    DisplayMetrics metrics = App.instance.getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    // Ad width is the shorter screen side, height the longer one
                    localExtra.put("key_width", width > height ? height : width);
                    localExtra.put("key_height", width <= height ? height : width);
                    splashView.splashAd.setLocalExtra(localExtra);
                    splashView.splashAd.loadAd();
                }
            }
        }

        // On API 29 and later, with no cached OAID, both requests wait for the analytics SDK to
        // return one; an empty result is stored as "0" so that a non-empty value is kept and saved
        // under "oid".
        if (Build.VERSION.SDK_INT >= 29 && TextUtils.isEmpty(CommonUtils.getOaid())) {
            UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if (TextUtils.isEmpty(oaid)) {
                        oaid = "0";
                    }
                    CommonUtils.oaid = oaid;
                    PrefsHolder.getInstance().getPrefs().putString("oid", oaid);
                    SplashActivity.this.loadConfig();
                    SplashActivity.this.fetchUser();
                }
            });
        } else {
            // The two requests run concurrently and may finish in any order, because jumpMain
            // checks all three gates whichever call comes last.
            loadConfig();
            fetchUser();
        }
    }

    /**
     * The config request uses the same threading as fetchUser: it runs on io and its result is
     * delivered on the main thread to ConfigCallback.
     */
    public final void loadConfig() {
        Callback callback = new ConfigCallback();
        CommonUtils.getRetrofit().create(ApiService.class).getConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppConfigCallback(App.instance.getApplicationContext(), callback));
    }

    public final class LoginCallback implements Callback {

        @Override
        public void onSuccess(Object result) {
            SplashActivity.this.loginInitialized = true;
            SplashActivity.this.jumpMain();
        }

        /**
         * A failed login clears the in-memory user and the saved id, nickname, avatar and token so
         * that no stale session is reused, then opens the dialog with step 1.
         */
        @Override
        public void onError(int statusCode, String body) {
            UserManager userManager = UserManager.getInstance();
            userManager.userId = "";
            userManager.nickname = "";
            userManager.avatar = "";
            userManager.userInfo = null;
            PrefsHolder.getInstance().getPrefs().putString("user_id", "");
            PrefsHolder.getInstance().getPrefs().putString("nickname", "");
            PrefsHolder.getInstance().getPrefs().putString("avatar", "");
            PrefsHolder.getInstance().getPrefs().putString("login_token", "");
            showErrorDialog(SplashActivity.this, statusCode, body, 1);
        }

    }

    private final class ConfigCallback implements Callback {
        @Override
        public void onSuccess(Object result) {
            SplashActivity.this.configLoaded = true;
            SplashActivity.this.jumpMain();
        }

        @Override
        public void onError(int statusCode, String body) {
            showErrorDialog(SplashActivity.this, statusCode, body, 0);
        }

    }

}
