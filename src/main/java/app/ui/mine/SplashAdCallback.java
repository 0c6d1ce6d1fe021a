/*
 * When the reward ad reports any result, good or bad, marks the splash as done and moves the
 * SplashActivity on to the main screen.
 */
package app.ui.mine;

import app.ad.AdResult;
import app.ad.callback.RewardCallback;

import com.ixroria.optimize.guess.ui.SplashActivity;

public class SplashAdCallback extends RewardCallback {
  public final SplashActivity activity;

  public SplashAdCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRewardResult(AdResult result) {
    activity.splashDone = true;
    activity.jumpMain();
  }
}
