package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.QueryResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import java.util.Map;

/**
 * 按时间范围查询某类内容的接口
 */
public class RangeApi {
    /**
     * All three numbers are sent as decimal strings, with no check that start is before end.
     */
    public static void query(String name, long start, long end, long after, ResultCallback<QueryResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("category", name);
        p.put("start", String.valueOf(start));
        p.put("end", String.valueOf(end));
        p.put("after", String.valueOf(after));
        ContentPost.post(ApiUrls.getSkitListUrl(), p, QueryResponse::new, cb);
    }
}
