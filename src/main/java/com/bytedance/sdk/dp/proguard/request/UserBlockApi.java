/*
 * Blocks or unblocks a user by posting a signed form whose only per-user field is user_id; the
 * boolean picks the endpoint and is not sent as a parameter. The callback parses the body with
 * parseUserBlock. cb then gets at most one result: success, the server's error code and message, a
 * -2 error when reading or parsing fails, or the transport failure as received.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;

import org.json.JSONObject;

import com.bytedance.sdk.dp.proguard.model.UserBlockModel;
import com.bytedance.sdk.dp.proguard.result.ErrorMessages;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;
import com.bytedance.sdk.dp.proguard.callback.StringCallback;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;
import com.bytedance.sdk.dp.proguard.net.HttpCall;
import com.bytedance.sdk.dp.proguard.client.HttpClient;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.proguard.url.UrlUtils;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.UserBlockResponse;
import com.bytedance.sdk.dp.utils.SignUtils;

/**
 * 屏蔽&取消屏蔽某个用户的接口
 */
public class UserBlockApi {

    public static void setUserBlocked(String userId, boolean block,
                                      final ResultCallback<UserBlockResponse> cb) {
        String url;
        //为true时请求屏蔽接口;否则，请求取消屏蔽接口
        if (block) {
            url = ApiUrls.getBlockUrl();
        } else {
            url = ApiUrls.getUnblockUrl();
        }

        HttpCall call = HttpClient.post().url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Salt", SignUtils.getSalt());
        // Parameters are rebuilt for every call, so each request carries its own nonce, timestamp
        // and signature.
        call.params(buildUserBlockParams(userId)).enqueue(new StringCallback<String>() {
            @Override
            public void onSuccess(HttpRequest r, HttpResponse<String> resp) {
                // delivered is set just before cb runs so that an exception thrown inside cb's
                // handler, caught below, does not produce a second, -2 callback.
                boolean delivered = false;
                try {
                    // Parse errors and malformed bodies end in the catch and become a -2 error,
                    // unless cb already had its outcome.
                    JSONObject j = JSON.build(resp.body);
                    UserBlockResponse userBlockResponse = parseUserBlock(j);
                    if (userBlockResponse.isSuccess()) {
                        if (cb != null) {
                            delivered = true;
                            cb.onSuccess(userBlockResponse);
                        }
                    } else {
                        int code = userBlockResponse.getCode();
                        String msg = userBlockResponse.getMessage();
                        // A blank server message falls back to the text ErrorMessages gives for
                        // the code; the parsed response still goes to cb.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.forCode(code);
                        }
                        if (cb != null) {
                            delivered = true;
                            cb.onError(code, msg, userBlockResponse);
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
                // Network failures pass through the transport code and message with a null
                // response, because nothing was parsed.
                if (cb != null) {
                    cb.onError(code, msg, null);
                }
            }
        });
    }

    public static UserBlockResponse parseUserBlock(JSONObject jsonObject) {
        return parseUserBlockData(jsonObject);
    }

    private static UserBlockResponse parseUserBlockData(JSONObject data) {
        UserBlockResponse response = new UserBlockResponse();
        response.setJson(data);

        // data is dereferenced directly, so a null argument throws NullPointerException; inside
        // setUserBlocked's callback that becomes the -2 error.
        JSONObject subData = data.optJSONObject("data");
        UserBlockModel userBlockModel = new UserBlockModel();
        // org.json's opt getters return false or "" for missing keys, so a partial "data" object
        // still yields a model; without "data" the model keeps its field defaults, and it is
        // attached either way.
        if (subData != null) {
            userBlockModel.create = subData.optBoolean("create");
            userBlockModel.description = subData.optString("description");
            userBlockModel.block = subData.optBoolean("block");
            userBlockModel.userId = subData.optString("user_id");
        }
        response.setUserBlock(userBlockModel);

        return response;
    }

    private static HashMap<String, String> buildUserBlockParams(String userId) {
        HashMap<String, String> p = new HashMap<>();
        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // Same signing order as RefreshTipApi, nonce then secure key then timestamp, with the
        // timestamp in whole seconds from integer division.
        String[] array = {nonce, DevInfo.sSecureKey, timestamp};
        String signature = SignUtils.sign(array);

        p.put("signature", signature);
        p.put("timestamp", timestamp);
        p.put("nonce", nonce);
        // userId is stored as given, with no null or empty check here.
        p.put("user_id", userId);
        p.put("sdk_version", "4.9.0.2");
        p.put("partner", UrlUtils.getPartner(null));
        p.put("access_token", TokenManager.getInstance().getToken());
        p.put("siteid", SiteConfig.getInstance().getSiteId());
        return p;
    }
}
