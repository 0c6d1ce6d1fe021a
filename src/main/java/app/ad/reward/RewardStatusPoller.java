/*
 * Timer consumer that checks whether RewardActivity's placement has a ready reward video and, if
 * it has, calls the activity's showAd. The tick count is kept on the activity, not here. After
 * more than 30 ticks it disposes the activity's timer and shows the "no ad" error.
 */
package app.ad.reward;

import android.util.Log;


import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.ixroria.optimize.ad.view.RewardActivity;

import io.reactivex.functions.Consumer;

public class RewardStatusPoller implements Consumer<Long> {
  public final RewardActivity activity;

  public RewardStatusPoller(RewardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long aLong) throws Exception {
    activity.checkCount += 1;
    if (activity.checkCount > 30) {
      if (activity.pollTimer != null) {
        activity.pollTimer.dispose();
      }
      activity.showError("暂无广告返回");
      return;
    }
    // Check the status of the ad
    ATAdStatusInfo adStatusInfo = ATRewardVideoAutoAd.checkAdStatus(activity.placementId);
    // A placement with no status yet is not ready; the next tick checks again.
    if (adStatusInfo == null) {
      return;
    }
    // A ready status hands display to the activity; a status that is not ready waits for the next
    // tick.
    Log.d("Logger",
        "isReady-->isReady:" + adStatusInfo.isReady() + ",adStatusInfo:" + adStatusInfo.isLoading());
    if (adStatusInfo.isReady()) {
      activity.showAd();
    }
  }
}
