/*
 * Static helpers for the crash reporter: reading and writing small text, JSON and properties
 * files; building crash and ensure reports and queueing them; gathering device, network and
 * process facts; and sending metrics and event data to listeners. Several methods cache results in
 * the public static fields (process name, process suffix, account), so the first successful lookup
 * wins for the life of the process. Request and upload-info files are written by writeRequestFile
 * and writeUploadInfo and read back by parseUploadRequest and parseUploadInfo, so their JSON keys
 * must stay in step. uploadCrashFiles records file paths in an "external_files" list that
 * uploadExternalFiles later reads and uploads. Report building in reportStackTrace and
 * uploadCustomCrash runs as tasks on the NpthThreads worker, and the log helpers print only when
 * the config is in debug mode.
 */
package app.crash.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.log.base.debug.SafeLogger;

import lib.apm.npth.CatchReporter;
import lib.apm.npth.EnsureDefaults;
import lib.apm.npth.NpthGlobal;
import lib.apm.npth.entity.CrashBody;
import lib.apm.npth.entity.EnsureEvent;
import lib.apm.npth.entity.LineNumbers;
import lib.apm.npth.entity.UploadRequest;
import lib.apm.npth.reflect.JavaCalls;
import lib.apm.npth.runtime.NpthCallbacks;
import lib.apm.npth.runtime.NpthSettings;
import lib.apm.npth.runtime.NpthThreads;
import lib.apm.npth.runtime.NpthWorker;
import lib.apm.npth.runtime.assembly.AssemblyManager;
import lib.apm.npth.upload.CrashUploader;
import lib.apm.npth.upload.EnsureQueue;
import lib.apm.npth.upload.UploadClient;
import lib.apm.npth.util.CrashDirs;
import lib.apm.npth.util.JsonStreamWriter;
import lib.apm.npth.util.StackUtils;
import lib.applog.common.base.util.LogProxy;
import lib.applog.common.base.util.reflect.ReflectException;
import lib.applog.common.base.util.reflect.Reflector;
import lib.applog.model.ApiUsageMetric;
import lib.applog.model.AppLogSupport;
import lib.applog.model.BaseEvent;
import lib.applog.model.BaseMetric;
import lib.applog.model.EventMetric;
import lib.applog.model.EventMisc;
import lib.applog.model.EventV3;
import lib.applog.model.LaunchEvent;
import lib.applog.model.MetricsTracker;
import lib.applog.model.NetworkMetric;
import lib.applog.model.ProfileEvent;
import lib.applog.model.SdkInitMetric;
import lib.applog.model.TerminateEvent;
import lib.applog.model.TraceEvent;
import lib.applog.model.TypedEvent;
import lib.applog.monitor.bus.LoggerHub;
import lib.applog.monitor.bus.MonitorBus;
import lib.applog.process.state.shared.util.ItemMatcher;
import lib.applog.process.state.shared.util.ProcessNameCache;

