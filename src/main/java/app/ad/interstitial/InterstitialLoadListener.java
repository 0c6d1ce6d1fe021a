/*
 * Load listener given to ATInterstitialAutoAd.init: a completed load shows the ad through its
 * helper's showAd, and a failed load does nothing.
 */
package app.ad.interstitial;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;

public class InterstitialLoadListener implements ATInterstitialAutoLoadListener {
  public final InterstitialAdHelper helper;

  public InterstitialLoadListener(InterstitialAdHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onInterstitialAutoLoaded(String placementId) {
    helper.showAd();
  }

  @Override
  public void onInterstitialAutoLoadFail(String placementId, AdError adError) {

  }
}
