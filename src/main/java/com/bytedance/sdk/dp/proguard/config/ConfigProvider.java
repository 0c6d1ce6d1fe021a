package com.bytedance.sdk.dp.proguard.config;

/**
 * Where the content client's server is.
 */
public class ConfigProvider {
    public static class ServerConfig {
        /** A setting that points the content client at a server. */
        public static final String HOST_PROPERTY = "dp.host";

        /** The content server's base url, or null when none is set. */
        public static String getHost() {
            // Read on every call, so a changed property applies to the next request.
            return System.getProperty(HOST_PROPERTY);
        }
    }
}
