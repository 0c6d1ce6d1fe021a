package com.bytedance.sdk.dp.proguard.client;

import com.bytedance.sdk.dp.proguard.net.HttpCall;

/**
 * Starts the content client's requests.
 */
public class HttpClient {
    public static HttpCall post() {
        // A new call every time; nothing is shared between requests.
        return new HttpCall();
    }
}
