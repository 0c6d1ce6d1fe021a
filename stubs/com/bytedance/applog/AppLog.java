package com.bytedance.applog;

import android.content.Context;

/**
 * Stand-in for ByteDance AppLog, the event SDK that isn't served here: it keeps the config it was
 * started with and sends nothing.
 */
public class AppLog {
    public static InitConfig config;
    public static boolean encryptAndCompress;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }
}
