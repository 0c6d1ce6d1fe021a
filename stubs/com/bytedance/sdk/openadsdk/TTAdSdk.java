package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK, which isn't served here: init answers on the main thread,
 * success for a config with an app id, else fail.
 */
public class TTAdSdk {
    public static TTAdConfig config;

    public static void init(Context context, final TTAdConfig adConfig, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adConfig.appId == null || adConfig.appId.isEmpty()) {
                    callback.fail(4000, "app id empty");
                } else {
                    config = adConfig;
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
