package com.bytedance.sdk.dp.core;

/**
 * The content client's identity: its secure key, the secret half of every request signature.
 */
public class DevInfo {
    /**
     * Static and mutable, so setting it changes the key for all later requests.
     */
    public static String sSecureKey = "dp-secure-key";
}
