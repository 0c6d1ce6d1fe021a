package com.bytedance.sdk.dp.proguard.request;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.callback.StringCallback;
import com.bytedance.sdk.dp.proguard.client.HttpClient;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;
import com.bytedance.sdk.dp.proguard.result.ErrorMessages;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.proguard.url.UrlUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;


/**
 * The signed form post that the request classes share, as RefreshTipApi and UserBlockApi make
 * theirs: the reply's JSON is parsed into the response, and exactly one outcome reaches the
 * callback (which may be null): success, the server's error (an empty message replaced by the
 * stock text), -2 for a body that can't be read, or the network failure.
 */
class ContentPost {

    /**
     * Gives a fresh response object for each reply, ready to be filled by setJson.
     */
    interface Factory<T extends BaseResponse> {
        T create();
    }

    /**
     * The signed fields every content request carries: nonce, timestamp and their signature with
     * the secure key, the partner, the token and the site.
     */
    static Map<String, String> signedParams() {
        // HashMap does not keep field order. A caller's put with the same name overwrites a signed
        // field.
        Map<String, String> p = new HashMap<>();
        // The nonce and timestamp are made once so that the signed values and the sent values are
        // the same. Another call would break the signature.
        String nonce = SignUtils.createNonce();
        // Whole seconds, e.g. 1700000000123 ms gives "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // The join order is nonce, key, timestamp. Changing it changes the hash.
        p.put("signature", SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp}));
        p.put("timestamp", timestamp);
        p.put("nonce", nonce);
        p.put("sdk_version", "4.9.0.2");
        p.put("partner", UrlUtils.getPartner(null));
        // Read on every call, so a token change applies to the next request. A null token goes out
        // as an empty field.
        p.put("access_token", TokenManager.getInstance().getToken());
        p.put("siteid", SiteConfig.getInstance().getSiteId());
        return p;
    }

    static <T extends BaseResponse> void post(String url, Map<String, String> params, final Factory<T> factory,
            final ResultCallback<T> cb) {
        // The salt header is fixed for the process. The nonce changes per request.
        HttpClient.post().url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Salt", SignUtils.getSalt())
                .params(params)
                .enqueue(new StringCallback<String>() {
                    @Override
                    public void onSuccess(HttpRequest r, HttpResponse<String> resp) {
                        T response;
                        // Creating the response and parsing it share one try. Any throw, including
                        // one from a subclass's setJson, becomes -2.
                        try {
                            response = factory.create();
                            response.setJson(JSON.build(resp.body));
                        } catch (Throwable t) {
                            if (cb != null) {
                                cb.onError(-2, ErrorMessages.forCode(-2), null);
                            }
                            return;
                        }
                        // The reply is parsed even when there is no callback. Nothing else uses
                        // the result.
                        if (cb == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            cb.onSuccess(response);
                        } else {
                            // An empty message is replaced by the stock text for the server's
                            // code, e.g. 1001 gives "请求失败(1001)".
                            String msg = response.getMessage();
                            cb.onError(response.getCode(),
                                    TextUtils.isEmpty(msg) ? ErrorMessages.forCode(response.getCode()) : msg, response);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest r, int code, String msg, Throwable t) {
                        if (cb != null) {
                            // The transport's code and message pass through as they are, with no
                            // response.
                            cb.onError(code, msg, null);
                        }
                    }
                });
    }
}
