package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.FeedPageResponse;
import com.bytedance.sdk.dp.proguard.response.ItemPageResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import java.util.Map;

/**
 * 分页接口：用户页签的信息流页与分类卡片页
 */
public class PageApi {
    public static void loadFeed(long tag, int code, int page, long after, ResultCallback<FeedPageResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        // The argument named tag is sent under "tab".
        p.put("tab", String.valueOf(tag));
        p.put("code", String.valueOf(code));
        p.put("page", String.valueOf(page));
        p.put("after", String.valueOf(after));
        ContentPost.post(ApiUrls.getUserTabUrl(), p, FeedPageResponse::new, cb);
    }

    public static void loadCards(String category, int level, int page, ResultCallback<ItemPageResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        // A null category goes out as an empty field.
        p.put("category", category);
        p.put("level", String.valueOf(level));
        p.put("page", String.valueOf(page));
        ContentPost.post(ApiUrls.getSkitCategoryUrl(), p, ItemPageResponse::new, cb);
    }
}
