package com.bytedance.sdk.dp.proguard.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.proguard.config.ConfigProvider;
import com.bytedance.sdk.dp.proguard.model.ItemModel;
import com.bytedance.sdk.dp.proguard.request.FlagParams;
import com.bytedance.sdk.dp.proguard.request.RequestParams;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;
import com.bytedance.sdk.dp.proguard.response.FeedPageResponse;
import com.bytedance.sdk.dp.proguard.response.FlagResponse;
import com.bytedance.sdk.dp.proguard.response.ItemInfoResponse;
import com.bytedance.sdk.dp.proguard.response.ItemListResponse;
import com.bytedance.sdk.dp.proguard.response.ItemPageResponse;
import com.bytedance.sdk.dp.proguard.response.ItemsResponse;
import com.bytedance.sdk.dp.proguard.response.QueryResponse;
import com.bytedance.sdk.dp.proguard.response.RecentResponse;
import com.bytedance.sdk.dp.proguard.response.RefreshTipResponse;
import com.bytedance.sdk.dp.proguard.response.ReportResponse;
import com.bytedance.sdk.dp.proguard.response.SingleItemResponse;
import com.bytedance.sdk.dp.proguard.response.TextResponse;
import com.bytedance.sdk.dp.proguard.response.UserBlockResponse;
import com.bytedance.sdk.dp.proguard.result.ErrorMessages;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import stub.content.ContentServer;
import testsupport.AppTestBase;

/**
 * Exercises DpApiClient against the shared ContentServer stub. Every call goes through call(), so
 * each request must deliver exactly one callback.
 */
public class DpApiClientTest extends AppTestBase {
    private static ContentServer content;
    private final DpApiClient client = DpApiClient.getInstance();

    @BeforeClass
    public static void startContentServer() throws Exception {
        // The client reads its host from this system property, so setting it before any test sends
        // every request to the stub.
        content = ContentServer.shared();
        System.setProperty(ConfigProvider.ServerConfig.HOST_PROPERTY, content.baseUrl());
    }

    @After
    public void pointBackAtTheContentServer() {
        // aNetworkFailureIsReported points the host at a dead port. Restoring it after each test
        // keeps later tests from inheriting that.
        System.setProperty(ConfigProvider.ServerConfig.HOST_PROPERTY, content.baseUrl());
    }

    /** One outcome of a request: the response, or the error's code and message. */
    static final class Outcome<T> {
        T response;
        Integer code;
        String message;
        /**
         * Holds the body handed to onError, kept apart from response so that a failure leaves
         * response null.
         */
        T errorResponse;
        /**
         * Counts both callbacks together; call() requires the total to be exactly 1.
         */
        int calls;
    }

    /**
     * Runs the request with a recording callback and blocks until the first callback arrives. If
     * none arrives within 10 seconds, get() throws TimeoutException.
     */
    private static <T> Outcome<T> call(Class<T> type, Consumer<ResultCallback<T>> request) throws Exception {
        Outcome<T> outcome = new Outcome<>();
        CompletableFuture<Outcome<T>> done = new CompletableFuture<>();
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T response) {
                outcome.response = response;
                outcome.calls++;
                done.complete(outcome);
            }

