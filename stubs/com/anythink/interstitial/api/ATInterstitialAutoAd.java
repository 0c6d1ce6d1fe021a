package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAd;

/**
 * Stand-in for AnyThink's auto-loading interstitial (see ATSDK).
 */
public class ATInterstitialAutoAd {
    public static void init(Context context, String[] placementIds, final ATInterstitialAutoLoadListener listener) {
        ATSDK.loadAll(placementIds, new ATSDK.PlacementResult() {
            @Override
            public void onLoaded(String placementId, AdError error) {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onInterstitialAutoLoaded(placementId);
                } else {
                    listener.onInterstitialAutoLoadFail(placementId, error);
                }
            }
        });
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return ATSDK.statusOf(placementId);
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        ATAdInfo info = ATSDK.take("interstitial", placementId);
        if (info == null) {
            listener.onInterstitialAdVideoError(new AdError("4003", "no ad ready"));
            return;
        }
        // All events fire at once in this stub; AnyThink reports each as the ad plays.
        Dialog placeholder = PlaceholderAd.show(activity, placementId);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        placeholder.dismiss();
        listener.onInterstitialAdClose(info);
    }
}
