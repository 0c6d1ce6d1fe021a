package stub.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import okio.ByteString;

import stub.server.Forms;

/**
 * Stand-in for the content server, which can't be had here: answers the content client's
 * endpoints on loopback (a free port) from its own in-memory items, in its reply form
 * {"ret":0,"msg":...,"req_id":...,"data":...}, and refuses a request whose signature over nonce,
 * secure key and timestamp doesn't hold. A test may make the next reply fail.
 */
public class ContentServer {
    /** The secure key the server shares with the client. */
    public static final String SECURE_KEY = "dp-secure-key";

    private static ContentServer shared;

    public final HttpServer http;
    public final List<JSONObject> items = new ArrayList<>();
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    public final Map<String, Boolean> blocked = new LinkedHashMap<>();
    public final Map<String, List<Long>> likes = new LinkedHashMap<>();
    public final Map<String, List<Long>> follows = new LinkedHashMap<>();

    /** When set, the next reply is this ret code with nextMessage ("" for none). */
    public volatile Integer nextError;
    public volatile String nextMessage = "";
    /** When set, the next reply's body is this text instead of JSON. */
    public volatile String nextBody;

    public static synchronized ContentServer shared() throws Exception {
        if (shared == null) {
            shared = new ContentServer();
        }
        return shared;
    }

    public ContentServer() throws Exception {
        String[] titles = {"Morning Song", "Blue River", "Spring Wind", "City Lights", "Sea Breeze",
                "Autumn Moon", "Red Mountain", "Evening Song"};
        for (int i = 0; i < titles.length; i++) {
            items.add(new JSONObject().put("id", 1001 + i).put("title", titles[i]).put("duration", 30 + i * 5)
                    .put("category", i % 2 == 0 ? "music" : "scenery"));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            Forms.parse(new String(Forms.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), p);
            p.put("path", exchange.getRequestURI().getPath());
            received.add(p);
            text = answer(p);
        } catch (Exception e) {
            text = reply(5, String.valueOf(e), null);
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(Map<String, String> p) throws Exception {
        if (nextBody != null) {
            String body = nextBody;
            nextBody = null;
            return body;
        }
        if (nextError != null) {
            int code = nextError;
            nextError = null;
            return reply(code, nextMessage, null);
        }
        if (!sign(p.get("nonce"), p.get("timestamp")).equals(p.get("signature"))) {
            return reply(2, "invalid signature", null);
        }
        String path = p.get("path");
        String user = p.getOrDefault("access_token", "");
        switch (path) {
            case "/article/refresh_tip/v3/":
                return reply(0, "success", new JSONObject().put("req_id", "tip-" + items.size())
                        .put("count", items.size()).put("tip", "为你推荐了" + items.size() + "条更新"));
            case "/relation/sdk/action/block/v1/":
            case "/relation/sdk/action/unblock/v1/": {
                boolean block = path.contains("/block/");
                Boolean before = blocked.put(p.get("user_id"), block);
                return reply(0, "success", new JSONObject().put("create", before == null).put("block", block)
                        .put("user_id", p.get("user_id")).put("description", block ? "已屏蔽" : "已取消屏蔽"));
            }
            case "/comment/sdk/create/v1/":
                if (p.getOrDefault("text", "").trim().isEmpty()) {
                    return reply(3, "", null);
                }
                return reply(0, "success", new JSONObject().put("id", "c" + received.size()));
            case "/data/stream/item_action/v1/":
                return reply(0, "success", new JSONObject().put("id", String.valueOf(new JSONArray(p.get("items")).length())));
            case "/feedback/report/commit":
                return reply(0, "success", new JSONObject().put("id", "r" + received.size()));
            case "/user/action/log/sdk/v1/":
                return reply(0, "success", list(new ArrayList<>(), false));
            case "/data/video/skit/mget": {
                List<JSONObject> found = new ArrayList<>();
                List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                for (JSONObject item : items) {
                    if (ids.contains(String.valueOf(item.getLong("id")))) {
                        found.add(item);
                    }
                }
                return reply(0, "success", list(found, false));
            }
            case "/data/stream/article/info/v4/":
                for (JSONObject item : items) {
                    if (String.valueOf(item.getLong("id")).equals(p.get("group_id"))) {
                        return reply(0, "success", item);
                    }
                }
                return reply(4, "item not found", null);
            case "/data/stream/v3/":
                return page(items, 0, Integer.parseInt(p.getOrDefault("count", "10")));
            case "/data/video/skit/list": {
                List<JSONObject> found = new ArrayList<>();
                long start = Long.parseLong(p.get("start"));
                long end = Long.parseLong(p.get("end"));
                for (JSONObject item : items) {
                    long id = item.getLong("id");
                    if (item.getString("category").equals(p.get("category")) && id >= start && id <= end
                            && id > Long.parseLong(p.get("after"))) {
                        found.add(item);
                    }
                }
                return reply(0, "success", list(found, false));
            }
            case "/data/video/skit/recent":
            case "/data/stream/user/video/list/v3/": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items) {
                    if (item.getLong("id") > Long.parseLong(p.get("after"))) {
                        found.add(item);
                    }
                }
                if (path.contains("/user/")) {
                    java.util.Collections.reverse(found);
                }
                return reply(0, "success", list(found, false));
            }
            case "/data/stream/user/sdk/like/list/v3":
            case "/relation/sdk/list/following/v1/": {
                Map<String, List<Long>> marks = path.contains("like") ? likes : follows;
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items) {
                    if (marks.getOrDefault(p.get("user_id"), new ArrayList<>()).contains(item.getLong("id"))) {
                        found.add(item);
                    }
                }
                return reply(0, "success", list(found, false));
            }
            case "/data/stream/user/tab/v3":
                return page(items, Integer.parseInt(p.get("page")), 3);
            case "/data/video/skit/category": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items) {
                    if (item.getString("category").equals(p.get("category"))) {
                        found.add(item);
                    }
                }
                return page(found, Integer.parseInt(p.get("page")), 2);
            }
            default:
                return reply(404, "unknown path " + path + " for " + user, null);
        }
    }

    private String page(List<JSONObject> from, int page, int size) throws Exception {
        int start = Math.min(page * size, from.size());
        int end = Math.min(start + size, from.size());
        return reply(0, "success", list(from.subList(start, end), end < from.size()));
    }

    private static JSONObject list(List<JSONObject> found, boolean hasMore) throws Exception {
        return new JSONObject().put("list", new JSONArray(found)).put("has_more", hasMore);
    }

    private static String reply(int code, String message, JSONObject data) {
        try {
            JSONObject json = new JSONObject().put("ret", code).put("msg", message)
                    .put("req_id", UUID.randomUUID().toString());
            if (data != null) {
                json.put("data", data);
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-1 hex of nonce, secure key and timestamp, in that order. */
    public static String sign(String nonce, String timestamp) {
        return ByteString.encodeUtf8(nonce + SECURE_KEY + timestamp).sha1().hex();
    }
}
