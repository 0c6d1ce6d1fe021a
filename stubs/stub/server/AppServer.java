package stub.server;

import com.app.port.WdVideo;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/**
 * Stand-in for the app's server, which can't be had here: a small working replacement on loopback
 * (a free port) that keeps its state in memory, answers in the BaseBean envelope (code 1 for
 * success, message, data) and refuses a request whose signature is not the one SignInterceptor
 * makes (with the WdVideo stand-in's settings). Run it alone with its main method.
 */
public class AppServer {
    /** Coins a claimed video gives. */
    public static final int VIDEO_COINS = 100;
    /** Coins that make one yuan. */
    public static final int COINS_PER_YUAN = 10000;

    private static AppServer shared;

    public final HttpServer http;
    public final Map<String, User> usersByDevice = new LinkedHashMap<>();
    public final Map<String, String> wechatAccounts = new HashMap<>();
    /** Every accepted request, as "path params". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    public final List<String> adStatusLogs = new CopyOnWriteArrayList<>();

    /** While not null, get_config fails with this message. */
    public volatile String refuseConfig;
    /** While not null, login fails with this message. */
    public volatile String refuseLogin;
    /** Splash ad code the config offers; null offers none. */
    public volatile String splashCode;
    public volatile String rewardCode = "reward_placement";
    public volatile String insertCode = "insert_placement";
    /** The version offered to older apps: its code, name and package; 0 offers none. */
    public volatile int offeredVersionCode;
    public volatile String offeredVersionName = "2.0.0";
    public volatile String offeredPackage = "com.fronts.daybreak.mammoth";
    public volatile int compelUpdate;
    public volatile byte[] apk = new byte[0];
    /** While not null, with_draw_coin fails with this message. */
    public volatile String refuseWithdraw;
    /** While not null, withdrawals_record fails with this message. */
    public volatile String refuseRecords;

    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = new AppServer();
        }
        return shared;
    }

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(shared().baseUrl());
    }

    /** One user of the app, created by the first login of a device. */
    public static class User {
        public String userid;
        public String usertoken;
        public String deviceId;
        public String wechat;
        public long coins = 5000;
        public final List<Map<String, String>> withdrawals = new ArrayList<>();
        public final Map<String, Boolean> claimed = new HashMap<>();

        public String money() {
            return String.format("%.2f", coins / (double) COINS_PER_YUAN);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                reply(exchange, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Forms.parse(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                Forms.parse(new String(Forms.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            if (path.equals("/qhbupadlogs.json")) {
                adStatusLogs.add(params.get("data"));
                reply(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            if (!signatureOk(params, "1".equals(params.get("rs")))) {
                answer = envelope(1002, "signature error", null);
            } else {
                requests.add(path + " " + params);
                answer = route(path.replaceFirst("^/api/", ""), params);
            }
            reply(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Object route(String path, Map<String, String> p) {
        switch (path) {
            case "user/get_config":
                return refuseConfig != null ? envelope(0, refuseConfig, null) : envelope(1, "ok", config());
            case "user/login":
                return refuseLogin != null ? envelope(0, refuseLogin, null) : envelope(1, "ok", login(p));
            default:
                break;
        }
        User user = userOf(p);
        if (user == null) {
            return envelope(1001, "please log in", null);
        }
        switch (path) {
            case "user/bind_weixinpay_nonephone":
                return bind(user, p);
            case "user/version_compare":
                return envelope(1, "ok", versionOffer(p));
            case "user/report_package":
            case "coin_video/report":
            case "user/report_risk_permissions":
            case "coin_video/report_media_ad":
                return envelope(1, "ok", new HashMap<>());
            case "coin_video/guess_song_index":
                return envelope(1, "ok", index(user));
            case "coin_video/receive_coin":
                return receiveCoin(user, p);
            case "coin_video/with_draw_coin":
                return withdraw(user, p);
            case "coin_video/withdrawals_record":
                return records(user);
            case "user/feedback":
                return submitFeedback(user, p);
            default:
                return envelope(404, "unknown path " + path, null);
        }
    }

    private Map<String, Object> config() {
        Map<String, Object> codes = new LinkedHashMap<>();
        codes.put("ad_reward", codeList(rewardCode));
        codes.put("ad_insert", codeList(insertCode));
        codes.put("ad_splash", codeList(splashCode));
        Map<String, Object> wechat = new LinkedHashMap<>();
        wechat.put("is_open_answer", "1");
        wechat.put("is_skip_answer", "0");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("video_banners", "");
        config.put("ad_code_config", codes);
        config.put("wechat_login", wechat);
        return config;
    }

    private static List<Map<String, String>> codeList(String code) {
        List<Map<String, String>> list = new ArrayList<>();
        if (code != null) {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("ad_code", code);
            bean.put("ad_source", "8");
            list.add(bean);
        }
        return list;
    }

    private Map<String, Object> login(Map<String, String> p) {
        String device = p.get("device_id");
        User user = usersByDevice.get(device);
        if (user == null) {
            user = new User();
            user.deviceId = device;
            user.userid = String.valueOf(100000 + usersByDevice.size() + 1);
            user.usertoken = UUID.randomUUID().toString().replace("-", "");
            usersByDevice.put(device, user);
        }
        return userData(user);
    }

    private Map<String, Object> userData(User user) {
        Map<String, Object> bind = new LinkedHashMap<>();
        bind.put("appid", "wx_stand_in_app");
        bind.put("appsecret", "wx_stand_in_secret");
        bind.put("wx_bind", user.wechat == null ? "1" : "2");
        Map<String, Object> data = profile(user);
        data.put("novice_bonus", "5000");
        data.put("bind_wx", bind);
        data.put("service_qq", serviceQq());
        return data;
    }

    private static Map<String, Object> profile(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userid", user.userid);
        data.put("usertoken", user.usertoken);
        data.put("nickname", "user" + user.userid);
        data.put("avatar", "");
        return data;
    }

    private static Map<String, String> serviceQq() {
        Map<String, String> qq = new LinkedHashMap<>();
        qq.put("key", "qq_group_key");
        qq.put("qq", "123456789");
        return qq;
    }

    public synchronized User userById(String userid) {
        for (User user : usersByDevice.values()) {
            if (user.userid.equals(userid)) {
                return user;
            }
        }
        return null;
    }

    private User userOf(Map<String, String> p) {
        User user = userById(String.valueOf(p.get("userid")));
        return user != null && user.usertoken.equals(p.get("login_token")) ? user : null;
    }

    private Object bind(User user, Map<String, String> p) {
        String code;
        try {
            String json = new String(Base64.getDecoder().decode(p.get("auth_info")), StandardCharsets.UTF_8);
            code = String.valueOf(new Gson().fromJson(json, Map.class).get("code"));
        } catch (Exception e) {
            return envelope(0, "bad auth info", null);
        }
        if (code.isEmpty() || "null".equals(code)) {
            return envelope(0, "bad auth code", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        String owner = wechatAccounts.get(code);
        if (owner != null && !owner.equals(user.userid)) {
            data.put("is_change", "1");
            data.put("change_data", profile(userById(owner)));
        } else {
            wechatAccounts.put(code, user.userid);
            user.wechat = code;
            data.put("is_change", "0");
        }
        data.put("is_bind", "2");
        return envelope(1, "ok", data);
    }

    private Map<String, Object> versionOffer(Map<String, String> p) {
        int appVersion = Integer.parseInt(p.getOrDefault("app_version", "0"));
        if (offeredVersionCode <= appVersion) {
            return null;
        }
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("down_url", baseUrl() + "/files/mammoth-" + offeredVersionName + ".apk");
        offer.put("update_log", "1. New songs\n2. Faster withdrawals");
        offer.put("version", offeredVersionName);
        offer.put("version_code", offeredVersionCode);
        offer.put("compel_update", compelUpdate);
        offer.put("to_package_name", offeredPackage);
        return offer;
    }

    private Map<String, Object> index(User user) {
        Map<String, Object> index = new LinkedHashMap<>();
        index.put("reward_countdown_time", "60");
        index.put("reward_video_coin", String.valueOf(VIDEO_COINS));
        index.put("video_coin_amount", String.valueOf(user.coins));
        index.put("video_money_amount", user.money());
        index.put("ad_wait_time", "60");
        index.put("show_video_ad", "1");
        return index;
    }

    private Object receiveCoin(User user, Map<String, String> p) {
        String transId = p.get("trans_id");
        if (transId == null || transId.isEmpty()) {
            return envelope(0, "missing transaction id", null);
        }
        if (user.claimed.containsKey(transId)) {
            return envelope(0, "this video was already rewarded", null);
        }
        user.claimed.put(transId, true);
        user.coins += VIDEO_COINS;
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("reward_coin", String.valueOf(VIDEO_COINS));
        coin.put("my_coin", String.valueOf(user.coins));
        coin.put("my_money", user.money());
        coin.put("ad_wait_time", "60");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_coin", coin);
        return envelope(1, "ok", data);
    }

    /** The withdraw options: id and amount in yuan. */
    public static final String[][] OPTIONS = {{"1", "0.3"}, {"2", "1"}, {"3", "5"}, {"4", "20"}};

    private Object withdraw(User user, Map<String, String> p) {
        if (refuseWithdraw != null) {
            return envelope(0, refuseWithdraw, null);
        }
        String moneyId = p.get("money_id");
        String title = null;
        if (moneyId != null && !moneyId.isEmpty()) {
            String[] option = null;
            for (String[] o : OPTIONS) {
                if (o[0].equals(moneyId)) {
                    option = o;
                }
            }
            if (option == null) {
                return envelope(0, "unknown amount", null);
            }
            long cost = Math.round(Double.parseDouble(option[1]) * COINS_PER_YUAN);
            if (user.coins < cost) {
                return envelope(0, "balance too low", null);
            }
            user.coins -= cost;
            Map<String, String> record = new LinkedHashMap<>();
            record.put("amount", option[1]);
            record.put("account", "WeChat");
            record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            record.put("status", "0");
            user.withdrawals.add(0, record);
            title = "Withdrawal submitted";
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("limit_amount", user.money());
        page.put("limit_coin", String.valueOf(user.coins));
        page.put("conditions_txt", "Balance " + user.money() + " yuan");
        page.put("tips", "");
        page.put("withdraw_title", title);
        Map<String, String> qq = serviceQq();
        page.put("service_qq", qq);
        List<Map<String, Object>> normal = new ArrayList<>();
        for (String[] o : OPTIONS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", o[0]);
            item.put("money", o[1]);
            item.put("describe", o[1] + " yuan");
            long cost = Math.round(Double.parseDouble(o[1]) * COINS_PER_YUAN);
            item.put("status", user.coins >= cost ? "1" : "0");
            if ("2".equals(o[0])) {
                item.put("service_qq", qq);
            }
            normal.add(item);
        }
        page.put("normal", normal);
        return envelope(1, "ok", page);
    }

    private Object records(User user) {
        if (refuseRecords != null) {
            return envelope(0, refuseRecords, null);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map<String, String> record : user.withdrawals) {
            String day = record.get("date").substring(0, 10);
            Map<String, Object> group = days.isEmpty() ? null : days.get(days.size() - 1);
            if (group == null || !day.equals(group.get("date"))) {
                group = new LinkedHashMap<>();
                group.put("date", day);
                group.put("records", new ArrayList<Map<String, String>>());
                days.add(group);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, String>> rows = (List<Map<String, String>>) group.get("records");
            rows.add(record);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", days);
        return envelope(1, "ok", data);
    }

    private Object submitFeedback(User user, Map<String, String> p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return envelope(0, "feedback is empty", null);
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("userid", user.userid);
        entry.put("content", content);
        entry.put("opinion", p.get("opinion"));
        feedback.add(entry);
        return envelope(1, "ok", new HashMap<>());
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("message", message);
        bean.put("data", data);
        return bean;
    }

    /**
     * Signs the params as the app does: empty values dropped, keys sorted, "k=v" joined with "&"
     * (URL-encoded); with the switch on only the stand-in's key slice is signed and its suffix
     * appended; then the window of the MD5 of the Base64 of that text.
     */
    public static String sign(Map<String, String> params, boolean enabled) throws Exception {
        Map<String, String> all = new HashMap<>(params);
        all.remove("signature");
        all.remove("rs");
        all.values().removeIf(v -> v == null || v.isEmpty());
        List<String> keys = new ArrayList<>(all.keySet());
        Collections.sort(keys);
        if (enabled) {
            keys = keys.subList(WdVideo.g(), WdVideo.s());
        }
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(all.get(key), "UTF-8"));
        }
        if (enabled) {
            text.append(WdVideo.c());
        }
        String joined = text.length() > 0 ? text.substring(1) : "";
        String hex = ByteString.encodeUtf8(ByteString.encodeUtf8(joined).base64()).md5().hex();
        int start = WdVideo.h(enabled);
        return hex.substring(start, Math.min(start + WdVideo.i(enabled), hex.length()));
    }

    private static boolean signatureOk(Map<String, String> params, boolean switched) throws Exception {
        String signature = params.get("signature");
        return signature != null && signature.equals(sign(params, switched));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
