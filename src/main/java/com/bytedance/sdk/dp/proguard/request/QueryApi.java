package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.QueryResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * 带场景与附加字段的信息流查询与行为提交接口
 */
public class QueryApi {
    /**
     * params must not be null. RequestParams.resolve gives defaults for a null.
     */
    public static Map<String, String> buildParams(RequestParams params) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("scene", params.scene);
        p.put("count", String.valueOf(params.count));
        return p;
    }

    private static Map<String, String> withExtras(RequestParams params, Map<String, Object> extras) {
        Map<String, String> p = buildParams(params);
        // "extra" is left out entirely for a null or empty map rather than sent as "{}".
        if (extras != null && !extras.isEmpty()) {
            p.put("extra", new JSONObject(extras).toString());
        }
        return p;
    }

    public static void query(ResultCallback<QueryResponse> cb, RequestParams params, Map<String, Object> extras) {
        // query and submit send the same fields to different URLs and parse the same response
        // type.
        ContentPost.post(ApiUrls.getStreamUrl(), withExtras(params, extras), QueryResponse::new, cb);
    }

    public static void submit(ResultCallback<QueryResponse> cb, RequestParams params, Map<String, Object> extras) {
        ContentPost.post(ApiUrls.getUserActionLogUrl(), withExtras(params, extras), QueryResponse::new, cb);
    }
}
