package com.bytedance.sdk.dp.proguard.site;

import common.util.CommonUtils;

/**
 * The site the content client reports as: the app's channel.
 */
public class SiteConfig {
    private static final SiteConfig INSTANCE = new SiteConfig();

    public static SiteConfig getInstance() {
        return INSTANCE;
    }

    public String getSiteId() {
        // Read on every call, so it always reflects the current channel.
        return CommonUtils.getChannel().getId();
    }
}
