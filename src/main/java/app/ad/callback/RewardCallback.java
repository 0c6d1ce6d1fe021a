package app.ad.callback;

import app.ad.AdResult;

import com.anythink.core.api.ATAdInfo;

/**
 * AD display callback.
 */
public abstract class RewardCallback {
  /**
   * Called when the ad is shown.
   */
  public void onAdShown(ATAdInfo info) {}

  /**
   * 播放结束回调
   */
  public abstract void onRewardResult(AdResult result);
}
