package app.crash.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.apm.applog.AppLog;
import com.apm.insight.CrashInfoCallback;
import com.apm.insight.CrashType;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.sun.net.httpserver.HttpServer;

import lib.apm.npth.NpthGlobal;
import lib.apm.npth.entity.EnsureEvent;
import lib.apm.npth.entity.UploadRequest;
import lib.apm.npth.runtime.NpthCallbacks;
import lib.apm.npth.runtime.NpthSettings;
import lib.apm.npth.upload.EnsureQueue;
import lib.applog.model.ApiUsageMetric;
import lib.applog.model.EventMetric;
import lib.applog.model.EventV3;
import lib.applog.model.MetricsTracker;
import lib.applog.model.NetworkMetric;
import lib.applog.monitor.bus.MonitorBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import testsupport.AppTestBase;

/**
 * Tests of the crash-reporting helpers. Before each test the SDK is re-initialised with its upload
 * host pointed at the local collector.
 */
public class NpthUtilsTest extends AppTestBase {
    private File dir;
    /** A small collector on loopback standing in for the crash server: "path body" of each post. */
    private HttpServer collector;
    /**
     * Handler threads of the collector add entries while the test thread reads them, so the list
     * must be safe for concurrent use.
     */
    private final List<String> collected = new CopyOnWriteArrayList<>();

    @Before
    public void setUpCrashSdk() throws Exception {
        dir = new File(app.getCacheDir(), "npth-test");
        dir.mkdirs();
        // Port 0 lets the OS pick a free port. The port actually bound is read back from
        // getAddress() when uploadHost is built.
        collector = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        collector.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // ISO-8859-1 maps every byte to one char, so binary or compressed bodies never fail to
            // decode. The path comes first and is followed by one space, which the tests rely on
            // for startsWith and for splitting off the body.
            collected.add(exchange.getRequestURI().getPath() + " " + new String(body, StandardCharsets.ISO_8859_1));
            // A length of -1 sends headers with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        NpthGlobal.Config config = new NpthGlobal.Config();
        // This must be set before init so every upload URL resolves to the collector.
        config.uploadHost = "http://" + collector.getAddress().getHostString() + ":" + collector.getAddress().getPort();
        NpthGlobal.ParamsProvider params = new NpthGlobal.ParamsProvider();
        params.deviceId = "dev-42";
        NpthGlobal.init(app, config, params);
        // This is on for every test. The JAVA case of the upload test expects an external_files
        // record to be written.
        NpthSettings.externalFilesEnabled = true;
    }

    @After
    public void stopCollector() {
        // A delay of 0 closes the collector at once, without waiting for exchanges still in
        // flight.
        collector.stop(0);
        // Callbacks and the encrypt flag are static, so they are cleared here to keep one test's
        // setup out of the next.
        NpthCallbacks.instance.crashInfoCallbacks.clear();
        AppLog.setEncryptAndCompress(false);
    }

    /**
     * Writes UTF-8 text under dir and creates any missing parent folders, e.g. "logs/deep/b.txt".
     */
    private File write(String name, String text) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void propertiesAndTextFiles() throws Exception {
        File props = new File(dir, "a.properties");
        Map<String, String> values = new HashMap<>();
        values.put("aid", "1128");
        values.put("channel", "official");
        NpthUtils.writeProperties(props, values);
        assertEquals(values, NpthUtils.readProperties(props));

        File text = new File(dir, "sub/notes.txt");
        NpthUtils.writeToFile(text, "one\n", false);
        NpthUtils.writeToFile(text, "two\n", true);
        // Two writes, the second appending. readTextFile returns both lines without the final
        // newline.
        assertEquals("one\ntwo", NpthUtils.readTextFile(text));
        assertEquals(new JSONArray(Arrays.asList("one", "two")).toString(), NpthUtils.readLines(text.getPath()).toString());

        File json = new File(dir, "sub/data.json");
        NpthUtils.writeJsonObject(json, new JSONObject().put("k", 1));
        assertEquals(1, new JSONObject(NpthUtils.readTextFile(json)).getInt("k"));
        // The second write replaces the file rather than appending, so only ["x"] remains.
        NpthUtils.writeJsonArray(json, new JSONArray().put("x"));
        assertEquals("[\"x\"]", NpthUtils.readTextFile(json));

        assertTrue(NpthUtils.deleteRecursively(new File(dir, "sub")));
        assertFalse(new File(dir, "sub").exists());
    }

