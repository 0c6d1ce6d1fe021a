package com.bytedance.sdk.dp.utils;

import android.content.Context;

import com.ixroria.optimize.base.App;

/**
 * The context the content client works in: the app's.
 */
public class InnerManager {
    public static Context getContext() {
        // The application context outlives activities, so holding it leaks none. App.instance must
        // be set first.
        return App.instance.getApplicationContext();
    }
}
