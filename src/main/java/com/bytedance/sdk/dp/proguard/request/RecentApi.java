package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.RecentResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import java.util.Map;

/**
 * 最近内容：按时间戳加载，或按用户最近观看加载
 */
public class RecentApi {
    /**
     * load and loadRecent differ only in the URL they post to.
     */
    private static Map<String, String> params(String topic, long after) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("topic", topic);
        p.put("after", String.valueOf(after));
        return p;
    }

    public static void load(String topic, long after, ResultCallback<RecentResponse> cb) {
        ContentPost.post(ApiUrls.getSkitRecentUrl(), params(topic, after), RecentResponse::new, cb);
    }

    public static void loadRecent(String topic, long after, ResultCallback<RecentResponse> cb) {
        ContentPost.post(ApiUrls.getUserVideoListUrl(), params(topic, after), RecentResponse::new, cb);
    }
}