            @Override
            public void onError(int code, String message, T response) {
                outcome.code = code;
                outcome.message = message;
                outcome.errorResponse = response;
                outcome.calls++;
                done.complete(outcome);
            }
        });
        done.get(10, TimeUnit.SECONDS);
        // The short pause gives a late second callback time to land, so a double delivery fails
        // the count below instead of slipping through.
        Thread.sleep(50);
        assertEquals("exactly one outcome", 1, outcome.calls);
        return outcome;
    }

    private static List<String> titles(ItemsResponse response) {
        return response.getItems().stream().map(item -> item.title).collect(Collectors.toList());
    }

    /**
     * The stub appends each request's parameters, so this is only meaningful straight after the
     * call it is checking.
     */
    private Map<String, String> lastRequest() {
        return content.received.get(content.received.size() - 1);
    }

    @Test
    public void refreshTipAndUserBlock() throws Exception {
        Outcome<RefreshTipResponse> tip = call(RefreshTipResponse.class, DpApiClient::fetchRefreshTip);
        // The tip's count equals the number of items the stub holds.
        assertEquals(content.items.size(), tip.response.getRefreshTip().getCount());
        assertEquals("为你推荐了8条更新", tip.response.getRefreshTip().getTip());
        assertEquals("tip-8", tip.response.getRequestId());

        Outcome<UserBlockResponse> block = call(UserBlockResponse.class, cb -> DpApiClient.setUserBlocked("u-7", true, cb));
        assertTrue(block.response.getUserBlock().block);
        assertEquals("u-7", block.response.getUserBlock().userId);
        Outcome<UserBlockResponse> unblock = call(UserBlockResponse.class, cb -> DpApiClient.setUserBlocked("u-7", false, cb));
        assertFalse(unblock.response.getUserBlock().block);
        // The stub keeps block state per user, and unblocking must flip it back to false.
        assertFalse(content.blocked.get("u-7"));
    }

    @Test
    public void textItemsAndReportSubmits() throws Exception {
        assertNotNull(call(TextResponse.class, cb -> client.submitText("1001", "Nice song", cb)).response.getId());
        assertEquals("Nice song", lastRequest().get("text"));

        ItemModel item = new ItemModel();
        item.id = 1002;
        item.title = "Blue River";
        assertEquals("1", call(SingleItemResponse.class, cb -> DpApiClient.submitSingleItem(item, cb)).response.getId());
        assertTrue(lastRequest().get("items").contains("\"id\":1002"));
        // A null item is still sent, serialized as a one-element JSON array holding null.
        assertEquals("1", call(SingleItemResponse.class, cb -> DpApiClient.submitSingleItem(null, cb)).response.getId());
        assertEquals("[null]", lastRequest().get("items"));

        assertNotNull(call(ReportResponse.class, cb -> client.submitReport("1003", 1, 0L, "http://c", "e", "e2", "v", "d", "g", "r1", cb)).response.getId());
        assertEquals("r1", lastRequest().get("report_code"));
    }

    @Test
    public void itemListAndItemInfo() throws Exception {
        assertEquals(Arrays.asList("Morning Song", "Spring Wind"),
                titles(call(ItemListResponse.class, cb -> client.fetchItemList("1001,1003", 0, 10, 1, cb)).response));
        ItemModel info = call(ItemInfoResponse.class, cb -> DpApiClient.fetchItemInfo("1004", cb)).response.getItem();
        assertEquals("City Lights", info.title);
        assertEquals(45, info.duration);
    }

    @Test
    public void queriesWithExtrasAndParams() throws Exception {
        RequestParams params = RequestParams.create().setScene("feed_scene");
        assertEquals(8, call(QueryResponse.class, cb -> client.queryWithExtras(cb, params, Collections.singletonMap("k", "v"))).response.getItems().size());
        assertEquals("feed_scene", lastRequest().get("scene"));
        assertEquals("{\"k\":\"v\"}", lastRequest().get("extra"));
        assertTrue(call(QueryResponse.class, cb -> client.submitWithExtras(cb, null, Collections.singletonMap("watched", 3))).response.isSuccess());
        // With null params the client falls back to RequestParams.DEFAULT_SCENE.
        assertEquals(RequestParams.DEFAULT_SCENE, lastRequest().get("scene"));
        Map<String, String> built = client.buildParams(null);
        assertEquals(RequestParams.DEFAULT_SCENE, built.get("scene"));
        // The signature is derived from nonce and timestamp. If it disagrees with the stub's
        // sign(), the server refuses the request (see aBadSignatureIsRefused).
        assertEquals(ContentServer.sign(built.get("nonce"), built.get("timestamp")), built.get("signature"));
    }

    @Test
    public void rangeAndRecentLoads() throws Exception {
        assertEquals(Arrays.asList("Spring Wind", "Sea Breeze"),
                titles(call(QueryResponse.class, cb -> client.queryRange("music", 1002, 1006, 1001, cb)).response));
        assertEquals(Arrays.asList("Autumn Moon", "Red Mountain", "Evening Song"),
                titles(call(RecentResponse.class, cb -> client.loadByTimestamp("songs", 1005, cb)).response));
        assertEquals(Arrays.asList("Evening Song", "Red Mountain"),
                titles(call(RecentResponse.class, cb -> client.loadRecentById("songs", 1006, cb)).response));
    }

    @Test
    public void flaggedQueryFeedAndCardPages() throws Exception {
        // Seeds the likes and follows of u-1 that the two queryFlagged calls below read.
        content.likes.put("u-1", Arrays.asList(1002L, 1008L));
        content.follows.put("u-1", Collections.singletonList(1005L));
        FlagParams flag = new FlagParams();
        flag.userId = "u-1";
        assertEquals(Arrays.asList("Blue River", "Evening Song"), titles(call(FlagResponse.class, cb -> DpApiClient.queryFlagged(true, flag, cb)).response));
        assertEquals(Collections.singletonList("Sea Breeze"), titles(call(FlagResponse.class, cb -> DpApiClient.queryFlagged(false, flag, cb)).response));

        FeedPageResponse feed = call(FeedPageResponse.class, cb -> client.loadFeedPage(1L, 0, 2, 0L, cb)).response;
        assertEquals(Arrays.asList("Red Mountain", "Evening Song"), titles(feed));
        assertFalse(feed.hasMore());
        ItemPageResponse cards = call(ItemPageResponse.class, cb -> client.loadCardPage("scenery", 1, 0, cb)).response;
        assertEquals(Arrays.asList("Blue River", "City Lights"), titles(cards));
        assertTrue(cards.hasMore());
    }

    @Test
    public void shareUrlNamesTheItemAndPartner() {
        // With a null partner, utm_source falls back to mammoth_sdk, and the item id appears in
        // the path with an "a" prefix.
        assertEquals("http://comments.example/a1001/comment/?utm_campaign=open&utm_medium=webview&utm_source=mammoth_sdk",
                DpApiClient.buildShareUrl(null, 1001L));
        assertTrue(DpApiClient.buildShareUrl("partner_x", 5L).endsWith("utm_source=partner_x"));
    }

    @Test
    public void aFailedReplyKeepsItsCodeMessageAndResponse() throws Exception {
        // Forces the stub's next reply to fail. The parsed body still reaches onError as
        // errorResponse, with the same code.
        content.nextError = 7;
        content.nextMessage = "quota exceeded";
        Outcome<QueryResponse> failed = call(QueryResponse.class, cb -> client.queryRange("music", 0, 9999, 0, cb));
        assertEquals(7, (int) failed.code);
        assertEquals("quota exceeded", failed.message);
        assertEquals(7, failed.errorResponse.getCode());
        assertNull(failed.response);

        // No error is forced here; an unknown id alone yields code 4.
        Outcome<ItemInfoResponse> missing = call(ItemInfoResponse.class, cb -> DpApiClient.fetchItemInfo("42", cb));
        assertEquals(4, (int) missing.code);
    }

    @Test
    public void anEmptyMessageIsReplacedByTheStockText() throws Exception {
        content.nextError = 3;
        content.nextMessage = "";
        // An empty server message is replaced with ErrorMessages.forCode(code).
        Outcome<RefreshTipResponse> tip = call(RefreshTipResponse.class, DpApiClient::fetchRefreshTip);
        assertEquals(ErrorMessages.forCode(3), tip.message);
        // This second failure comes from the whitespace-only text and receives the same stock
        // message.
        Outcome<TextResponse> text = call(TextResponse.class, cb -> client.submitText("1001", "  ", cb));
        assertEquals(ErrorMessages.forCode(3), text.message);
    }

    @Test
    public void anUnreadableBodyIsMinusTwo() throws Exception {
        // Any body that is not JSON, whether HTML or plain text, maps to code -2.
        content.nextBody = "<html>busy</html>";
        Outcome<UserBlockResponse> blocked = call(UserBlockResponse.class, cb -> DpApiClient.setUserBlocked("u", true, cb));
        assertEquals(-2, (int) blocked.code);
        content.nextBody = "not json";
        Outcome<RecentResponse> recent = call(RecentResponse.class, cb -> client.loadByTimestamp("t", 0, cb));
        assertEquals(-2, (int) recent.code);
        assertEquals(ErrorMessages.forCode(-2), recent.message);
    }

    @Test
    public void aNetworkFailureIsReported() throws Exception {
        // Binding and then closing an ephemeral loopback port leaves a port nothing listens on.
        // Connections are refused, and the client reports -1.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty(ConfigProvider.ServerConfig.HOST_PROPERTY, "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        Outcome<RefreshTipResponse> tip = call(RefreshTipResponse.class, DpApiClient::fetchRefreshTip);
        assertEquals(-1, (int) tip.code);
        Outcome<QueryResponse> query = call(QueryResponse.class, cb -> client.queryWithExtras(cb, null, null));
        assertEquals(-1, (int) query.code);
    }

    @Test
    public void aBadSignatureIsRefused() throws Exception {
        String key = com.bytedance.sdk.dp.core.DevInfo.sSecureKey;
        // A wrong key makes the signature disagree, so the stub answers code 2. The finally block
        // restores the static key so later tests sign correctly.
        com.bytedance.sdk.dp.core.DevInfo.sSecureKey = "wrong";
        try {
            Outcome<? extends BaseResponse> tip = call(RefreshTipResponse.class, DpApiClient::fetchRefreshTip);
            assertEquals(2, (int) tip.code);
        } finally {
            com.bytedance.sdk.dp.core.DevInfo.sSecureKey = key;
        }
    }
}
