package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.TextResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import java.util.Map;

/**
 * 提交一段文字（评论）的接口
 */
public class TextApi {
    /**
     * A null text is sent as an empty field.
     */
    public static void submit(String groupId, String text, ResultCallback<TextResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("group_id", groupId);
        p.put("text", text);
        ContentPost.post(ApiUrls.getCommentCreateUrl(), p, TextResponse::new, cb);
    }
}
