/*
 * Gives applications one entry point for content, report, relation and tip requests. Each method
 * forwards its arguments, unchanged or nearly so, to a static request class that performs the call
 * and reports through the supplied ResultCallback. Some methods are static and need no
 * getInstance; the rest need the singleton, which holds no state besides itself. Only buildParams
 * and buildShareUrl return a value directly.
 */
package com.bytedance.sdk.dp.proguard.api;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.model.ItemModel;
import com.bytedance.sdk.dp.proguard.request.FlagParams;
import com.bytedance.sdk.dp.proguard.request.FlaggedQueryApi;
import com.bytedance.sdk.dp.proguard.request.ItemApi;
import com.bytedance.sdk.dp.proguard.request.PageApi;
import com.bytedance.sdk.dp.proguard.request.QueryApi;
import com.bytedance.sdk.dp.proguard.request.RangeApi;
import com.bytedance.sdk.dp.proguard.request.RecentApi;
import com.bytedance.sdk.dp.proguard.request.RefreshTipApi;
import com.bytedance.sdk.dp.proguard.request.ReportApi;
import com.bytedance.sdk.dp.proguard.request.RequestParams;
import com.bytedance.sdk.dp.proguard.request.TextApi;
import com.bytedance.sdk.dp.proguard.request.UserBlockApi;
import com.bytedance.sdk.dp.proguard.response.FeedPageResponse;
import com.bytedance.sdk.dp.proguard.response.FlagResponse;
import com.bytedance.sdk.dp.proguard.response.ItemInfoResponse;
import com.bytedance.sdk.dp.proguard.response.ItemListResponse;
import com.bytedance.sdk.dp.proguard.response.ItemPageResponse;
import com.bytedance.sdk.dp.proguard.response.QueryResponse;
import com.bytedance.sdk.dp.proguard.response.RecentResponse;
import com.bytedance.sdk.dp.proguard.response.RefreshTipResponse;
import com.bytedance.sdk.dp.proguard.response.ReportResponse;
import com.bytedance.sdk.dp.proguard.response.SingleItemResponse;
import com.bytedance.sdk.dp.proguard.response.TextResponse;
import com.bytedance.sdk.dp.proguard.response.UserBlockResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;
import com.bytedance.sdk.dp.proguard.url.UrlUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * 供应用调用的API客户端。
 * 封装了各类业务查询，附带了一些参数构造辅助。
 */
public final class DpApiClient {

    /**
     * volatile is needed for the double-checked locking in getInstance: it guarantees that another
     * thread which reads a non-null reference also sees a fully constructed object.
     */
    private static volatile DpApiClient instance;

    /**
     * The unlocked first check skips synchronization once the instance exists; the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static DpApiClient getInstance() {
        if (instance == null) {
            synchronized (DpApiClient.class) {
                if (instance == null) {
                    instance = new DpApiClient();
                }
            }
        }
        return instance;
    }

    private DpApiClient() {
    }

    public void submitText(String code, String title, ResultCallback<TextResponse> cb) {
        TextApi.submit(code, title, cb);
    }

    /**
     * Wraps the single item in a new one-element list so it goes through ItemApi's batch
     * submission; a null item is added to the list as is.
     */
    public static void submitSingleItem(ItemModel item, ResultCallback<SingleItemResponse> cb) {
        ArrayList<ItemModel> list = new ArrayList<>();
        list.add(item);
        ItemApi.submitItems(list, cb);
    }

    public void fetchItemList(String ids, long after, int limit, int channel,
                              ResultCallback<ItemListResponse> cb) {
        ItemApi.fetchList(ids, after, limit, channel, cb);
    }

    public void submitReport(String itemId, int channel, long adId, String contentUrl,
                             String extra, String extra2, String vTag, String dId,
                             String gid, String rCode, ResultCallback<ReportResponse> cb) {
        ReportApi.submit(itemId, channel, adId, contentUrl, extra, extra2, vTag, dId,
                gid, rCode, cb);
    }

    public void submitWithExtras(ResultCallback<QueryResponse> cb, RequestParams p, Map<String, Object> map2) {
        // The params go through RequestParams.resolve before QueryApi sees them while map2 passes
        // untouched; queryWithExtras below follows the same pattern with QueryApi.query.
        QueryApi.submit(cb, RequestParams.resolve(p), map2);
    }

    public void queryWithExtras(ResultCallback<QueryResponse> cb, RequestParams p, Map<String, Object> map2) {
        QueryApi.query(cb, RequestParams.resolve(p), map2);
    }

    public Map<String, String> buildParams(RequestParams p) {
        // A null argument is replaced by fresh params with the scene set to the literal shown, so
        // QueryApi.buildParams never receives null; params the caller supplies are used as given,
        // without resolve.
        RequestParams p2 = p == null ? RequestParams.create().setScene("open_sv_daoliu_card") : p;
        return QueryApi.buildParams(p2);
    }

    public void queryRange(String name, long start, long end, long after, ResultCallback<QueryResponse> cb) {
        RangeApi.query(name, start, end, after, cb);
    }

    public static void fetchItemInfo(String id, ResultCallback<ItemInfoResponse> cb) {
        // Both trailing numeric arguments to ItemApi.fetchInfo are fixed at 0, so this entry point
        // varies only the id.
        ItemApi.fetchInfo(id, 0, 0, cb);
    }

    public void loadByTimestamp(String topic, long after, ResultCallback<RecentResponse> cb) {
        RecentApi.load(topic, after, cb);
    }

    public void loadRecentById(String topic, long after, ResultCallback<RecentResponse> cb) {
        RecentApi.loadRecent(topic, after, cb);
    }

    public static void queryFlagged(boolean flag, @NonNull FlagParams p, ResultCallback<FlagResponse> cb) {
        FlaggedQueryApi.query(flag, p, cb);
    }

    public void loadFeedPage(long tag, int code, int pg, long after, ResultCallback<FeedPageResponse> cb) {
        PageApi.loadFeed(tag, code, pg, after, cb);
    }

    public void loadCardPage(String course, int level, int i, ResultCallback<ItemPageResponse> cb) {
        PageApi.loadCards(course, level, i, cb);
    }

    public static void setUserBlocked(String userId, boolean block, ResultCallback<UserBlockResponse> cb) {
        UserBlockApi.setUserBlocked(userId, block, cb);
    }

    public static void fetchRefreshTip(ResultCallback<RefreshTipResponse> cb) {
        RefreshTipApi.fetchRefreshTip(cb);
    }

    /**
     * Both values are inserted with %s, so the default locale does not alter them; for p1 = 42 and
     * partner "x" the result ends in
     * "/a42/comment/?utm_campaign=open&utm_medium=webview&utm_source=x", with the partner placed
     * verbatim.
     */
    public static String buildShareUrl(String title, long p1) {
        return String.format(Locale.getDefault(),
                ApiUrls.getCommentWebUrlFormat(), p1, UrlUtils.getPartner(title));
    }
}
