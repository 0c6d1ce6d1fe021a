package app.ad;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;

/**
 * Auto-load listener of the preloaded interstitial; it is shown later, when a reward ends.
 */
public class InterstitialAdListener implements ATInterstitialAutoLoadListener {
    @Override
    public void onInterstitialAutoLoaded(String placementId) {
        Log.d("Logger", "onInterstitialAutoLoaded-->" + placementId);
    }

    /**
     * This only logs. Unlike the rewarded video's listener, a failed auto-load is not reported.
     */
    @Override
    public void onInterstitialAutoLoadFail(String placementId, AdError adError) {
        // getFullErrorInfo is called directly, so adError must be non-null.
        Log.d("Logger", "onInterstitialAutoLoadFail-->" + adError.getFullErrorInfo());
    }
}
