package com.ixroria.optimize.ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ad.AdResult;
import app.ad.callback.RewardCallback;
import app.ad.interstitial.AdReportManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * The splash screen's ad container. Every outcome of the splash ad, shown, failed or missing, ends
 * in splashCallback.onRewardResult, so the splash goes on.
 */
public class AdvSplashView extends FrameLayout {
    public RewardCallback splashCallback;
    public ATSplashAd splashAd;
    /**
     * Set by the first outcome only. Later load, timeout, no-ad or dismiss events then skip
     * splashCallback.
     */
    public boolean finished;

    public ATSplashAdListener splashListener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
            // Showing needs an Activity. A load reported after the timeout, or a context that is
            // no Activity, is handled as a failure, so the splash still goes on.
            if (isTimeout || !(getContext() instanceof Activity)) {
                showError("load timeout");
            } else {
                splashAd.show((Activity) getContext(), AdvSplashView.this);
            }
        }

        @Override
        public void onAdLoadTimeout() {
            showError("load timeout");
        }

        @Override
        public void onNoAdError(AdError adError) {
            showError(adError.getFullErrorInfo());
        }

        @Override
        public void onAdShow(ATAdInfo adInfo) {
            AdReportManager.getInstance().onAdShown(adInfo);
        }

        @Override
        public void onAdClick(ATAdInfo adInfo) {
        }

        @Override
        public void onAdDismiss(ATAdInfo adInfo) {
            done(new AdResult());
        }
    };

    public AdvSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showError(String msg) {
        android.util.Log.d("Logger", "splash error-->" + msg);
        done(new AdResult());
    }

    /**
     * Calls splashCallback at most once, even when both a timeout and a no-ad error arrive. With
     * no callback set, the outcome is dropped but still marks finished.
     */
    private void done(AdResult result) {
        if (finished) {
            return;
        }
        finished = true;
        if (splashCallback != null) {
            splashCallback.onRewardResult(result);
        }
    }
}
