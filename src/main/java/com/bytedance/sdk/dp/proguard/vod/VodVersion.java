package com.bytedance.sdk.dp.proguard.vod;

/**
 * The video player version the content client reports.
 */
public class VodVersion {
    public static String getVersion() {
        // Fixed, not read from the player.
        return "1.0.0";
    }
}
