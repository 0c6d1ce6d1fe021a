package com.bytedance.sdk.dp.proguard.url;

import android.text.TextUtils;

/**
 * The partner name of the content client, or the given one.
 */
public class UrlUtils {
    public static final String PARTNER = "mammoth_sdk";

    public static String getPartner(String partner) {
        // Null and empty both fall back to PARTNER.
        return TextUtils.isEmpty(partner) ? PARTNER : partner;
    }
}
