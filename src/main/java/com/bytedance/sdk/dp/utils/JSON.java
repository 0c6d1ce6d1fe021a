package com.bytedance.sdk.dp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON reading that gives defaults instead of throwing, except build, which rejects bad text.
 */
public class JSON {
    /**
     * Throws on text that is not a JSON object. Callers must handle the exception.
     */
    public static JSONObject build(String text) throws JSONException {
        return new JSONObject(text);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static String getString(JSONObject json, String key) {
        // Null for a missing key rather than "".
        return json == null ? null : json.optString(key, null);
    }

    public static int getInt(JSONObject json, String key) {
        // A null object or missing key gives 0.
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }
}
