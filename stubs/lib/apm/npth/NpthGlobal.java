package lib.apm.npth;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the SDK's context, its config (upload urls, logcat dump size, debug mode) and who gives the
 * device id.
 */
public class NpthGlobal {
    public static Context context;
    public static Config config = new Config();
    public static ParamsProvider paramsProvider = new ParamsProvider();
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static void init(Context appContext, Config sdkConfig, ParamsProvider provider) {
        context = appContext;
        config = sdkConfig;
        paramsProvider = provider;
    }

    public static ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /** Where crashes and files are uploaded, and how the SDK behaves. */
    public static class Config {
        public String uploadHost = "";
        public boolean debugMode;
        public int logcatDumpCount = 200;
        public int logcatLevel = 3;

        public String getFileUploadUrl() {
            return uploadHost + "/monitor/collect/c/logcollect";
        }

        public String getLaunchCrashUploadUrl() {
            return uploadHost + "/monitor/collect/c/exception/launch";
        }

        public String getJavaCrashUploadUrl() {
            return uploadHost + "/monitor/collect/c/crash";
        }

        public String getCustomUploadUrl() {
            return uploadHost + "/monitor/collect/c/exception/dart";
        }

        public int getLogcatDumpCount() {
            return logcatDumpCount;
        }

        public int getLogcatLevel() {
            return logcatLevel;
        }

        public boolean isDebugMode() {
            return debugMode;
        }
    }

    /** Gives the device id that crash reports carry. */
    public static class ParamsProvider {
        public String deviceId = "";

        public String getDeviceId() {
            return deviceId;
        }
    }
}
