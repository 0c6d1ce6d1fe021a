package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AnyThink's auto-loading rewarded video (see ATSDK). A shown video plays its
 * placeholder, rewards with the ad's own show id as transaction id, and closes.
 */
public class ATRewardVideoAutoAd {
    public static final Map<String, Map<String, Object>> localExtras = new HashMap<>();

    public static void init(Context context, String[] placementIds, final ATRewardVideoAutoLoadListener listener) {
        ATSDK.loadAll(placementIds, new ATSDK.PlacementResult() {
            @Override
            public void onLoaded(String placementId, AdError error) {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onRewardVideoAutoLoaded(placementId);
                } else {
                    listener.onRewardVideoAutoLoadFail(placementId, error);
                }
            }
        });
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
        localExtras.put(placementId, extra);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        ATAdStatusInfo info = ATSDK.statusOf(placementId);
        return info == null ? new ATAdStatusInfo(false, false) : info;
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = ATSDK.take("reward", placementId);
        if (info == null) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4003", "no ad ready"), null);
            return;
        }
        // All events fire at once in this stub; AnyThink reports each as the video plays.
        Dialog placeholder = PlaceholderAd.show(activity, placementId);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        placeholder.dismiss();
        listener.onRewardedVideoAdClosed(info);
    }
}
