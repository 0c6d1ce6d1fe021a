package com.apm.insight.entity;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the crash SDK (APM Insight) public classes that NpthUtils calls, which no registry serves: the device header of a crash report, built by a() into e.
 */
public class Header {
    public final JSONObject e = new JSONObject();

    public static Header a(long crashTime) {
        Header header = new Header();
        try {
            header.e.put("os", "Android");
            header.e.put("os_version", Build.VERSION.RELEASE);
            header.e.put("os_api", Build.VERSION.SDK_INT);
            header.e.put("device_model", Build.MODEL);
            header.e.put("device_brand", Build.BRAND);
            header.e.put("crash_time", crashTime);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return header;
    }
}
