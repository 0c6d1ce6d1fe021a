package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for AnyThink's splash ad (see ATSDK): shown into the given container as a placeholder,
 * then dismissed.
 */
public class ATSplashAd {
    public final String placementId;
    public final ATSplashAdListener listener;
    public Map<String, Object> localExtra;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        ATSDK.load(placementId, new ATSDK.LoadResult() {
            @Override
            public void onLoaded(AdError error) {
                if (error == null) {
                    listener.onAdLoaded(false);
                } else {
                    listener.onNoAdError(error);
                }
            }
        });
    }

    public boolean isAdReady() {
        return ATSDK.statusOf(placementId) != null && ATSDK.statusOf(placementId).isReady();
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = ATSDK.take("splash", placementId);
        if (info == null) {
            listener.onNoAdError(new AdError("4003", "no ad ready"));
            return;
        }
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x20, 0x3A, 0x6B));
        view.setTextColor(Color.WHITE);
        view.setText("AD\n" + placementId);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder is removed at once here; AnyThink's splash stays until the ad is
        // dismissed.
        listener.onAdShow(info);
        container.removeView(view);
        listener.onAdDismiss(info);
    }
}