    /**
     * Returns entry names in stream order and closes the stream.
     */
    private static List<String> entries(InputStream zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    @Test
    public void zipping() throws Exception {
        write("logs/a.txt", "a");
        write("logs/deep/b.txt", "b");
        File zip = new File(dir, "out/logs.zip");
        NpthUtils.zipToFile(new File(dir, "logs").getPath(), zip.getPath());
        List<String> names = entries(Files.newInputStream(zip.toPath()));
        // Names are relative to the zipped folder, and directories carry a trailing slash.
        // containsAll is used because the order is not pinned.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("a.txt", "deep/", "deep/b.txt")));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        NpthUtils.zipFiles(out, new File(dir, "logs/a.txt"), new File(dir, "logs/deep"));
        // Given a file and a folder, the folder's files are stored under bare names. Order is
        // exact here, with a "/" entry first.
        assertEquals(Arrays.asList("/", "a.txt", "b.txt"), entries(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    public void buildsACrashUploadFromItsDirectory() throws Exception {
        // The folder name is type_timestamp_suffix. The suffix "abc" reappears in unique_key.
        File crash = new File(dir, "java_1700000000000_abc");
        write(crash.getName() + "/logEventStack", "main-process\nheader2\nheader3\nmain\nstack:\nat a.B.c(B.java:1)\n");
        // The "<dir>.0" file supplies crash_time and filters. Its filters are kept and crash_type
        // is added to them.
        write(crash.getName() + "/" + crash.getName() + ".0", "{\"crash_time\":1700000000000,\"filters\":{\"x\":\"1\"}}");
        UploadRequest request = NpthUtils.buildCrashUpload(crash, CrashType.JAVA);
        assertEquals(NpthGlobal.config.getJavaCrashUploadUrl(), request.url);
        assertEquals("at a.B.c(B.java:1)\n", request.body.getString("data"));
        assertEquals("main-process", request.body.getString("process_name"));
        assertEquals("main", request.body.getString("crash_thread_name"));
        assertEquals("step", request.body.getJSONObject("filters").getString("crash_type"));
        assertEquals("1", request.body.getJSONObject("filters").getString("x"));
        // Expected key is "android_" + device id + "_" + folder suffix + "_LAUNCH", which gives
        // "android_dev-42_abc_LAUNCH" even for a JAVA crash.
        assertEquals("android_dev-42_abc_LAUNCH", request.body.getJSONObject("header").getString("unique_key"));

        // A folder that does not exist still yields a request with placeholder data. The URL
        // follows the crash type passed in.
        UploadRequest missing = NpthUtils.buildCrashUpload(new File(dir, "oom_1_x"), CrashType.LAUNCH);
        assertTrue(missing.body.getString("data").contains("是OOM"));
        assertEquals(NpthGlobal.config.getLaunchCrashUploadUrl(), missing.url);
    }

    @Test
    public void uploadsFilesAndCustomCrashesToTheCollector() throws Exception {
        File trace = write("anr/trace.txt", "anr-trace-content");
        List<List<File>> uploaded = new CopyOnWriteArrayList<>();
        // The callback supplies the files to attach and records each uploaded list.
        NpthCallbacks.instance.crashInfoCallbacks.add(new CrashInfoCallback() {
            public File[] crashFileList(CrashType type) {
                return new File[]{trace};
            }

            public void onFileUpload(List<File> files) {
                uploaded.add(files);
            }
        });
        NpthUtils.uploadCrashFiles(new File(dir, "anr"), CrashType.ANR, "uuid-1");
        assertEquals(Collections.singletonList(trace), uploaded.get(0));
        // The ANR upload posts file content and the uuid to the logcollect path straight away.
        assertTrue(collected.get(0).startsWith("/monitor/collect/c/logcollect "));
        assertTrue(collected.get(0).contains("anr-trace-content") && collected.get(0).contains("uuid-1"));

        File java = new File(dir, "java");
        // For JAVA nothing is posted yet. The callback's file paths are only written to
        // "external_files" in the crash folder.
        NpthUtils.uploadCrashFiles(java, CrashType.JAVA, "uuid-2");
        assertEquals(trace.getAbsolutePath(), NpthUtils.readTextFile(new File(java, "external_files")));
        NpthUtils.uploadExternalFiles(java, "uuid-2");
        // The count is 2: the ANR upload, plus the one made from the external_files record.
        assertEquals(2, uploaded.size());

        CompletableFuture<Boolean> done = new CompletableFuture<>();
        NpthUtils.uploadCustomCrash("dart stack", Collections.singletonMap("screen", "answer"), null,
                Collections.singletonMap("kind", "flutter"), done::complete);
        // The 10 s bound turns a hung upload into a failure instead of a stuck test.
        assertTrue(done.get(10, TimeUnit.SECONDS));
        String custom = collected.get(collected.size() - 1);
        assertTrue(custom, custom.startsWith("/monitor/collect/c/exception/dart "));
        // The JSON body starts after the first space, which separates path from body.
        JSONObject body = new JSONObject(custom.substring(custom.indexOf(' ') + 1));
        assertEquals("dart stack", body.getString("data"));
        assertEquals("answer", body.getJSONObject("custom").getString("screen"));
        assertEquals("flutter", body.getJSONObject("filters").getString("kind"));
        assertEquals("dart", body.getString("crash_type"));
    }

    @Test
    public void requestAndUploadInfoFilesAndTheirCiphers() throws Exception {
        JSONObject body = new JSONObject().put("event", "crash");
        String path = NpthUtils.writeRequestFile(new File(dir, "req"), "r1.json", "http://collector/up", body, true);
        UploadRequest request = NpthUtils.parseUploadRequest(path);
        assertEquals("http://collector/up", request.url);
        assertEquals("crash", request.body.getString("event"));

        String info = NpthUtils.writeUploadInfo(new File(dir, "req"), "i1.json", "dev-1", "1128", "main",
                Arrays.asList("/a.alog", "/b.alog"));
        UploadRequest parsed = NpthUtils.parseUploadInfo(info);
        assertEquals("dev-1", parsed.deviceId);
        assertEquals("1128", parsed.appId);
        assertEquals(Arrays.asList("/a.alog", "/b.alog"), parsed.alogFiles);

        // With encryption off, the result is the plain UTF-8 bytes.
        assertArrayEquals("plain".getBytes(StandardCharsets.UTF_8), NpthUtils.compressAndEncrypt("plain"));
        AppLog.setEncryptAndCompress(true);
        // With encryption on, the output is gzip then AES-CBC/PKCS5 under EncryptorUtil's key and
        // iv. Decrypting and then gunzipping must give the input back.
        byte[] sealed = NpthUtils.compressAndEncrypt("secret text");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptorUtil.key, "AES"), new IvParameterSpec(EncryptorUtil.iv));
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(sealed)))) {
            assertEquals("secret text", new String(gzip.readAllBytes(), StandardCharsets.UTF_8));
        }

