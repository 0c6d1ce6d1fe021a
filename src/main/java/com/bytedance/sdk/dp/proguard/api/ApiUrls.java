/*
 * Builds the absolute endpoint addresses that the request classes post to. Each public getter
 * appends a fixed path to the host from getBaseUrl, so changing the configured host moves every
 * endpoint at once. withStartTime adds a millisecond query stamp to an address that already
 * exists. getCommentWebUrlFormat instead returns a printf-style template on its own fixed host,
 * which callers fill with String.format.
 */
package com.bytedance.sdk.dp.proguard.api;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.config.ConfigProvider;

/**
 * 接口地址集合。
 * 负责拼装基础地址与追加参数。
 */
public class ApiUrls {

    @NonNull
    public static String getSkitSearchUrl() {
        // Like every path getter here, this calls getBaseUrl on each invocation instead of
        // caching, so a host change in ConfigProvider takes effect on the next request; paths are
        // kept exactly as written, some with a trailing slash and some without.
        return getBaseUrl() + "/data/video/skit/search";
    }

    @NonNull
    public static String getSkitRecentUrl() {
        return getBaseUrl() + "/data/video/skit/recent";
    }

    @NonNull
    public static String getSkitMgetUrl() {
        return getBaseUrl() + "/data/video/skit/mget";
    }

    @NonNull
    public static String getSkitDetailUrl() {
        return getBaseUrl() + "/data/video/skit/detail";
    }

    /**
     * Returns the configured host, or the fixed default when ConfigProvider reports null or an
     * empty string; the host is used verbatim, and since every path starts with "/", a host ending
     * in "/" would produce "//" in the joined address.
     */
    @NonNull
    private static String getBaseUrl() {
        String baseUrl = ConfigProvider.ServerConfig.getHost();
        if (baseUrl == null || baseUrl.length() <= 0) {
            return "https://api.example";
        } else {
            return baseUrl;
        }
    }

    @NonNull
    public static String getStreamUrl() {
        return getBaseUrl() + "/data/stream/v3/";
    }

    @NonNull
    public static String getUserVideoListUrl() {
        return getBaseUrl() + "/data/stream/user/video/list/v3/";
    }

    @NonNull
    public static String getFollowUrl() {
        return getBaseUrl() + "/article/follow/v3/";
    }

    @NonNull
    public static String getUserTabUrl() {
        return getBaseUrl() + "/data/stream/user/tab/v3";
    }

    @NonNull
    public static String getArticleInfoUrl() {
        return getBaseUrl() + "/data/stream/article/info/v4/";
    }

    @NonNull
    public static String getItemActionUrl() {
        return getBaseUrl() + "/data/stream/item_action/v1/";
    }

    @NonNull
    public static String getFollowActionUrl() {
        return getBaseUrl() + "/relation/sdk/action/follow/v3/";
    }

    @NonNull
    public static String getUnfollowActionUrl() {
        return getBaseUrl() + "/relation/sdk/action/unfollow/v3/";
    }

    @NonNull
    public static String getRefreshTipUrl() {
        return getBaseUrl() + "/article/refresh_tip/v3/";
    }

    @NonNull
    public static String getVideoModelUrl() {
        return getBaseUrl() + "/data/video/model/v1/";
    }

    @NonNull
    public static String getReportCommitUrl() {
        return getBaseUrl() + "/feedback/report/commit";
    }

    /**
     * Returns a template, not a ready address: the two %s placeholders must be filled in order
     * with String.format before use, or the literal "%s" segments are sent.
     */
    @NonNull
    public static String getRelatedUrl() {
        return getBaseUrl() + "/data/stream/related/v1/%s/%s/";
    }

    @NonNull
    public static String getUserActionLogUrl() {
        return getBaseUrl() + "/user/action/log/sdk/v1/";
    }

    public static String getBatchUnlikeUrl() {
        return getBaseUrl() + "/data/stream/sdk/batch_unlike/v3/";
    }

    @NonNull
    public static String getSkitListUrl() {
        return getBaseUrl() + "/data/video/skit/list";
    }

    @NonNull
    public static String getSkitCategoryUrl() {
        return getBaseUrl() + "/data/video/skit/category";
    }

    public static String getUserLikeListUrl() {
        return getBaseUrl() + "/data/stream/user/sdk/like/list/v3";
    }

    public static String getFollowingListUrl() {
        return getBaseUrl() + "/relation/sdk/list/following/v1/";
    }

    public static String getNickNameUrl() {
        return getBaseUrl() + "/data/stream/user/nick_name";
    }



    public static String getCommentCreateUrl() {
        return getBaseUrl() + "/comment/sdk/create/v1/";
    }

    public static String getCommentDeleteUrl() {
        return getBaseUrl() + "/comment/sdk/delete/v1/";
    }

    public static String getShortenUrl() {
        return getBaseUrl() + "/shorten/";
    }


    public static String getBlockUrl() {
        return getBaseUrl() + "/relation/sdk/action/block/v1/";
    }

    public static String getUnblockUrl() {
        return getBaseUrl() + "/relation/sdk/action/unblock/v1/";
    }

    /**
     * 问卷行为日志上报地址
     */
    @NonNull
    public static String getSurveyLogUrl() {
        return getBaseUrl() + "/user/action/log/sdk_survey/v1/";
    }

    /**
     * 给传入的http url后添加开始请求时间
     * 若已经拼接过，使用原url创建Uri
     * 若没有，在query参数中拼加startTime
     */
    @NonNull
    public static String withStartTime(String url) {
        Uri result;
        Uri uri = Uri.parse(url); // 原url解析后的uri
        // This is a plain substring test on the whole address, so an earlier "startTime="
        // anywhere, even in the path, leaves the address unchanged and an existing stamp is never
        // replaced.
        if (!uri.toString().contains("startTime=")) {
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("startTime", "" + System.currentTimeMillis());// 拼加startTime
            result = builder.build(); // 生成新uri
        } else {
            result = uri;
        }
        return result.toString();
    }

    /**
     * The first %s follows the literal "a" in the path and the second becomes utm_source;
     * DpApiClient.buildShareUrl fills them with an id and a partner value, and this host does not
     * follow getBaseUrl.
     */
    @NonNull
    public static String getCommentWebUrlFormat() {
        return "http://comments.example/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }

}
