/*
 * Load listener for the reward video in RewardActivity. A successful load is reported with status
 * 1 and shows the ad once. A failed load is reported with status 2, with the parsed error code and
 * full error text, and the error is shown in the activity.
 */
package app.ad.reward;

import common.util.CommonUtils;
import app.util.AppUtils;

import app.ad.interstitial.AdReportManager;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.ixroria.optimize.ad.view.RewardActivity;

public class RewardLoadListener implements ATRewardVideoAutoLoadListener {
  public final RewardActivity activity;

  public RewardLoadListener(RewardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRewardVideoAutoLoaded(String placementId) {
    CommonUtils.logAdLoaded(placementId);
    // The activity's shown flag makes later load callbacks do nothing, so the video is shown at
    // most once.
    if (this.activity.shown) {
      return;
    }
    this.activity.shown = true;

    AdReportManager.getInstance().reportStatus(placementId, 0, 1, 0, null);

    // A finishing activity still gets the status report but no show call.
    if (!this.activity.isFinishing()) {
      ATRewardVideoAutoAd.show(this.activity, this.activity.placementId, this.activity.showListener);
    }
  }

  @Override
  public void onRewardVideoAutoLoadFail(String adCode, AdError adError) {
    AdReportManager.getInstance()
        .reportStatus(adCode, 0, 2, AppUtils.parseInt(adError.getCode()), adError.getFullErrorInfo());
    this.activity.showError(adError.getFullErrorInfo());
  }
}
