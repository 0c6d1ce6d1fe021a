package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK, which isn't served here. It is a plain ad service: a
 * placement loads once the SDK was initialised with an app id, loads are answered on the main
 * thread, and a shown ad is a placeholder that reports show, reward and close. A test may make
 * loads fail with failLoads.
 */
public class ATSDK {
    public static String appId;
    public static String channel;
    public static boolean networkLogDebug;
    public static boolean adLogoVisible = true;
    /** While not null, every load fails with this message. */
    public static String failLoads;
    /** What was shown, in order: "type:placement". */
    public static final List<String> shown = new ArrayList<>();

    private static final Map<String, String> status = new HashMap<>();

    /**
     * This stub keeps only appId and ignores context and appKey, whereas AnyThink's init uses the
     * app key together with the app id.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setAdLogoVisible(boolean visible) {
        adLogoVisible = visible;
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static boolean isInited() {
        return appId != null && !appId.isEmpty();
    }

    /**
     * Starts a load of the placement; the answer comes on the main thread: null when it loaded,
     * else the error.
     */
    public static void load(final String placementId, final LoadResult result) {
        status.put(placementId, "loading");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = null;
                if (failLoads != null) {
                    error = new AdError("4001", failLoads);
                } else if (!isInited()) {
                    error = new AdError("2002", "SDK not initialised");
                } else if (placementId == null || placementId.isEmpty()) {
                    error = new AdError("3001", "placement id empty");
                }
                status.put(placementId, error == null ? "ready" : "failed");
                result.onLoaded(error);
            }
        });
    }

    /**
     * Loads each placement; the answer for each comes on the main thread.
     */
    public static void loadAll(String[] placementIds, final PlacementResult result) {
        for (final String placementId : placementIds) {
            load(placementId, new LoadResult() {
                @Override
                public void onLoaded(AdError error) {
                    result.onLoaded(placementId, error);
                }
            });
        }
    }

    public interface PlacementResult {
        void onLoaded(String placementId, AdError error);
    }

    public static ATAdStatusInfo statusOf(String placementId) {
        String state = status.get(placementId);
        if (state == null) {
            return null;
        }
        return new ATAdStatusInfo("loading".equals(state), "ready".equals(state));
    }

    /**
     * Takes a ready ad of the placement for showing: its info, or null when none is ready.
     */
    public static ATAdInfo take(String type, String placementId) {
        if (!"ready".equals(status.get(placementId))) {
            return null;
        }
        status.put(placementId, "shown");
        shown.add(type + ":" + placementId);
        return new ATAdInfo(placementId, 8, 12.5, UUID.randomUUID().toString());
    }

    public static void reset() {
        status.clear();
        shown.clear();
        failLoads = null;
    }

    public interface LoadResult {
        void onLoaded(AdError error);
    }
}
