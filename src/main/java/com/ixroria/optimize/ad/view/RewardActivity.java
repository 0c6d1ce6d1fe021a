package com.ixroria.optimize.ad.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.AdResult;
import app.ad.interstitial.AdReportManager;
import app.ad.reward.RewardLoadListener;
import app.ad.reward.RewardStatusPoller;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;

import common.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Plays the rewarded video of the placement in the "id" extra: loads it, polls until it is ready,
 * shows it once, and hands how it ended to AdReportManager's reward callback as an AdResult.
 */
public class RewardActivity extends AppCompatActivity {
    public String placementId;
    public boolean shown;
    public int checkCount;
    public Disposable pollTimer;
    /**
     * Filled step by step by the listener events and sent once, on close.
     */
    public final AdResult result = new AdResult();
    public long playStart;

    public ATRewardVideoAutoEventListener showListener = new ATRewardVideoAutoEventListener() {
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            playStart = SystemClock.elapsedRealtime();
            result.videoCode = placementId;
            result.cpm = adInfo.getEcpm();
            result.networkFirmId = adInfo.getNetworkFirmId();
            AdReportManager.getInstance().onAdShown(adInfo);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            // Whole seconds since play start, rounded down: 15,400 ms of play gives 15.
            // elapsedRealtime is not moved by changes to the wall clock.
            result.previewTime = (int) ((SystemClock.elapsedRealtime() - playStart) / 1000L);
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo adInfo) {
            showError(error.getFullErrorInfo());
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            // The result goes out only on close, so rewarded, clicked and previewTime are already
            // set. A play failure closes the screen through showError and never calls this
            // callback.
            if (AdReportManager.getInstance().rewardCallback != null) {
                AdReportManager.getInstance().rewardCallback.onRewardResult(result);
            }
            finish();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            result.clicked = true;
        }

        @Override
        public void onReward(ATAdInfo adInfo) {
            result.rewarded = true;
            result.transId = adInfo.getShowId();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placementId = getIntent().getStringExtra("id");
        ATRewardVideoAutoAd.init(this, new String[]{placementId}, new RewardLoadListener(this));
        // Ticks once a second, the first one after a second, on the main thread. showAd, showError
        // and onDestroy each stop it.
        pollTimer = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RewardStatusPoller(this));
    }

    /**
     * Shows the video once; later calls do nothing.
     */
    public void showAd() {
        // Stops polling before the shown check, so a repeated ready tick still ends the timer.
        stopPolling();
        // isFinishing keeps the video from showing over a screen that is already closing after an
        // error.
        if (shown || isFinishing()) {
            return;
        }
        shown = true;
        ATRewardVideoAutoAd.show(this, placementId, showListener);
    }

    /**
     * Closes the screen with the error told.
     */
    public void showError(String msg) {
        stopPolling();
        CommonUtils.showToast(msg, Toast.LENGTH_SHORT);
        finish();
    }

    public void stopPolling() {
        if (pollTimer != null) {
            pollTimer.dispose();
            pollTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the timer so it does not tick into a destroyed activity.
        stopPolling();
        super.onDestroy();
    }
}
