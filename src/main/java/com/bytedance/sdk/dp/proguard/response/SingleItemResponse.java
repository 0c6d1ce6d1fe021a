package com.bytedance.sdk.dp.proguard.response;

/**
 * The server's answer to a submit: its result code and message, and the id it gave.
 */
public class SingleItemResponse extends BaseResponse {
    /**
     * Null when data or its id is missing. setJson must have run first.
     */
    public String getId() {
        return getJson().optJSONObject("data") == null ? null : getJson().optJSONObject("data").optString("id", null);
    }
}
