/*
 * Fetches the refresh tip, a count and a tip text, by posting a signed form to the refresh-tip
 * endpoint. fetchRefreshTip builds the parameters and enqueues the call. The callback then parses
 * the JSON body with parseRefreshTip. cb gets at most one outcome: success, the server's error
 * code and message, a -2 error, or the transport failure as received.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.dp.proguard.model.RefreshTipModel;
import com.bytedance.sdk.dp.proguard.result.ErrorMessages;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;
import com.bytedance.sdk.dp.proguard.callback.StringCallback;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;
import com.bytedance.sdk.dp.proguard.net.HttpCall;
import com.bytedance.sdk.dp.proguard.client.HttpClient;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.proguard.vod.VodVersion;
import com.bytedance.sdk.dp.proguard.url.UrlUtils;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.RefreshTipResponse;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

/**
 * 请求刷新提示数据接口
 */
public class RefreshTipApi {

    public static void fetchRefreshTip(final ResultCallback<RefreshTipResponse> cb) {
        String url = ApiUrls.getRefreshTipUrl();
        // The body is form-encoded, and the Salt header from SignUtils travels alongside the
        // signature built into the parameters.
        HttpCall call = HttpClient.post().url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Salt", SignUtils.getSalt());
        call.params(buildRefreshTipParams()).enqueue(new StringCallback<String>() {
            @Override
            public void onSuccess(HttpRequest r, HttpResponse<String> resp) {
                // delivered is set just before cb is called so that an exception thrown by cb's
                // own onSuccess or onError, which also lands in the catch, does not cause a
                // second, -2 callback.
                boolean delivered = false;
                try {
                    // Any exception from parsing the body or reading the response lands in the
                    // catch below and is reported as code -2, unless cb already had its outcome.
                    JSONObject j = JSON.build(resp.body);
                    RefreshTipResponse refreshTipResponse = parseRefreshTip(j);
                    if (refreshTipResponse.isSuccess()) {
                        if (cb != null) {
                            delivered = true;
                            cb.onSuccess(refreshTipResponse);
                        }
                    } else {
                        int code = refreshTipResponse.getCode();
                        String msg = refreshTipResponse.getMessage();
                        // An empty or missing server message is replaced by the text ErrorMessages
                        // maps the code to; the parsed response still goes to cb so its other
                        // fields stay readable.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.forCode(code);
                        }
                        if (cb != null) {
                            delivered = true;
                            cb.onError(code, msg, refreshTipResponse);
                        }
                    }
                } catch (Throwable ignored) {
                    if (cb != null && !delivered) {
                        cb.onError(-2, ErrorMessages.forCode(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest r, int code, String msg, Throwable t) {
                // Transport failures pass the HTTP layer's own code and message through unchanged,
                // with a null response because no body was parsed.
                if (cb != null) {
                    cb.onError(code, msg, null);
                }
            }
        });
    }

    /**
     * Builds a fresh map per request, so every call gets a new nonce and timestamp; the signature
     * covers nonce, DevInfo.sSecureKey and timestamp in that order, and the key itself is never
     * placed among the parameters.
     */
    private static Map<String, String> buildRefreshTipParams() {
        Map<String, String> p = new HashMap<>();
        String nonce = SignUtils.createNonce();
        // The timestamp in seconds: that exact string is both signed and sent.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // Integer division above drops the milliseconds: 1,234,999 ms gives the timestamp "1234",
        // and that string sits in the middle of the signed array.
        String[] array = {nonce, DevInfo.sSecureKey, timestamp};
        String signature = SignUtils.sign(array);
        String token = TokenManager.getInstance().getToken();

        p.put("partner", UrlUtils.getPartner(null));
        p.put("access_token", token);
        p.put("os_version", DeviceUtils.getOsVersion());
        // The SDK version is a fixed literal, the same one UserBlockApi sends; type and os_api are
        // ints turned into strings by concatenation with "".
        p.put("sdk_version", "4.9.0.2");
        p.put("vod_version", VodVersion.getVersion());
        p.put("type", "" + DeviceUtils.getType(InnerManager.getContext()));
        p.put("os", "Android");
        p.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        p.put("dt", DeviceUtils.getDeviceType());
        p.put("os_api", "" + Build.VERSION.SDK_INT);
        p.put("signature", signature);
        p.put("timestamp", timestamp);
        p.put("nonce", nonce);
        p.put("siteid", SiteConfig.getInstance().getSiteId());
        return p;
    }

    public static RefreshTipResponse parseRefreshTip(JSONObject jsonObject) {
        return parseRefreshTipData(jsonObject);
    }

    private static RefreshTipResponse parseRefreshTipData(JSONObject data) {
        RefreshTipResponse response = new RefreshTipResponse();
        response.setJson(data);

        RefreshTipModel refreshTip = new RefreshTipModel();
        response.setRefreshTip(refreshTip);

        // The model is attached before "data" is read, so a response without "data" still carries
        // a RefreshTipModel whose count and tip were never set.
        JSONObject subData = JSON.getJsonObject(data, "data");
        if (subData != null) {
            String reqId = JSON.getString(subData, "req_id");
            // An empty or missing req_id leaves the response's request id untouched instead of
            // overwriting it with an empty value.
            if (!TextUtils.isEmpty(reqId)) {
                response.setRequestId(reqId);
            }
            refreshTip.setCount(JSON.getInt(subData, "count"));
            refreshTip.setTip(JSON.getString(subData, "tip"));
        }
        return response;
    }

}
