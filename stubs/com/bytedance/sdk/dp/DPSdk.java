package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the content SDK's public API, which isn't served here: a plain host whose draw
 * widget pages through the small feed in feed.json beside this file. start succeeds once init ran;
 * a test may make it fail with failStart.
 */
public class DPSdk {
    public static Context context;
    public static DPSdkConfig config;
    public static boolean started;
    /** While not null, every start fails with this message. */
    public static String failStart;

    public static void init(Context appContext, String settingFile, DPSdkConfig sdkConfig) {
        context = appContext.getApplicationContext();
        config = sdkConfig;
    }

    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String error = failStart != null ? failStart : context == null ? "not initialised" : null;
                started = error == null;
                listener.onStartComplete(started, error == null ? "success" : error);
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory();
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }
}
