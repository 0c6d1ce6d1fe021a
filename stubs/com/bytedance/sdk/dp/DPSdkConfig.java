package com.bytedance.sdk.dp;

/**
 * Stand-in for the content SDK's config (see DPSdk).
 */
public class DPSdkConfig {
    public boolean debug;
    public boolean newUser;

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