import com.apm.applog.AppLog;
import com.apm.insight.CrashInfoCallback;
import com.apm.insight.CrashType;
import com.apm.insight.IUploadCallback;
import com.apm.insight.entity.Header;
import com.apm.insight.nativecrash.NativeImpl;
import com.bytedance.applog.encryptor.EncryptorUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NpthUtils {
    /**
     * Cache for getProcessSuffix; once set it is returned without looking at the context again, so
     * a later call with another context gets the same suffix.
     */
    public static String processSuffix;
    /**
     * Cache for getAccount; it stays null until an account whose name equals the app label is
     * found, so lookups repeat until then.
     */
    public static Account cachedAccount;
    /**
     * Tri-state switch read by isNotEnabled: null and false both count as off, so event posting
     * stays off until something sets it to true.
     */
    public static volatile Boolean enabled;
    /**
     * Cache for getProcessName; an empty or null value is not treated as cached, so the lookup
     * runs again on the next call.
     */
    public static String processName;
    public static HashMap<String, String> pendingParams;
    public static int configVersion = -1;
    public static String emptyString = "";
    public static String deviceId;

    /**
     * Writes the map as a properties file, replacing any old content; a null or empty map leaves
     * the file untouched, and IO failures are only logged in debug mode.
     */
    public static void writeProperties(File file, Map<String, String> values) {
        if (values != null && !values.isEmpty()) {
            FileOutputStream stream = null;
            try {
                Properties properties = new Properties();
                stream = new FileOutputStream(file);
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    properties.setProperty(entry.getKey(), entry.getValue());
                }
                // The second argument of Properties.store becomes a comment line at the top of the
                // file; load ignores comment lines, so it does not come back from readProperties.
                properties.store(stream, "no");
            } catch (IOException e) {
                logWarning(e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * Loads every property as a string map; returns null when the file is missing or unreadable,
     * so callers must tell "no file" apart from an empty map.
     */
    @androidx.annotation.Nullable
    public static Map<String, String> readProperties(File file) {
        FileInputStream stream = null;
        try {
            Properties properties = new Properties();
            stream = new FileInputStream(file);
            properties.load(stream);
            Set<String> names = properties.stringPropertyNames();
            HashMap<String, String> values = new HashMap<>();
            for (String name : names) {
                values.put(name, properties.getProperty(name));
            }
            return values;
        } catch (IOException e) {
            logWarning(e);
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Both null and false mean disabled, so the result is true until enabled is set to true.
     */
    public static boolean isNotEnabled() {
        return enabled == null || !enabled;
    }

    /**
     * Treats null and "" as equal, so ("", null) gives true, ("a", "a") gives true and (null, "a")
     * gives false.
     */
    public static boolean equalsOrBothEmpty(String first, String second) {
        return TextUtils.isEmpty(first) && TextUtils.isEmpty(second) || first != null && first.equals(second);
    }

    /**
     * An empty or null path returns null rather than throwing, so callers must check for null as
     * well as catch IOException.
     */
    public static String readPathWithSeparator(String path, String separator) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readTextWithSeparator(new File(path), separator);
    }

    /**
     * Joins every line of the file with the separator, dropping the line endings; a null separator
     * concatenates the lines with nothing between them. Opening or read errors propagate to the
     * caller after the reader is closed.
     */
    public static String readTextWithSeparator(File file, String separator) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // The separator is only added once the builder holds text, so leading empty lines
                // add nothing: lines "", "", "a" give "a", while "a", "", "b" give "a\n\nb".
                if (builder.length() != 0 && separator != null) {
                    builder.append(separator);
                }
                builder.append(line);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return builder.toString();
    }

    /**
     * Same as readTextFile but from a path; an empty path yields null rather than an exception.
     */
    public static String readPathText(String path) throws IOException {
        return readPathWithSeparator(path, "\n");
    }

    public static String readTextFile(File file) throws IOException {
        return readTextWithSeparator(file, "\n");
    }

    /**
     * Reads a request file written by writeRequestFile; any failure, including bad JSON, gives
     * null. Missing keys give empty strings for url and dump_file and null for body.
     */
    public static UploadRequest parseUploadRequest(String path) {
        try {
            String content = readPathText(path);
            if (content == null) {
                return null;
            }
            JSONObject object = new JSONObject(content);
            UploadRequest request = new UploadRequest();
            request.url = object.optString("url");
            request.body = object.optJSONObject("body");
            request.dumpFile = object.optString("dump_file");
            return request;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the account whose name equals the app label, searched among accounts whose type is
     * the package name. A match is cached in cachedAccount and returned on every later call.
     */
    public static Account getAccount(Context context) {
        Account account = cachedAccount;
        if (account != null) {
            return account;
        }
        AccountManager manager = AccountManager.get(context);
        String packageName = null;
        String label;
        try {
            packageName = context.getPackageName();
            // Resolving the label throws when the app has no label resource; the label is then
            // null and the method returns null without searching.
            label = context.getString(context.getApplicationInfo().labelRes);
        } catch (Throwable e) {
            String message = "getAccount:" + e;
            if (LogProxy.logger.isLoggable(Log.DEBUG)) {
                LogProxy.logger.logD("NewUserModeUtil", message);
            }
            label = null;
        }
        // Both the label and the package name are needed for the search; if no account matches,
        // the cached field is still null and null is returned.
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(packageName)) {
            for (Account candidate : manager.getAccountsByType(packageName)) {
                if (candidate != null && label.equals(candidate.name)) {
                    cachedAccount = candidate;
                    break;
                }
            }
            return cachedAccount;
        }
        return null;
    }

    /**
     * Tries three sources in turn and stops at the first non-empty one: Application.getProcessName
     * on Android P and later, then ActivityThread.currentProcessName by reflection, then
     * /proc/<pid>/cmdline. The result, even null, is stored in processName.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        String cmdlineName = null;
        String applicationName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                applicationName = Application.getProcessName();
            } catch (Throwable e) {
                e.printStackTrace();
                applicationName = null;
            }
        } else {
            applicationName = null;
        }
        // The field is overwritten at each stage, so a null from one stage is replaced by the next
        // stage's result.
        processName = applicationName;
        if (!TextUtils.isEmpty(applicationName)) {
            return processName;
        }
        String threadName;
        try {
            Class activityThread;
            try {
                activityThread = Class.forName("android.app.ActivityThread");
            } catch (Exception e) {
                throw new ReflectException(e);
            }
            // The reflective call invokes the static currentProcessName method; any failure,
            // including the class lookup wrapped in ReflectException, falls through to the cmdline
            // read.
            threadName = (String) new Reflector(activityThread).call("currentProcessName").value;
        } catch (Throwable e) {
            e.printStackTrace();
            threadName = null;
        }
        processName = threadName;
        if (!TextUtils.isEmpty(threadName)) {
            return processName;
        }
        // Last resort: the process command line
        BufferedReader reader = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the command line bytes come
            // through unchanged one by one.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid()
                    + "/cmdline"), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();
            while (true) {
                int read = reader.read();
                // Reading stops at the first NUL byte or at end of file, so only the first command
                // line argument, the process name, is kept.
                if (read <= 0) {
                    break;
                }
                builder.append((char) read);
            }
            cmdlineName = builder.toString();
        } catch (Throwable e) {
        }
        closeQuietly(reader);
        processName = cmdlineName;
        return cmdlineName;
    }

    /**
     * Reads the file written by writeUploadInfo. Missing aid, did or processName become empty
     * strings, and alogFiles stays unset when the key is absent; IO and JSON errors give null.
     */
    public static UploadRequest parseUploadInfo(String path) {
        try {
            String content = readPathText(path);
            JSONObject object = new JSONObject(content);
            UploadRequest request = new UploadRequest();
            request.appId = object.optString("aid");
            request.deviceId = object.optString("did");
            request.processName = object.optString("processName");
            ArrayList<String> files = new ArrayList<>();
            JSONArray array = object.optJSONArray("alogFiles");
            // Only string items are accepted: getString fails on a null item, which ends the parse
            // with null.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    files.add(array.getString(i));
                }
                request.alogFiles = files;
            }
            return request;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the data under "applog_" plus the name, but only when enabled and the name is
     * non-empty. BaseEvent objects are posted lazily so their JSON is built only when a listener
     * fetches it; anything else is posted as is.
     */
    public static void logEventObject(String name, Object data) {
        if (!isNotEnabled() && !AppLogSupport.Utils.isEmpty(name)) {
            if (data instanceof BaseEvent) {
                // The fetcher copies the event JSON and adds $$APP_ID, $$EVENT_TYPE and
                // $$EVENT_LOCAL_ID. A JSON error while adding them leaves the copy without the
                // remaining keys rather than failing the fetch.
                MonitorBus.holder.get().postLazy(buildAppLogName(name), new MonitorBus.DataFetcher() {
                    @Override
                    public Object fetch() {
                        JSONObject source = ((BaseEvent) data).toJson();
                        JSONObject result = new JSONObject();
                        AppLogSupport.Utils.copyJson(source, result);
                        try {
                            result.put("$$APP_ID", ((BaseEvent) data).appId);
                            BaseEvent event = (BaseEvent) data;
                            String eventType;
                            if (event != null) {
                                // Maps the event class to a type label: EventV3 and EventMisc give
                                // "EVENT_V3", a TypedEvent gives its own type in upper case, and
                                // unknown classes give "".
                                if (event instanceof EventV3 || event instanceof EventMisc) {
                                    eventType = "EVENT_V3";
                                } else if (event instanceof TypedEvent) {
                                    eventType = ((TypedEvent) event).eventType.toUpperCase(Locale.ROOT);
                                } else if (event instanceof LaunchEvent) {
                                    eventType = "LAUNCH";
                                } else if (event instanceof TerminateEvent) {
                                    eventType = "TERMINATE";
                                } else if (event instanceof ProfileEvent) {
                                    eventType = "PROFILE";
                                } else if (event instanceof TraceEvent) {
                                    eventType = "TRACE";
                                } else {
                                    eventType = "";
                                }
                            } else {
                                eventType = "";
                            }
                            result.put("$$EVENT_TYPE", eventType);
                            result.put("$$EVENT_LOCAL_ID", ((BaseEvent) data).localId);
                        } catch (JSONException e) {
                        }
                        return result;
                    }
                });
            } else {
                // Non-event data is handed over at once, so the listener gets the same object the
                // caller passed in.
                MonitorBus.holder.get().post(buildAppLogName(name), data);
            }
        }
    }

    /**
     * For example "launch" becomes "applog_launch"; logEventObject and addEventCallback both post
     * under names built this way.
     */
    public static String buildAppLogName(String name) {
        return "applog_" + name;
    }

    /**
     * Posts a caller-supplied lazy fetcher under the prefixed name, with the same enabled and
     * empty-name checks as logEventObject.
     */
    public static void addEventCallback(String name, MonitorBus.DataFetcher fetcher) {
        if (!isNotEnabled() && !AppLogSupport.Utils.isEmpty(name)) {
            MonitorBus.holder.get().postLazy(buildAppLogName(name), fetcher);
        }
    }

    /**
     * Adds a "unique_key" of the form "android__<device id>_<crash_time>_<type>" to the report;
     * nothing is written when the body, its JSON or the type is null.
     */
    public static void setUniqueKey(CrashBody body, Header header, CrashType type) {
        if (body != null) {
            JSONObject json = body.json;
            if (json != null && type != null) {
                long crashTime = json.optLong("crash_time");
                String id = NpthGlobal.getParamsProvider().getDeviceId();
                // A missing or zero crash_time is read as 0 and skips the key, as does a type with
                // an empty name; e.g. crash_time 5000 with device id "123" gives
                // "android__123_5000_" followed by the type's string form.
                if (crashTime > 0L && !TextUtils.isEmpty(type.getName())) {
                    try {
                        String key = "android__" + id + "_" + crashTime + "_" + type;
                        // With a header the key goes into header.e instead of the body JSON, and a
                        // null header.e means no key is written anywhere.
                        if (header != null) {
                            json = header.e;
                            if (json == null) {
                                return;
                            }
                        }
                        json.put("unique_key", key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Makes sure the version has a dot: "9" becomes "9.0", while "10.1" and null are returned as
     * they are.
     */
    public static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        return release != null && !release.contains(".") ? release + ".0" : release;
    }

    /**
     * Returns anr_trace.txt in the process dump directory, filling it from /data/anr/traces.txt
     * when it does not exist yet, the setting anr_with_traces_txt is 1 and the system file exists.
     * The same File is returned in every case, so it may not exist on return.
     */
    public static File getAnrTraceFile() {
        File file = new File(CrashDirs.getProcessDumpDir(NpthGlobal.context), "anr_trace.txt");
        if (file.exists()) {
            return file;
        }
        int withTraces = NpthSettings.getInt("custom_event_settings", "npth_simple_setting", "anr_with_traces_txt");
        // Any setting value other than 1, including one that is not set, skips the copy.
        if (withTraces != 1) {
            return file;
        }
        File traces = new File("/data/anr/traces.txt");
        if (!traces.exists()) {
            return file;
        }
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            file.getParentFile().mkdirs();
            reader = new BufferedReader(new FileReader(traces));
            writer = new BufferedWriter(new FileWriter(file));
            // Copies the system traces up to about 1 MB of text
            int length = 0;
            // The length counter adds each line's chars without its newline and is checked after
            // the line is written, so the copy can run past 1048576 chars by up to one line. Read
            // errors leave the partial copy in place.
            do {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                writer.write(line);
                writer.write('\n');
                length += line.length();
            } while (length < 1048576);
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return file;
    }

    /**
     * Creates an empty file named "lock" in the directory and passes its absolute path to
     * NativeImpl.m; failures are reported through CatchReporter instead of being thrown.
     */
    public static void createLockFile(File directory) {
        File lockFile = new File(directory, "lock");
        try {
            lockFile.createNewFile();
            NativeImpl.m(lockFile.getAbsolutePath());
        } catch (Throwable e) {
            CatchReporter.instance.report("NPTH_CATCH", e);
        }
    }

    /**
     * Copies the source byte for byte in 8 KB blocks, replacing the target; a null target does
     * nothing, and errors leave a partial target and are only printed.
     */
    public static void copyFile(File source, File target) {
        if (target == null) {
            return;
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            // The target's parent directories are created first so a copy into a new dump
            // directory does not fail on the open.
            target.getParentFile().mkdirs();
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of stream; a 0 would also end the copy, which only a
                // zero-length buffer could yield.
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Calls the hidden android.os.FileUtils.setPermissions(path, mode, -1, -1) by reflection; any
     * failure, such as the method being missing, is only logged as a warning.
     */
    public static void setFilePermissions(String path, int mode) {
        Object[] args = new Object[4];
        args[0] = path;
        args[1] = mode;
        args[3] = args[2] = -1;
        try {
            JavaCalls.callMethod(Class.forName("android.os.FileUtils"), "setPermissions", args);
        } catch (Exception e) {
            Log.w("JavaCalls",
                    "Meet exception when call Method 'setPermissions' in android.os.FileUtils", e);
        }
    }

    /**
     * Maps the active network to "wifi", "2g", "3g", "4g", "5g" or "mobile", and to "" when there
     * is no available network; any exception while querying gives "mobile".
     */
    public static String getNetworkType(Context context) {
        UploadClient.NetworkType type = UploadClient.NetworkType.NONE;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    int networkType = info.getType();
                    if (ConnectivityManager.TYPE_WIFI == networkType) {
                        type = UploadClient.NetworkType.WIFI;
                    } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile networks are classed by the telephony network type, e.g.
                        // NETWORK_TYPE_LTE gives MOBILE_4G; types not listed, such as unknown,
                        // fall back to plain MOBILE.
                        switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                type = UploadClient.NetworkType.MOBILE_2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                type = UploadClient.NetworkType.MOBILE_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = UploadClient.NetworkType.MOBILE_4G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                type = UploadClient.NetworkType.MOBILE_5G;
                                break;
                            default:
                                type = UploadClient.NetworkType.MOBILE;
                                break;
                        }
                    } else {
                        type = UploadClient.NetworkType.MOBILE;
                    }
                }
            }
        } catch (Throwable e) {
            // An exception here, e.g. a missing permission, reports "mobile" rather than no
            // network.
            type = UploadClient.NetworkType.MOBILE;
        }

        try {
            switch (type) {
                case WIFI:
                    return "wifi";
                case MOBILE_2G:
                    return "2g";
                case MOBILE_3G:
                    return "3g";
                case MOBILE_4G:
                    return "4g";
                case MOBILE:
                    return "mobile";
                case MOBILE_5G:
                    return "5g";
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // Reached only for NONE, which is the value kept when there is no manager or no available
        // active network.
        return "";
    }

    /**
     * Closes the zip and ignores IO errors; a null file is allowed.
     */
    public static void closeZip(ZipFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
        }
    }

    /**
     * Uploads files listed, one path per line, in the "external_files" file that uploadCrashFiles
     * writes for non-ANR crashes. Nothing happens when the feature is off or the list is missing,
     * and every error is swallowed.
     */
    public static void uploadExternalFiles(File directory, String crashUuid) {
        if (!NpthSettings.isExternalFilesEnabled()) {
            return;
        }
        File listFile = new File(directory, "external_files");
        if (!listFile.exists()) {
            return;
        }
        try {
            // An empty path is not expected here, so a null result only comes from a guard; IO
            // errors end the method through the catch.
            JSONArray paths = readLines(listFile.getAbsolutePath());
            if (paths == null) {
                return;
            }
            ArrayList<File> files = new ArrayList<>();
            long totalSize = 0L;
            for (int i = 0; i < paths.length(); i++) {
                String path = paths.optString(i);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        // At most 20 MB in total
                        long newSize = file.length() + totalSize;
                        // Files are taken in list order and one that would pass the 20 MB cap is
                        // skipped while smaller later ones may still fit: 15 MB, 8 MB and 4 MB
                        // give 15 MB plus 4 MB.
                        if (newSize <= 20971520L) {
                            files.add(file);
                            totalSize = newSize;
                        }
                    }
                }
            }
            File[] array = files.toArray(new File[0]);
            // The files are uploaded against the crash uuid even when none were accepted, since
            // the array may be empty.
            UploadClient.uploadFiles(NpthGlobal.config.getFileUploadUrl(), crashUuid, array);
            // Each registered callback learns which files were picked, in the same list, after the
            // upload call returns.
            for (CrashInfoCallback callback : NpthCallbacks.instance.crashInfoCallbacks) {
                if (callback != null) {
                    callback.onFileUpload(files);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Zips the source into a new file at zipPath, creating parent directories; IO errors propagate
     * after the stream is closed.
     */
    public static void zipToFile(String sourcePath, String zipPath) throws IOException {
        File source = new File(sourcePath);
        ZipOutputStream stream = null;
        try {
            new File(zipPath).getParentFile().mkdirs();
            stream = new ZipOutputStream(new FileOutputStream(zipPath));
            // An empty entry name makes a source directory's children top-level entries, e.g.
            // dir/a.txt becomes "a.txt".
            addToZip(stream, source, "");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Writes a zip to the given stream containing each existing file, and for directories their
     * children, at the top level. Closing the ZipOutputStream also closes the caller's stream.
     */
    public static void zipFiles(OutputStream output, File... files) throws IOException {
        ZipOutputStream stream = null;
        try {
            stream = new ZipOutputStream(output);
            // A "/" entry is always written first, so even a call with no usable files gives a zip
            // with one entry.
            stream.putNextEntry(new ZipEntry("/"));
            for (File file : files) {
                if (file != null && file.exists()) {
                    File[] children;
                    // Directories contribute their children, not themselves, so their own name
                    // does not appear in the entry paths.
                    if (file.isDirectory()) {
                        children = file.listFiles();
                    } else {
                        children = new File[]{file};
                    }
                    if (children != null) {
                        for (int i = 0; i < children.length; i++) {
                            addToZip(stream, children[i], children[i].getName());
                        }
                    }
                }
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Adds a file, or a directory tree recursively, under entryName; missing files are skipped
     * silently. A directory named "logs" with a.txt inside gives entries "logs/" and "logs/a.txt".
     */
    public static void addToZip(ZipOutputStream stream, File file, String entryName) throws IOException {
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                stream.putNextEntry(new ZipEntry(entryName));
                FileInputStream input = null;
                try {
                    input = new FileInputStream(file);
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = input.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        stream.write(buffer, 0, read);
                    }
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // The file branch ends here so the directory code below never runs for plain
                // files.
                return;
            }
            File[] children = file.listFiles();
            // listFiles gives null when the directory cannot be read; such a directory adds no
            // entry at all, not even an empty one.
            if (children == null) {
                return;
            }
            stream.putNextEntry(new ZipEntry(entryName + "/"));
            // With an empty entry name the children get no prefix, which keeps them at the archive
            // top level instead of under "/".
            String prefix = entryName.length() == 0 ? "" : entryName + "/";
            for (int i = 0; i < children.length; i++) {
                addToZip(stream, children[i], prefix + children[i].getName());
            }
        }
    }

    /**
     * Writes or appends the text, creating parent directories; empty text returns before anything
     * is created. The bytes use the platform default charset.
     */
    public static void writeToFile(@NonNull File file, @NonNull String content, boolean append) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file, append);
            // Nothing here adds a newline, so callers appending lines, such as uploadCrashFiles,
            // pass text already ending in "\n".
            stream.write(content.getBytes());
            stream.flush();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Only IOException from close is swallowed; a null argument is a no-op.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * apply commits in memory at once and writes to disk in the background, so the value may not
     * be on disk if the process dies right after.
     */
    public static void putPreferenceString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Builds an ensure event from the throwable's stack and queues it under the key; nothing is
     * reported for a null throwable or an empty stack text. Assembly runs on the calling thread,
     * and any failure is only logged in debug mode.
     */
    public static void reportException(Object key, Throwable throwable, String message, boolean isCore,
            Map<String, String> custom, String extraInfo, @NonNull String ensureType) {
        if (throwable == null) {
            return;
        }
        try {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // A throwable with an empty stack trace throws here; the outer catch logs it and
            // nothing is reported.
            StackTraceElement element = stackTrace[0];
            if (element == null) {
                return;
            }
            String stack = StackUtils.getStackTrace(throwable);
            if (TextUtils.isEmpty(stack)) {
                return;
            }
            EnsureEvent event = EnsureEvent.create(element, stack, message, Thread.currentThread().getName(), isCore,
                    extraInfo, ensureType);
            // The line number is only resolved with a key, since LineNumbers.resolve takes the key
            // as its first argument.
            if (key != null) {
                event.put("exception_line_num", LineNumbers.resolve(key, throwable, stackTrace));
            }
            putCustomData(custom, event);
            // Assembly fills in shared report fields before the event is queued, so the queue sees
            // the complete event.
            AssemblyManager.getInstance().assemble(CrashType.ENSURE, event);
            EnsureQueue.enqueue(key, event);
            logDebugMessage("[reportException] " + message);
        } catch (Throwable e) {
            logWarning(e);
        }
    }

    /**
     * Queues a task on the NpthThreads worker that reports the frames from startIndex onward as a
     * core ensure event; the caller returns at once. Failures to post or to build the report are
     * swallowed or only logged in debug mode.
     */
    public static void reportStackTrace(StackTraceElement[] stackTrace, int startIndex,
            @androidx.annotation.Nullable String message, String extraInfo, Map<String, String> custom) {
        try {
            // The parameters are captured by the task and read on the worker thread, so the caller
            // must not change the array or map afterwards.
            NpthWorker worker = NpthThreads.getWorker();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    StackTraceElement[] elements = stackTrace;
                    int index = startIndex;
                    String text = message;
                    String extra = extraInfo;
                    Map map = custom;
                    if (elements != null) {
                        try {
                            // At least startIndex + 2 frames are needed: with 5 frames, index 2
                            // reports frames 2 to 4, while index 4 reports nothing since 5 is not
                            // more than 5.
                            if (elements.length > index + 1) {
                                StackTraceElement element = elements[index];
                                if (element != null) {
                                    String stack;
                                    if (elements.length <= 0) {
                                        stack = null;
                                    } else {
                                        StringBuilder builder = new StringBuilder();
                                        // The loop walks from the first reported frame to the
                                        // last, so the stack text starts with the same element
                                        // passed as the event's top frame.
                                        for (; index < elements.length; index++) {
                                            StackUtils.appendElement(elements[index], builder);
                                        }
                                        stack = builder.toString();
                                    }
                                    if (!TextUtils.isEmpty(stack)) {
                                        EnsureEvent event = EnsureEvent.create(element, stack, text,
                                                Thread.currentThread().getName(), true, extra, "core_exception_monitor");
                                        NpthUtils.putCustomData(map, event);
                                        AssemblyManager.getInstance().assemble(CrashType.ENSURE, event);
                                        // Events from this path always use the default key, the
                                        // "core_exception_monitor" type and the core flag set to
                                        // true.
                                        EnsureQueue.enqueue(EnsureDefaults.defaultKey, event);
                                        NpthUtils.logDebugMessage("[report] " + text);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            NpthUtils.logWarning(e);
                        }
                    }
                }
            };
            // A delay of 0 posts the task to run as soon as the worker gets to it.
            worker.send(Message.obtain(worker.handler, task), 0L);
        } catch (Throwable e) {
        }
    }

    /**
     * Copies the map into a "custom" JSON object on the event; a null map adds nothing. Any error
     * drops the whole custom block, and a null value leaves its key out, as JSONObject.put removes
     * a key for null.
     */
    public static void putCustomData(Map<String, String> custom, EnsureEvent event) {
        try {
            JSONObject object = new JSONObject();
            if (custom != null) {
                for (String key : custom.keySet()) {
                    object.put(key, custom.get(key));
                }
                event.put("custom", object);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Builds an upload request for a crash saved in the directory. The stack text comes from the
     * "logEventStack" file, or a fixed no-stack message when that is missing or empty; step files
     * named "<dir name>.0" to ".5" are then merged in, and header defaults, filters and a unique
     * key are filled before the URL is chosen by type.
     */
    public static UploadRequest buildCrashUpload(File directory, CrashType type) {
        File stackFile = new File(directory, "logEventStack");
        // OOM is decided only by the directory name containing "oom", and it selects which of the
        // two fixed no-stack messages is used.
        boolean isOom = directory.getName().contains("oom");
        JSONObject object = new JSONObject();
        String threadName;
        String data;
        String crashProcess;
        // The three branches below leave data, threadName and crashProcess set, so the later puts
        // always have a value, possibly null.
        if (stackFile.exists()) {
            String content = null;
            try {
                content = readPathWithSeparator(stackFile.getAbsolutePath(), "\n");
            } catch (IOException e) {
            }
            if (!TextUtils.isEmpty(content)) {
                // Header lines come first, then the "stack:" section and the "err:" section
                String[] lines = content.split("\n");
                ArrayList<String> headers = new ArrayList<>();
                StringBuilder stack = new StringBuilder();
                StringBuilder errors = new StringBuilder();
                boolean inStack = false;
                boolean inError = false;
                for (String line : lines) {
                    // Lines before "stack:" are header lines, lines after it form the stack, and
                    // lines after "err:" form the error text; the marker lines themselves are kept
                    // out of all three.
                    if (!inStack && line.startsWith("stack:")) {
                        inStack = true;
                    } else if (!inError && line.startsWith("err:")) {
                        inError = true;
                    } else if (inError) {
                        errors.append(line);
                        errors.append("\n");
                    } else if (inStack) {
                        stack.append(line);
                        stack.append("\n");
                    } else {
                        headers.add(line);
                    }
                }
                crashProcess = headers.size() >= 1 ? headers.get(0) : null;
                String secondHeader;
                if (headers.size() >= 2) {
                    secondHeader = headers.get(1);
                } else {
                    secondHeader = null;
                }
                String thirdHeader;
                if (headers.size() >= 3) {
                    thirdHeader = headers.get(2);
                } else {
                    thirdHeader = null;
                }
                threadName = headers.size() >= 4 ? headers.get(3) : null;
                String stackText;
                // A "stack:" marker followed by no lines counts as no stack, the same as a missing
                // marker.
                if (inStack && stack.length() > 0) {
                    stackText = stack.toString();
                } else {
                    StringBuilder builder;
                    String reason;
                    // The third header line wins over the second: with headers P, M1, M2 and no
                    // stack the text is "M2\nCaused by: " plus the no-stack message.
                    if (thirdHeader != null) {
                        builder = new StringBuilder(thirdHeader).append("\nCaused by: ");
                        if (!isOom) {
                            reason = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                        } else {
                            reason = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n";
                        }
                        stackText = builder.append(reason).toString();
                    } else if (secondHeader == null) {
                        stackText = isOom
                                ? "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n"
                                : "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                    } else {
                        builder = new StringBuilder(secondHeader).append("\nCaused by: ");
                        if (!isOom) {
                            reason = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                        } else {
                            reason = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n";
                        }
                        stackText = builder.append(reason).toString();
                    }
                }
                // Error lines, when present, are appended after the stack under a fixed
                // "InvalidStack.CrashWhenWriteStack" cause line.
                data = inError && errors.length() > 0
                        ? stackText
                        + "\nCaused by: InvalidStack.CrashWhenWriteStack: Npth在抓取堆栈时发生如下错误:\n"
                        + errors : stackText;
            } else {
                if (!isOom) {
                    data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                } else {
                    data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n";
                }
                threadName = null;
                crashProcess = null;
            }
        } else {
            if (!isOom) {
                data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
            } else {
                data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n";
            }
            threadName = null;
            crashProcess = null;
        }
        try {
            // Each put is separate so one failure does not drop the other fields; a null value
            // leaves its key out.
            object.put("data", data);
        } catch (Exception e) {
            logWarning(e);
        }
        try {
            object.put("process_name", crashProcess);
        } catch (Exception e) {
            logWarning(e);
        }
        try {
            object.put("crash_thread_name", threadName);
        } catch (Exception e) {
            logWarning(e);
        }
        try {
            object.put("isOOM", isOom);
        } catch (Exception e) {
            logWarning(e);
        }
        // Merges the step files "<name>.0" to "<name>.5"
        boolean hasSteps = false;
        for (int i = 0; i < 6; i++) {
            String suffix = "." + i;
            String stepName = directory.getName() + suffix;
            File stepFile = new File(directory, stepName);
            if (stepFile.exists()) {
                try {
                    String stepContent = readPathText(stepFile.getAbsolutePath());
                    // Step files may replace fields set above, including "data", which is why the
                    // filter below checks whether data became a JSONArray. Unreadable or invalid
                    // step files are skipped.
                    CrashBody.merge(object, new JSONObject(stepContent));
                    hasSteps = true;
                } catch (Throwable e) {
                }
            }
        }
        // "step" is used when at least one step file merged without error; otherwise "simple".
        String crashType = hasSteps ? "step" : "simple";
        Object dataValue = object.opt("data");
        // When data is an array, the filter goes into its first object rather than the top level.
        CrashBody.putNested(dataValue instanceof JSONArray ? ((JSONArray) dataValue).optJSONObject(0) : object,
                "filters", "crash_type", crashType);
        JSONObject header = object.optJSONObject("header");
        // Keys from the Header.a result for the merged crash_time are only added where the header
        // lacks them, so values from step files are kept.
        JSONObject defaultHeader = Header.a(object.optLong("crash_time", 0L)).e;
        if (header == null) {
            try {
                object.put("header", defaultHeader);
            } catch (Exception e) {
                logWarning(e);
            }
        } else {
            Iterator<String> keys = defaultHeader.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!header.has(key)) {
                        header.put(key, defaultHeader.opt(key));
                    }
                }
            } catch (Throwable e) {
            }
        }
        String name = directory.getName();
        // The part after the last '_' of the directory name is used, e.g. "launch_12345" gives
        // "12345"; a name without '_' is used whole.
        String nameSuffix = name.substring(name.lastIndexOf('_') + 1);
        JSONObject finalHeader = object.optJSONObject("header");
        // The fallback key is only written when no step file supplied one; it always uses the
        // LAUNCH type, whatever type was passed in.
        if (finalHeader.optString("unique_key", null) == null) {
            try {
                finalHeader.put("unique_key", "android_" + NpthGlobal.getParamsProvider().getDeviceId() + "_"
                        + nameSuffix + "_" + CrashType.LAUNCH);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        UploadRequest request = new UploadRequest();
        // Only LAUNCH crashes use the launch upload URL; every other type uses the Java crash URL.
        request.url = type == CrashType.LAUNCH ? NpthGlobal.config.getLaunchCrashUploadUrl()
                : UploadClient.getJavaCrashUploadUrl();
        request.body = object;
        return request;
    }

    /**
     * Collects files that CrashInfoCallback objects list for the crash type. ANR files are
     * uploaded at once; for other types their paths are appended to "external_files" in the
     * directory for uploadExternalFiles to send later. Nothing happens when the feature is off,
     * and all errors are swallowed.
     */
    public static void uploadCrashFiles(File directory, CrashType type, String crashUuid) {
        try {
            if (!NpthSettings.isExternalFilesEnabled()) {
                return;
            }
            File listFile;
            // ANR crashes never use the list file, so the check below never ends an ANR call
            // early.
            if (type == CrashType.ANR) {
                listFile = null;
            } else {
                listFile = new File(directory, "external_files");
            }
            // An existing list means the paths were already recorded for this directory, so a
            // second call does not append them again.
            if (listFile != null && listFile.exists()) {
                return;
            }
            directory.mkdirs();
            ArrayList<File> files = new ArrayList<>();
            List<CrashInfoCallback> callbacks = NpthCallbacks.instance.crashInfoCallbacks;
            Iterator<CrashInfoCallback> iterator = callbacks.iterator();
            long totalSize = 0L;
            while (iterator.hasNext()) {
                File[] crashFiles = iterator.next().crashFileList(type);
                if (crashFiles == null) {
                    continue;
                }
                for (File file : crashFiles) {
                    if (file.exists() && !file.isDirectory()) {
                        if (type == CrashType.ANR) {
                            // ANR files: at most 1 MB each and 20 MB in total
                            long length = file.length();
                            if (length <= 1048576L) {
                                long newSize = length + totalSize;
                                if (newSize <= 20971520L) {
                                    files.add(file);
                                    totalSize = newSize;
                                }
                            }
                        } else {
                            // One absolute path per line, the format uploadExternalFiles reads
                            // back.
                            writeToFile(listFile, file.getAbsolutePath() + "\n", true);
                        }
                    }
                }
            }
            // Callbacks are told only when at least one ANR file fit within the limits.
            if (type == CrashType.ANR && !files.isEmpty()) {
                File[] array = files.toArray(new File[0]);
                UploadClient.uploadFiles(NpthGlobal.config.getFileUploadUrl(), crashUuid, array);
                for (CrashInfoCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onFileUpload(files);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Rejects empty text, "unknown" and "null" in any letter case, and text made only of zeros:
     * "000" gives false while "0a0" gives true.
     */
    public static boolean isValidValue(String value) {
        if (!TextUtils.isEmpty(value) && !"unknown".equalsIgnoreCase(value) && !"Null".equalsIgnoreCase(value)) {
            // A value made only of zeros is not valid
            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) != '0') {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Null or a length outside 13 to 128 gives false; e.g. "123e4567-e89b" passes with 13 chars,
     * while "g123456789012" fails on its first char.
     */
    public static boolean isValidId(String value) {
        int length;
        if (value != null) {
            length = value.length();
        } else {
            length = 0;
        }
        // 13 to 128 hex digits or dashes
        if (length >= 13 && length <= 128) {
            for (int i = 0; i < length; i++) {
                char c = value.charAt(i);
                if ((c < '0' || c > '9') && (c < 'a' || c > 'f') && (c < 'A' || c > 'F') && c != '-') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns logcat.txt in the dump directory for the uuid, filling it only when it does not
     * exist or is empty.
     */
    @NonNull
    public static File dumpLogcat(String uuid, int count, int level) {
        File file = new File(CrashDirs.getDumpDir(NpthGlobal.context, uuid), "logcat.txt");
        // A non-empty file is reused, so repeated calls for one uuid do not redo the work.
        if (file.exists() && file.length() > 0L) {
            return file;
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
        // The count and level are passed as decimal strings, e.g. 500 becomes "500".
        NativeImpl.e(file.getAbsolutePath(), String.valueOf(count), String.valueOf(level));
        return file;
    }

    /**
     * Fills logcat.txt for the current session and four text files in the process dump directory
     * from the config's count and level. Any failure ends the method silently, so later files may
     * be skipped.
     */
    public static void dumpSystemInfo() {
        try {
            int logcatDumpCount = NpthGlobal.config.getLogcatDumpCount();
            int logcatLevel = NpthGlobal.config.getLogcatLevel();
            dumpLogcat(NpthGlobal.getSessionId(), logcatDumpCount, logcatLevel);
            File mapsFile = new File(CrashDirs.getProcessDumpDir(NpthGlobal.context), "maps.txt");
            // Each file is only handled when it does not exist yet, so the first call per process
            // dump directory produces it and later calls keep it.
            if (!mapsFile.exists()) {
                mapsFile.getParentFile().mkdirs();
                try {
                    mapsFile.createNewFile();
                } catch (IOException e) {
                }
                NativeImpl.u(mapsFile.getAbsolutePath());
            }
            File fdsFile = new File(CrashDirs.getProcessDumpDir(NpthGlobal.context), "fds.txt");
            if (!fdsFile.exists()) {
                fdsFile.getParentFile().mkdirs();
                try {
                    fdsFile.createNewFile();
                } catch (IOException e) {
                }
                NativeImpl.s(fdsFile.getAbsolutePath());
            }
            File meminfoFile = new File(CrashDirs.getProcessDumpDir(NpthGlobal.context), "meminfo.txt");
            if (!meminfoFile.exists()) {
                meminfoFile.getParentFile().mkdirs();
                try {
                    meminfoFile.createNewFile();
                } catch (IOException e) {
                }
                NativeImpl.q(meminfoFile.getAbsolutePath());
            }
            File threadsFile = new File(CrashDirs.getProcessDumpDir(NpthGlobal.context), "threads.txt");
            if (!threadsFile.exists()) {
                threadsFile.getParentFile().mkdirs();
                try {
                    threadsFile.createNewFile();
                } catch (IOException e) {
                }
                NativeImpl.v(threadsFile.getAbsolutePath());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns storage figures in bytes; each is read on its own and left at 0 when its query
     * fails, so one failure does not hide the rest.
     */
    public static JSONObject getStorageInfo() {
        JSONObject object = new JSONObject();
        try {
            long innerTotalReal = 0L;
            long innerFree = 0L;
            try {
                File rootDirectory = Environment.getRootDirectory();
                // The "inner" pair is measured on the root directory from
                // Environment.getRootDirectory, and the "inner_*_real" pair on the app's files
                // directory.
                innerFree = new StatFs(rootDirectory.getPath()).getFreeBytes();
            } catch (Throwable e) {
            }
            object.put("inner_free", innerFree);
            long innerTotal = 0L;
            try {
                File rootDirectory = Environment.getRootDirectory();
                innerTotal = new StatFs(rootDirectory.getPath()).getTotalBytes();
            } catch (Throwable e) {
            }
            object.put("inner_total", innerTotal);
            long freeSpace;
            try {
                // External storage figures are 0 unless the state is MEDIA_MOUNTED.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
                } else {
                    freeSpace = 0L;
                }
            } catch (Throwable e) {
                freeSpace = 0L;
            }
            object.put("sdcard_free", freeSpace);
            long totalSpace;
            try {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    totalSpace = Environment.getExternalStorageDirectory().getTotalSpace();
                } else {
                    totalSpace = 0L;
                }
            } catch (Throwable e) {
                totalSpace = 0L;
            }
            object.put("sdcard_total", totalSpace);
            long innerFreeReal = 0L;
            try {
                File filesDir = NpthGlobal.context.getFilesDir();
                innerFreeReal = new StatFs(filesDir.getPath()).getFreeBytes();
            } catch (Throwable e) {
            }
            object.put("inner_free_real", innerFreeReal);
            try {
                File filesDir = NpthGlobal.context.getFilesDir();
                innerTotalReal = new StatFs(filesDir.getPath()).getTotalBytes();
            } catch (Throwable e) {
            }
            object.put("inner_total_real", innerTotalReal);
        } catch (Throwable e) {
        }
        return object;
    }

    /**
     * Tracks a duration metric for "sdk_init" or "api_usage"; other names, or a null tracker, do
     * nothing. startTime must come from SystemClock.elapsedRealtime, or the duration is
     * meaningless.
     */
    public static final void reportMetric(@Nullable MetricsTracker tracker, @NotNull String metricsName,
            @Nullable String apiName, long startTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        BaseMetric metric;
        // apiName is only used for "api_usage"; e.g. a start 120 ms ago gives a value of 120.
        if (metricsName.equals("sdk_init")) {
            metric = new SdkInitMetric(elapsedRealtime - startTime);
        } else if (metricsName.equals("api_usage")) {
            metric = new ApiUsageMetric(apiName, elapsedRealtime - startTime);
        } else {
            metric = null;
        }
        if (metric != null && tracker != null) {
            tracker.track(metric);
        }
    }

    /**
     * Tracks a network metric with the duration since startTime, the last path segment and the
     * result; nothing is tracked for a null tracker or a path starting with "/simulator/".
     */
    public static final void reportNetworkMetric(@Nullable MetricsTracker tracker, @NotNull URL url, long startTime,
            int responseCode, @NotNull String responseMsg) {
        if (tracker != null) {
            boolean empty = TextUtils.isEmpty(url.getPath());
            int success = 0;
            // Simulator requests are not reported
            if (empty || !url.getPath().startsWith("/simulator/")) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                NetworkMetric metric = new NetworkMetric();
                metric.duration = elapsedRealtime - startTime;
                String path = url.getPath();
                // split drops trailing empty strings, so "/service/2/app_log/" gives "app_log";
                // "/" splits into nothing and stays "/".
                if (TextUtils.isEmpty(path)) {
                    path = "";
                } else if (path.contains("/")) {
                    String[] parts = url.getPath().split("/");
                    if (parts != null && parts.length > 0) {
                        path = parts[parts.length - 1];
                    }
                }
                metric.path = path;
                // Only 200 counts as success; any other code, even another 2xx, is recorded with
                // its message as an error.
                if (responseCode == 200) {
                    success = 1;
                } else {
                    metric.errorCode = responseCode;
                    metric.errorMessage = responseMsg;
                }
                metric.success = success;
                tracker.track(metric);
            }
        }
    }

    /**
     * Fills category, name and value, then lets the metric add its own fields; a failure is logged
     * and the partial object is still returned.
     */
    @NotNull
    public static JSONObject toMetricsJson(BaseMetric metric) {
        JSONObject object = new JSONObject();
        try {
            object.put("metrics_category", metric.getCategory());
            object.put("metrics_name", metric.getName());
            object.put("metrics_value", metric.getValue());
            metric.fillParams(object);
        } catch (Throwable e) {
            LoggerHub.global().error("JSON handle failed", e);
        }
        return object;
    }

    /**
     * This and the log helpers below print only when the config is in debug mode, so release
     * builds stay quiet.
     */
    public static void logDebug(String tag, Object value) {
        if (NpthGlobal.config.isDebugMode()) {
            Log.i("npth", tag + " " + value);
        }
    }

    public static void logInfo(Object value) {
        if (NpthGlobal.config.isDebugMode()) {
            Log.i("npth", String.valueOf(value));
        }
    }

    public static void logDebugMessage(Object value) {
        if (NpthGlobal.config.isDebugMode()) {
            Log.d("npth", String.valueOf(value));
        }
    }

    public static void logWarning(Throwable e) {
        if (NpthGlobal.config.isDebugMode()) {
            Log.w("npth", "NPTH Catch Error", e);
        }
    }

    public static void logError(Throwable e) {
        if (NpthGlobal.config.isDebugMode()) {
            Log.e("npth", "NPTH Catch Error", e);
        }
    }

    /**
     * Logs long text in pieces of at most 3072 characters; an empty tag or message logs nothing.
     */
    public static void logLongDebug(String tag, String message) {
        if (tag.length() != 0 && message != null && message.length() != 0) {
            if (message.length() <= 3072) {
                Log.d(tag, message);
            } else {
                // Each pass logs the first 3072 characters and removes that text from the message
                // before the next pass; whatever is left is logged last.
                while (message.length() > 3072) {
                    String chunk = message.substring(0, 3072);
                    message = message.replace(chunk, "");
                    Log.d(tag, chunk);
                }
                Log.d(tag, message);
            }
        }
    }

    /**
     * Returns what follows the first colon of the first /proc/cpuinfo line containing "Hardware",
     * with its leading space; no such line, no colon or a read error gives null.
     */
    public static String getHardware() {
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            reader = new BufferedReader(fileReader);
            String line;
            do {
                line = reader.readLine();
                if (line == null) {
                    return null;
                }
            } while (!line.contains("Hardware"));
            // For "Hardware\t: XYZ" this gives " XYZ"; a line with no colon throws an index error,
            // which the catch turns into null.
            return line.split(":")[1];
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * For name "foo" this gives "<files dir>/apminsight/selflib/libfoo.so".
     */
    public static String getSelfLibPath(String name) {
        return NpthGlobal.context.getFilesDir() + "/apminsight/selflib/lib" + name + ".so";
    }

    /**
     * Encodes the text as UTF-8, then gzips and encrypts it when AppLog.getEncryptAndCompress is
     * true; otherwise returns the plain bytes. Errors are logged and whatever was written so far
     * is used.
     */
    public static byte[] compressAndEncrypt(String text) {
        ByteArrayOutputStream output = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzip = null;
        try {
            if (AppLog.getEncryptAndCompress()) {
                gzip = new GZIPOutputStream(output);
                gzip.write(text.getBytes("UTF-8"));
            } else {
                output.write(text.getBytes("UTF-8"));
            }
        } catch (Throwable e) {
            SafeLogger.error("U SHALL NOT PASS!", e);
        } finally {
            // The gzip stream must be closed before toByteArray so its trailer is in the output;
            // reading earlier would give a truncated archive.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    SafeLogger.error("U SHALL NOT PASS!", e);
                }
            }
        }
        byte[] bytes = output.toByteArray();
        // The flag is read again here, so it must not change between the two reads or compressed
        // bytes could go out unencrypted, or plain bytes be encrypted.
        return AppLog.getEncryptAndCompress() ? EncryptorUtil.encrypt(bytes, bytes.length) : bytes;
    }

    /**
     * Writes url, body, an empty dump_file and the encrypt flag as JSON into the directory,
     * creating it if needed, and returns the file's path. The path is returned even when writing
     * failed, since writeJsonObject swallows errors.
     */
    public static String writeRequestFile(File directory, String fileName, String url, JSONObject body,
            boolean encrypt) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName);
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("body", body);
            object.put("dump_file", "");
            object.put("encrypt", encrypt);
            writeJsonObject(file, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // parseUploadRequest reads back url, body and dump_file from this file but not the encrypt
        // flag.
        return file.getAbsolutePath();
    }

    /**
     * Writes aid, did, processName and alogFiles for parseUploadInfo to read back, returning the
     * path whether or not the write worked.
     */
    public static String writeUploadInfo(File directory, String fileName, String did, String aid,
            String processName, List<String> alogFiles) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName);
        JSONObject object = new JSONObject();
        try {
            object.put("aid", aid);
            object.put("did", did);
            object.put("processName", processName);
            object.put("alogFiles", new JSONArray(alogFiles));
            writeJsonObject(file, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns each line of the file as a string in a JSONArray; an empty path gives null, and IO
     * errors propagate.
     */
    public static JSONArray readLines(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readLinesFrom(new File(path), -1L);
    }

    /**
     * With a positive offset the reader skips that many chars and drops the rest of the line it
     * lands in, so only whole lines after the offset are returned; 0 or a negative offset reads
     * from the start.
     */
    public static JSONArray readLinesFrom(@NonNull File file, long offset) throws IOException {
        JSONArray array = new JSONArray();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            if (offset > 0L) {
                // Skips to the offset and drops the partial line there
                reader.skip(offset);
                reader.readLine();
            }
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                array.put(line);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return array;
    }

    /**
     * Writes the array as JSON, replacing the file and creating parent directories; errors are
     * swallowed and may leave a partial file.
     */
    public static void writeJsonArray(@NonNull File file, @NonNull JSONArray array) {
        if (array == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            new JsonStreamWriter(writer).writeArray(array);
            writer.flush();
        } catch (Throwable e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Same as writeJsonArray for an object; a failed write is silent, so callers cannot tell it
     * from success.
     */
    public static void writeJsonObject(@NonNull File file, @NonNull JSONObject object) {
        if (object == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            new JsonStreamWriter(writer).writeObject(object);
            writer.flush();
        } catch (Throwable e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Writes the object like writeJsonObject, but on failure records the error in the object
     * itself and reports it through CatchReporter.
     */
    public static void writeJsonWithError(@NonNull File file, @NonNull JSONObject object) {
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            new JsonStreamWriter(writer).writeObject(object);
            writer.flush();
        } catch (Throwable e) {
            // The error text is put both at the top level as "err_write" and under filters,
            // changing the caller's object so later uses of it carry the error.
            try {
                object.put("err_write", e.toString());
                CrashBody.putNested(object, "filters", "err_write", e.getLocalizedMessage());
            } catch (JSONException ignored) {
            }
            CatchReporter.instance.report("NPTH_CATCH", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static void saveStringPreference(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Removes every item the matcher accepts for the argument, using the iterator so removal
     * during iteration is allowed; returns true if anything was removed.
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O argument,
            ItemMatcher<? super L, O> matcher) {
        Iterator<L> iterator = collection.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (matcher.matches(iterator.next(), argument)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Null and empty lists both give true; isNullOrEmptyList below behaves the same.
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNullOrEmptyList(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Pairs thread lines from the stack file with symbol lines from the symbol file by routine
     * address. Each matched thread line gets its symbol line appended; unmatched thread lines get
     * "  0x000000:unknown". The result is empty when no thread lines are found or either file
     * cannot be read.
     */
    @NonNull
    public static JSONArray mergeAnrTraces(File stackFile, File symbolFile) {
        HashMap<String, List<String>> threads = new HashMap<>();
        try {
            JSONArray lines = readLines(stackFile.getAbsolutePath());
            if (lines != null) {
                for (int i = 0; i < lines.length(); i++) {
                    String line = lines.optString(i);
                    // Only lines starting with "[tid:0" and ending with "sigstack:0x0]" are kept;
                    // other lines are ignored.
                    if (!TextUtils.isEmpty(line) && line.startsWith("[tid:0") && line.endsWith("sigstack:0x0]")) {
                        int routineStart = line.indexOf("[routine:0x");
                        int addressStart = routineStart + 11;
                        int addressEnd = line.indexOf(']', addressStart);
                        String address;
                        // The address is the text between "[routine:0x" and the next ']':
                        // "[tid:01][routine:0x7f00]...sigstack:0x0]" gives "7f00". Lines without
                        // the routine tag are grouped under "unknown addr".
                        if (routineStart > 0) {
                            address = line.substring(addressStart, addressEnd);
                        } else {
                            address = "unknown addr";
                        }
                        List<String> list = threads.get(address);
                        if (list == null) {
                            list = new ArrayList<>();
                            threads.put(address, list);
                        }
                        list.add(line);
                    }
                }
            }
        } catch (IOException e) {
        } catch (Throwable e) {
            CatchReporter.instance.report("NPTH_CATCH", e);
        }
        JSONArray result = new JSONArray();
        if (!threads.isEmpty()) {
            try {
                JSONArray symbols = readLines(symbolFile.getAbsolutePath());
                if (symbols != null) {
                    for (int i = 0; i < symbols.length(); i++) {
                        String line = symbols.optString(i);
                        if (!TextUtils.isEmpty(line)) {
                            int colon = line.indexOf(":");
                            // The symbol line's address skips its first two characters and ends at
                            // the first colon, so "0x7f00:foo" gives "7f00", which matches the
                            // stack key; a colon at index 2 or earlier skips the line.
                            if (colon > 2) {
                                String address = line.substring(2, colon);
                                if (threads.containsKey(address)) {
                                    List<String> list = threads.get(address);
                                    if (list != null) {
                                        for (String thread : list) {
                                            result.put(thread + " " + line);
                                        }
                                        // Matched addresses are removed, so a later symbol line
                                        // with the same address adds nothing, and the loop below
                                        // sees only unmatched threads.
                                        threads.remove(address);
                                    }
                                }
                            }
                        }
                    }
                    // Unmatched threads are only listed when the symbol file was read; if reading
                    // it fails, they are left out of the result.
                    for (List<String> list : threads.values()) {
                        for (String thread : list) {
                            result.put(thread + "  0x000000:unknown");
                        }
                    }
                }
            } catch (IOException e) {
            } catch (Throwable e) {
                CatchReporter.instance.report("NPTH_CATCH", e);
            }
        }
        return result;
    }

    /**
     * Turns the process name into a short file-name-safe suffix and caches it. The name comes from
     * ProcessNameCache, or from /proc/<pid>/cmdline up to the first NUL, which is then stored in
     * that cache.
     */
    public static String getProcessSuffix(Context context) {
        if (processSuffix == null) {
            String name = ProcessNameCache.processName;
            if (TextUtils.isEmpty(name)) {
                name = null;
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                            + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        int read = reader.read();
                        if (read <= 0) {
                            break;
                        }
                        builder.append((char) read);
                    }
                    name = builder.toString();
                } catch (Throwable e) {
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
                ProcessNameCache.processName = name;
            }
            // The package name is replaced first, while its dots are still intact: package
            // "com.example.app" and process "com.example.app:push" give "p:push" and then
            // "p_push".
            processSuffix = name.replace(context.getPackageName(), "p").replace(":", "_").replace(".", "_");
        }
        return processSuffix;
    }

    /**
     * Reads the last key of the path as a string from the object reached by the keys before it; a
     * missing final key gives "" and a missing parent gives null.
     */
    @androidx.annotation.Nullable
    public static String getNestedString(@androidx.annotation.Nullable JSONObject object, String... path) {
        JSONObject parent = getNestedJson(object, path);
        if (parent == null) {
            return null;
        }
        String value = parent.optString(path[path.length - 1]);
        logDebug("ApmConfig",
                "normal get configArray: " + path[path.length - 1] + " : " + value);
        return value;
    }

    /**
     * Like getNestedString for an int; a missing parent or key gives defaultValue.
     */
    public static int getNestedInt(@androidx.annotation.Nullable JSONObject object, int defaultValue, String... path) {
        JSONObject parent = getNestedJson(object, path);
        if (parent == null) {
            return defaultValue;
        }
        int value = parent.optInt(path[path.length - 1], defaultValue);
        logDebug("JSONUtil",
                "normal get jsonInt: " + path[path.length - 1] + " : " + value);
        return value;
    }

    /**
     * Follows all keys but the last, so path ("a", "b", "c") returns object.a.b and the caller
     * reads "c" from it; a null object or a missing step gives null.
     */
    @androidx.annotation.Nullable
    public static JSONObject getNestedJson(@androidx.annotation.Nullable JSONObject object, String... path) {
        if (object == null) {
            RuntimeException e = new RuntimeException();
            if (NpthGlobal.config.isDebugMode()) {
                Log.e("npth", "JSONUtil err get JsonFromParent: null json", e);
            }
            return null;
        }
        // All keys but the last one name the nested objects
        for (int i = 0; i < path.length - 1; i++) {
            object = object.optJSONObject(path[i]);
            if (object == null) {
                logDebug("JSONUtil", "err get json: not found node:" + path[i]);
                return null;
            }
        }
        return object;
    }

    /**
     * True only when there is an active network that reports itself available; errors give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                available = true;
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Deletes a file or a directory tree and returns true only if everything went; a missing path
     * counts as deleted.
     */
    public static boolean deleteRecursively(@NonNull File file) {
        boolean exists = file.exists();
        boolean deleted = true;
        if (!exists) {
            return true;
        }
        // A path that is not writable is left alone and gives false without trying its children.
        if (!file.canWrite()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean childDeleted;
                if (children[i].isFile()) {
                    // Read-only files inside are skipped, which makes the result false while the
                    // other entries are still deleted.
                    if (!children[i].canWrite()) {
                        deleted = false;
                        continue;
                    }
                    childDeleted = children[i].delete();
                } else {
                    childDeleted = deleteRecursively(children[i]);
                }
                deleted &= childDeleted;
            }
            // The directory itself is deleted last, which fails if any child remained.
            deleted &= file.delete();
        }
        return deleted;
    }

    /**
     * True when any bit of flag is set in value; hasBits below is the same test.
     */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }

    public static boolean hasBits(int value, int bits) {
        return (value & bits) != 0;
    }

    /**
     * True when the object is null or empty, or when the key is missing, not an array, or an empty
     * array.
     */
    public static boolean isEmptyJsonField(JSONObject object, String key) {
        return object == null || object.length() == 0 || isEmptyArray(object.optJSONArray(key));
    }

    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /**
     * An empty path gives false, unlike deleteRecursively, which treats a missing file as deleted.
     */
    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * Returns the array unchanged when it has at most headCount + tailCount items, otherwise a new
     * array of the first headCount and last tailCount items.
     */
    public static JSONArray trimJsonArray(int headCount, int tailCount, JSONArray array) {
        int length = array.length();
        int total = tailCount + headCount;
        if (length <= total) {
            return array;
        }
        // Keeps the first headCount and the last tailCount items
        JSONArray trimmed = new JSONArray();
        for (int i = 0; i < headCount; i++) {
            trimmed.put(array.opt(i));
        }
        // With 10 items, head 2 and tail 3, total is 5: i runs 2 to 4 and picks indexes 10-3, 10-2
        // and 10-1, that is 7, 8 and 9.
        for (int i = headCount; i < total; i++) {
            trimmed.put(array.opt(array.length() - (total - i)));
        }
        return trimmed;
    }

    /**
     * Compares every field by its string form, so two null fields match each other, and the int
     * fields compare by value.
     */
    public static boolean isSameErrorState(ActivityManager.ProcessErrorStateInfo first,
            ActivityManager.ProcessErrorStateInfo second) {
        return String.valueOf(first.condition).equals(String.valueOf(second.condition))
                && String.valueOf(first.processName).equals(String.valueOf(second.processName))
                && String.valueOf(first.pid).equals(String.valueOf(second.pid))
                && String.valueOf(first.uid).equals(String.valueOf(second.uid))
                && String.valueOf(first.tag).equals(String.valueOf(second.tag))
                && String.valueOf(first.shortMsg).equals(String.valueOf(second.shortMsg))
                && String.valueOf(first.longMsg).equals(String.valueOf(second.longMsg));
    }

    /**
     * Formats each field on its own line between fixed banner lines, for logs.
     */
    public static String formatErrorState(ActivityManager.ProcessErrorStateInfo info) {
        return "|------------- processErrorStateInfo--------------|\n"
                + "condition: " + info.condition + "\n"
                + "processName: " + info.processName + "\n" + "pid: " + info.pid + "\n"
                + "uid: " + info.uid + "\n" + "tag: " + info.tag + "\n"
                + "shortMsg : " + info.shortMsg + "\n" + "longMsg : " + info.longMsg + "\n"
                + "-----------------------end----------------------------";
    }

    /**
     * Copies each string into a new JSONArray; a null array gives null.
     */
    @androidx.annotation.Nullable
    public static JSONArray toJsonArray(@androidx.annotation.Nullable String[] values) {
        if (values == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array;
    }

    /**
     * Checks that every value's class is exactly one of valueTypes, or for arrays that each item's
     * class is one of itemTypes; a null type list skips that check.
     */
    public static boolean checkJsonTypes(JSONObject object, @androidx.annotation.Nullable Class<?>[] valueTypes,
            @androidx.annotation.Nullable Class<?>[] itemTypes) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            Object value = object.get(keys.next());
            if (value == null) {
                return false;
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.get(i);
                    // containsIdentical compares classes by reference, so subclasses do not match;
                    // a JSONArray value is never checked against valueTypes.
                    if (itemTypes != null && !containsIdentical(itemTypes, item.getClass())) {
                        return false;
                    }
                }
                continue;
            }
            // Nested JSONObject values count as plain values here, so their class must be listed
            // in valueTypes.
            if (valueTypes != null && !containsIdentical(valueTypes, value.getClass())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compiles each non-empty string in the key's array into a Pattern; a missing or empty array,
     * or any bad item, gives null for the whole list.
     */
    public static List<Pattern> getPatternList(JSONObject object, String key) {
        try {
            JSONArray array = object.optJSONArray(key);
            if (array != null && array.length() > 0) {
                int length = array.length();
                ArrayList<Pattern> patterns = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    String value = array.getString(i);
                    if (!TextUtils.isEmpty(value)) {
                        patterns.add(Pattern.compile(value));
                    }
                }
                return patterns;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Like getPatternList but keeps the strings; empty items are skipped and any error gives null.
     */
    public static List<String> getStringListValues(JSONObject object, String key) {
        try {
            JSONArray array = object.optJSONArray(key);
            if (array != null && array.length() > 0) {
                int length = array.length();
                ArrayList<String> values = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    String value = array.getString(i);
                    if (!TextUtils.isEmpty(value)) {
                        values.add(value);
                    }
                }
                return values;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Ends the transaction, logging rather than throwing any error; a null database is ignored.
     */
    public static void endTransactionSafely(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.endTransaction();
            } catch (Throwable e) {
                SafeLogger.error("U SHALL NOT PASS!", e);
            }
        }
    }

    /**
     * Returns a new object with the source's top-level keys, where an "oaid" object is replaced by
     * its "id" string; e.g. {"oaid":{"id":"abc"}} gives {"oaid":"abc"}. A null source gives null,
     * and an oaid without an id is left as is.
     */
    public static JSONObject copyWithOaid(JSONObject source) {
        String oaid = null;
        JSONObject copy = null;
        if (source != null) {
            copy = new JSONObject();
            copyInto(copy, source);
            // Replaces the "oaid" object by its id
            try {
                JSONObject oaidObject = copy.optJSONObject("oaid");
                if (oaidObject != null) {
                    oaid = oaidObject.optString("id", null);
                }
                if (!TextUtils.isEmpty(oaid)) {
                    copy.put("oaid", oaid);
                }
            } catch (Exception e) {
                SafeLogger.error("U SHALL NOT PASS!", e);
            }
        }
        return copy;
    }

    /**
     * Puts each source key into the target, overwriting keys it already has, and returns the
     * target; a JSON error stops the copy part way.
     */
    public static JSONObject copyInto(JSONObject target, JSONObject source) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                target.put(key, source.opt(key));
            }
        } catch (JSONException e) {
            SafeLogger.error("U SHALL NOT PASS!", e);
        }
        return target;
    }

    /**
     * Tracks an EventMetric with the value, the name (null becomes "") and the status; nothing is
     * tracked when the tracker is null.
     */
    public static final void reportEvent(@Nullable MetricsTracker tracker, long value, @Nullable String name,
            int status) {
        EventMetric metric = new EventMetric(value, name == null ? "" : name, 1L);
        metric.status = status;
        if (tracker != null) {
            tracker.track(metric);
        }
    }

    /**
     * Base64-decodes the data and decrypts it with the key's bytes as an AES key, returning the
     * text up to the first '$'. Bad Base64 or an empty key give "", and any decrypt failure
     * returns "" as well.
     */
    public static String decryptAes(byte[] data, String key) {
        String result = "";
        byte[] decoded;
        try {
            decoded = Base64.decode(data, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
        // The empty-key check comes after decoding, so bad Base64 and an empty key give the same
        // "".
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            // The key's byte length must be a valid AES key size, such as 16 or 32, or init throws
            // and the result stays "".
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE; NoPadding requires the decoded length to be a
            // multiple of 16, or doFinal throws.
            cipher.init(2, spec);
            byte[] plain = cipher.doFinal(decoded);
            result = new String(plain);
            // The plain text ends at the first '$'
            int end = result.indexOf("$");
            if (end != -1) {
                result = result.substring(0, end);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static StringBuilder wrapBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Uses ==, not equals, so only the very same instance counts; checkJsonTypes relies on this to
     * match exact classes.
     */
    public static <T> boolean containsIdentical(T[] items, T item) {
        for (T candidate : items) {
            if (candidate == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params and the caller adds
     * the view itself.
     */
    @NotNull
    public static final View inflateView(@NotNull ViewGroup group, @LayoutRes int layoutResId) {
        return LayoutInflater.from(group.getContext()).inflate(layoutResId, group, false);
    }

    /**
     * Queues a task on the worker that builds a DART crash report from the stack, merges the given
     * maps into its custom, custom_long and filters objects, and uploads it; the callback then
     * gets the result. Errors only make the upload count as failed.
     */
    public static void uploadCustomCrash(String stack,
            @androidx.annotation.Nullable Map<? extends String, ? extends String> custom,
            @androidx.annotation.Nullable Map<String, String> customLong,
            @androidx.annotation.Nullable Map<String, String> filters,
            @androidx.annotation.Nullable IUploadCallback callback) {
        // The time is taken before queuing, so the report shows when the call was made, not when
        // the worker ran.
        long crashTime = System.currentTimeMillis();
        try {
            NpthWorker worker = NpthThreads.getWorker();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    boolean uploaded = false;
                    try {
                        Context context = NpthGlobal.context;
                        CrashBody body = CrashBody.create(crashTime, context, stack);
                        CrashBody assembled = AssemblyManager.getInstance().assemble(CrashType.DART, body);
                        // Existing custom values from assembly are kept, and keys from the
                        // caller's map overwrite them.
                        if (custom != null) {
                            JSONObject object = assembled.json.optJSONObject("custom");
                            if (object == null) {
                                object = new JSONObject();
                            }
                            CrashBody.putAll(object, custom);
                            assembled.put("custom", object);
                        }
                        if (customLong != null) {
                            JSONObject object = assembled.json.optJSONObject("custom_long");
                            if (object == null) {
                                object = new JSONObject();
                            }
                            CrashBody.putAll(object, customLong);
                            assembled.put("custom_long", object);
                        }
                        // A new filters object is attached before it is filled; this works because
                        // the report holds the same object that putAll then changes.
                        if (filters != null) {
                            JSONObject object = assembled.json.optJSONObject("filters");
                            if (object == null) {
                                object = new JSONObject();
                                assembled.put("filters", object);
                            }
                            CrashBody.putAll(object, filters);
                        }
                        uploaded = CrashUploader.getInstance().uploadCustom(assembled.json);
                    } catch (Throwable e) {
                    }
                    // The callback runs even when building or uploading threw, then with false,
                    // and its own exceptions are swallowed.
                    IUploadCallback uploadCallback = callback;
                    if (uploadCallback != null) {
                        try {
                            uploadCallback.afterUpload(uploaded);
                        } catch (Throwable e) {
                        }
                    }
                }
            };
            worker.send(Message.obtain(worker.handler, task), 0L);
        } catch (Throwable e) {
        }
    }

    /**
     * True for null and "", false for any other text, including whitespace.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
