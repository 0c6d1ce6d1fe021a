/*
 * Timer consumer that checks once per tick whether the helper's placement is ready. It calls
 * showAd when the ad is ready.
 */
package app.ad.interstitial;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.interstitial.api.ATInterstitialAutoAd;

import io.reactivex.functions.Consumer;

public class InterstitialPollCheck implements Consumer<Long> {
  public final InterstitialAdHelper helper;
  public int checkCount;

  public InterstitialPollCheck(InterstitialAdHelper helper) {
    this.helper = helper;
    this.checkCount = 0;
  }

  @Override
  public void accept(Long aLong) throws Exception {
    checkCount += 1;
    // Counting on this instance's field stops the polling after more than 10 ticks.
    if (checkCount > 10) {
      if (helper.pollTimer != null) {
        helper.pollTimer.dispose();
      }
      return;
    }
    ATAdStatusInfo adStatusInfo = ATInterstitialAutoAd.checkAdStatus(helper.placementId);
    boolean isReady = adStatusInfo != null && adStatusInfo.isReady();
    // Requiring a live pollTimer means no further show after showAd has cleared it.
    if (isReady && helper.pollTimer != null) {
      helper.showAd();
    }
  }
}
