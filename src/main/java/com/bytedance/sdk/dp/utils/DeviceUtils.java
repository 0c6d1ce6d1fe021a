package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Device facts sent with content requests.
 */
public class DeviceUtils {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 for a phone, 2 for a tablet. */
    public static int getType(Context context) {
        // Only the size bits of screenLayout are compared.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // LARGE and XLARGE give 2. SMALL, NORMAL and UNDEFINED give 1.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }
}
