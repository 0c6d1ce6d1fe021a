package app.ad;

import app.ad.interstitial.AdReportManager;
import app.util.AppUtils;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

/**
 * Auto-load listener of the preloaded rewarded video: each load or failure reports its status.
 */
public class RewardAdListener implements ATRewardVideoAutoLoadListener {
    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        // Loads report 1 as the third argument and failures report 2; a load carries error code 0
        // and no text.
        AdReportManager.getInstance().reportStatus(placementId, 0, 1, 0, null);
    }

    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
        // A non-numeric error code from the SDK is reported as 0, through parseInt.
        AdReportManager.getInstance().reportStatus(placementId, 0, 2,
                AppUtils.parseInt(adError.getCode()), adError.getFullErrorInfo());
    }
}
