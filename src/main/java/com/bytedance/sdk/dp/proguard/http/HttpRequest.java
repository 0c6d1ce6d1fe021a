package com.bytedance.sdk.dp.proguard.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one content request sends: its url, headers and form fields.
 */
public class HttpRequest {
    /**
     * Null until url() sets it.
     */
    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
}
