package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.FlagResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import java.util.Map;

/**
 * 用户标记的列表：true 为点赞列表，false 为关注列表
 */
public class FlaggedQueryApi {
    /**
     * liked picks the like list, otherwise the following list. params must not be null.
     */
    public static void query(boolean liked, FlagParams params, ResultCallback<FlagResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("user_id", params.userId);
        p.put("cursor", String.valueOf(params.cursor));
        p.put("count", String.valueOf(params.count));
        ContentPost.post(liked ? ApiUrls.getUserLikeListUrl() : ApiUrls.getFollowingListUrl(), p, FlagResponse::new, cb);
    }
}
