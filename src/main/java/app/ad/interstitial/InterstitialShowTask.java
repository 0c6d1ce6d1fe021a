/*
 * Runnable that calls showInterstitial with the helper, activity and ad code captured at
 * construction, so the call can run later.
 */
package app.ad.interstitial;

import android.app.Activity;

public class InterstitialShowTask implements Runnable {
  public final InterstitialAdHelper helper;
  public final Activity activity;
  public final String adCode;

  public InterstitialShowTask(InterstitialAdHelper helper, Activity activity, String adCode) {
    this.helper = helper;
    this.activity = activity;
    this.adCode = adCode;
  }

  @Override
  public void run() {
    helper.showInterstitial(activity, adCode);
  }
}