        // ECB without padding needs whole 16-byte blocks. "config-value" is 12 bytes, so four '$'
        // fill it to 16, and decryptAes strips them.
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
        byte[] encrypted = Base64.encode(aes.doFinal("config-value$$$$".getBytes()), Base64.DEFAULT);
        assertEquals("config-value", NpthUtils.decryptAes(encrypted, "0123456789abcdef"));
        assertEquals("", NpthUtils.decryptAes(encrypted, ""));
    }

    @Test
    public void deviceProcessAndNetworkFacts() throws Exception {
        // Under Robolectric the process name equals the package name.
        assertEquals(app.getPackageName(), NpthUtils.getProcessName());
        assertTrue(NpthUtils.isNetworkAvailable(app));
        assertTrue(Arrays.asList("wifi", "mobile", "3g", "4g", "5g", "2g").contains(NpthUtils.getNetworkType(app)));
        JSONObject storage = NpthUtils.getStorageInfo();
        assertTrue(storage.has("inner_free") && storage.has("sdcard_total") && storage.has("inner_total_real"));
        // This call only checks that it does not throw.
        NpthUtils.getHardware();

        File anr = NpthUtils.getAnrTraceFile();
        assertEquals("anr_trace.txt", anr.getName());
        // The routine address on each stack line is looked up in the symbols file.
        File stack = write("anr/stack.txt", "[tid:0 main][routine:0x1f00] sigstack:0x0]\n"
                + "[tid:0 bg][routine:0x2a00] sigstack:0x0]\nnoise\n");
        File symbols = write("anr/symbols.txt", "0x1f00:libapp.so+0x10\n");
        JSONArray merged = NpthUtils.mergeAnrTraces(stack, symbols);
        // A matched line is the stack line, one space, then the symbol line.
        assertEquals("[tid:0 main][routine:0x1f00] sigstack:0x0] 0x1f00:libapp.so+0x10", merged.getString(0));
        // An unmatched line gets two spaces and "0x000000:unknown".
        assertEquals("[tid:0 bg][routine:0x2a00] sigstack:0x0]  0x000000:unknown", merged.getString(1));
    }

    @Test
    public void eventsAndMetricsReachTheirListeners() throws Exception {
        List<Object> delivered = new CopyOnWriteArrayList<>();
        // The topic is "applog_" followed by the name given to logEventObject.
        MonitorBus.holder.get().subscribe("applog_launch", (name, data) -> delivered.add(data));
        NpthUtils.enabled = true;
        try {
            NpthUtils.logEventObject("launch", new EventV3("1128").param("page", "splash"));
            NpthUtils.logEventObject("launch", "plain data");
        } finally {
            // Resetting to null leaves logging off, as the "while off" call below shows.
            NpthUtils.enabled = null;
        }
        JSONObject event = (JSONObject) delivered.get(0);
        assertEquals("splash", event.getString("page"));
        // EventV3 becomes a JSON object of its params plus $$EVENT_TYPE and $$APP_ID. Other
        // objects are delivered unchanged.
        assertEquals("EVENT_V3", event.getString("$$EVENT_TYPE"));
        assertEquals("1128", event.getString("$$APP_ID"));
        assertEquals("plain data", delivered.get(1));
        NpthUtils.logEventObject("launch", "while off");
        assertEquals(2, delivered.size());

        MetricsTracker tracker = new MetricsTracker();
        NpthUtils.reportMetric(tracker, "api_usage", "login", 0L);
        NpthUtils.reportMetric(tracker, "unknown", "x", 0L);
        NpthUtils.reportNetworkMetric(tracker, new URL("http://h/api/user/login"), 0L, 500, "boom");
        NpthUtils.reportNetworkMetric(tracker, new URL("http://h/simulator/x"), 0L, 200, "");
        NpthUtils.reportEvent(tracker, 3L, "tap", 1);
        // Five reports produce three entries: the "unknown" type and the /simulator/ URL are
        // dropped.
        assertEquals(3, tracker.tracked.size());
        assertEquals("login", ((ApiUsageMetric) tracker.tracked.get(0)).api);
        NetworkMetric network = (NetworkMetric) tracker.tracked.get(1);
        // The path is the last URL segment, so "/api/user/login" becomes "login". A 500 status
        // records success 0.
        assertEquals("login", network.path);
        assertEquals(500, network.errorCode);
        assertEquals(0, network.success);
        assertEquals(1, ((EventMetric) tracker.tracked.get(2)).status);
        assertEquals("event", NpthUtils.toMetricsJson(tracker.tracked.get(2)).getString("metrics_category"));
    }

    @Test
    public void exceptionsAndStacksAreQueued() throws Exception {
        // pending is static and keyed by class, so it is cleared for peek to see this test's
        // event.
        EnsureQueue.pending.clear();
        NpthUtils.reportException(NpthUtilsTest.class, new IllegalStateException("bad state"), "checked",
                false, Collections.singletonMap("user", "7"), "extra", "core_exception_monitor");
        ConcurrentLinkedQueue<EnsureEvent> queued = EnsureQueue.pending.get(NpthUtilsTest.class);
        JSONObject event = queued.peek().json;
        assertEquals("checked", event.getString("message"));
        assertEquals("7", event.getJSONObject("custom").getString("user"));
        assertEquals("ensure", event.getString("crash_type"));
        assertTrue(event.getString("stack").contains("bad state"));

        NpthUtils.reportStackTrace(new Throwable().getStackTrace(), 0, "slow", "extra", null);
        // Stack reports are queued asynchronously under "default", hence the wait.
        waitFor("the stack report", () -> EnsureQueue.pending.get("default") != null);
        assertEquals("slow", EnsureQueue.pending.get("default").peek().json.getString("message"));
    }

    @Test
    public void jsonHelpers() throws Exception {
        JSONObject config = new JSONObject("{\"a\":{\"b\":{\"name\":\"x\",\"count\":3}}}");
        assertEquals("x", NpthUtils.getNestedString(config, "a", "b", "name"));
        assertEquals(3, NpthUtils.getNestedInt(config, -1, "a", "b", "count"));
        assertEquals(-1, NpthUtils.getNestedInt(config, -1, "a", "missing", "count"));
        assertNull(NpthUtils.getNestedJson(null, "a"));

        JSONArray array = new JSONArray(Arrays.asList(1, 2, 3, 4, 5, 6));
        // Keeps the first 2 and last 2 of six items: [1,2,5,6]. When 3+3 covers all six, the
        // contents come back unchanged.
        assertEquals("[1,2,5,6]", NpthUtils.trimJsonArray(2, 2, array).toString());
        assertEquals(array, NpthUtils.trimJsonArray(3, 3, array));

        JSONObject typed = new JSONObject("{\"s\":\"t\",\"list\":[1,2]}");
        // "s" matches the first class list and the array items match the second. Requiring Integer
        // for top-level values fails on "s".
        assertTrue(NpthUtils.checkJsonTypes(typed, new Class<?>[]{String.class}, new Class<?>[]{Integer.class}));
        assertFalse(NpthUtils.checkJsonTypes(typed, new Class<?>[]{Integer.class}, null));

        // A nested "oaid" object is reduced to its "id" string, and other keys are copied.
        JSONObject withOaid = NpthUtils.copyWithOaid(new JSONObject("{\"oaid\":{\"id\":\"o-1\"},\"k\":1}"));
        assertEquals("o-1", withOaid.getString("oaid"));
        assertEquals(1, withOaid.getInt("k"));
    }

    @Test
    public void missingFilesBadJsonAndFailedUploadsAreHandled() throws Exception {
        // Missing files, invalid JSON and an info file holding an array all give null rather than
        // throwing. Absent trace files give an empty array.
        assertNull(NpthUtils.readProperties(new File(dir, "nope.properties")));
        assertNull(NpthUtils.parseUploadRequest(new File(dir, "nope.json").getPath()));
        assertNull(NpthUtils.parseUploadRequest(write("bad.json", "{not json").getPath()));
        assertNull(NpthUtils.parseUploadInfo(write("bad-info.json", "[1,2]").getPath()));
        assertTrue(NpthUtils.mergeAnrTraces(new File(dir, "none"), new File(dir, "none2")).length() == 0);

        // With the collector stopped, the upload fails and the callback gets false. The global
        // config must survive the failure.
        collector.stop(0);
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        NpthUtils.uploadCustomCrash("stack", null, null, null, done::complete);
        assertFalse(done.get(10, TimeUnit.SECONDS));
        assertNotNull(NpthGlobal.config);
    }
}
