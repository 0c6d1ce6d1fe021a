/*
 * Shows an interstitial ad for a placement, with the path chosen by the SDK's current status for
 * that placement. With no status, or with one that is neither ready nor loading, it initializes
 * auto-loading with an InterstitialLoadListener, which calls showAd once loading finishes. A ready
 * ad is shown at once, and a loading ad is polled by InterstitialPollCheck on a timer until it is
 * ready. activity, placementId and pollTimer are the state shared with those helpers, and showAd
 * is the single point where the ad is displayed.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.util.Log;


import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class InterstitialAdHelper {
  public String placementId;
  public Activity activity;
  public Disposable pollTimer;
  /**
   * Only the show event is handled: it goes to AdReportManager, which reports it and forwards it
   * to the current reward callback.
   */
  public ATInterstitialAutoEventListener showListener = new ATInterstitialAutoEventListener() {
    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
      AdReportManager.getInstance().onAdShown(adInfo);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {}

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {}

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {}

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {}

    @Override
    public void onInterstitialAdVideoError(AdError error) {}
  };

  public final void showInterstitial(Activity activity, String placementId) {
    // Stored before any branch, because showAd, the load listener and the poll check all read
    // these fields later.
    this.activity = activity;
    this.placementId = placementId;
    ATAdStatusInfo statusInfo = ATInterstitialAutoAd.checkAdStatus(placementId);
    if (statusInfo == null) { // Launch the Ad and listen to Ad callbacks when pulling Ad for the first time
      ATInterstitialAutoAd.init(this.activity, new String[]{this.placementId},
          new InterstitialLoadListener(this));
      return;
    }
    Log.d("Logger",
        "showInsert-->isReady:" + statusInfo.isReady() + ",isLoading:" + statusInfo.isLoading());
    if (statusInfo.isReady()) {
      showAd();
      return;
    }
    if (statusInfo.isLoading()) {
      // Start polling to determine if the interstitial ad is ready
      pollTimer =
          Observable.interval(500L, 500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
              .take(10L).subscribe(new InterstitialPollCheck(this));
      return;
    }
    ATInterstitialAutoAd.init(this.activity, new String[]{this.placementId},
        new InterstitialLoadListener(this));
  }

  public final void showAd() {
    Log.d("Logger", "success-->");
    // Disposed before showing, and the field is cleared, so later ticks cannot show the ad a
    // second time.
    if (this.pollTimer != null) {
      this.pollTimer.dispose();
      this.pollTimer = null;
    }
    // No ad is shown into a missing or finishing activity. Any error thrown by the SDK's show is
    // swallowed.
    if (this.activity != null && !this.activity.isFinishing()) {
      try {
        ATInterstitialAutoAd.show(this.activity, placementId, showListener);
      } catch (Throwable ignored) {}
    }
  }
}
