/*
 * Reads the ad configuration cached in preferences and reports ad events to the backend, through a
 * lazily created process-wide singleton. Ad listeners call onAdShown and reportStatus, and both
 * report only while statusListener is set. onAdShown also forwards the show event to whichever
 * RewardCallback was last stored in rewardCallback, which RewardDialog.startReward sets before
 * launching the reward activity. getAdConfig caches the parsed configuration in config, and
 * getRewardAdCode reads the first reward code from it.
 */
package app.ad.interstitial;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import common.util.CommonUtils;
import app.util.AppUtils;
import app.util.PrefsHolder;

import app.ad.callback.AdStatusListener;
import app.ad.callback.RewardCallback;
import app.core.UserManager;
import app.net.callback2.JsonCallback;
import app.net.callback2.MapTypeToken;
import app.net.callback2.NoOpCallback;
import app.net.service.ApiService;

import com.anythink.core.api.ATAdInfo;
import com.google.gson.Gson;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.base.bean.Channel;
import com.ixroria.optimize.base.bean.CodeBean;
import com.ixroria.optimize.base.bean.CodeConfigBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 读取广告配置，并上报广告展示与状态。
 */
public class AdReportManager {
  /**
   * Volatile so that the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  public static volatile AdReportManager instance;
  /**
   * Filled from preferences on the first getAdConfig call that finds a stored JSON string, then
   * reused.
   */
  public CodeConfigBean config;
  /**
   * Replaced on each startReward, so only the most recent reward flow receives show events.
   */
  public RewardCallback rewardCallback;
  public AdStatusListener statusListener;

  public static AdReportManager getInstance() {
    if (instance == null) {
      synchronized (AdReportManager.class) {
        if (instance == null) {
          instance = new AdReportManager();
        }
      }
    }
    return instance;
  }

  /**
   * The report and the forwarding are independent: the callback is notified even when no listener
   * is set.
   */
  public void onAdShown(ATAdInfo info) {
    if (statusListener != null) {
      String data = info.toString();
      if (!TextUtils.isEmpty(data)) {
        // The ad info text is Base64-encoded without line wraps and sent on the io scheduler, with
        // the result handled on the main thread.
        CommonUtils.getRetrofit().create(ApiService.class)
            .reportMediaAd(Base64.encodeToString(data.getBytes(), Base64.NO_WRAP))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new JsonCallback(App.instance.getApplicationContext(),
                AppUtils.getStrings().getCoin_reward(), null));
      }
    }
    if (rewardCallback != null) {
      rewardCallback.onAdShown(info);
    }
  }

  public final CodeConfigBean getAdConfig() {
    // Without a stored string, config stays null and each later call reads preferences again.
    if (config == null) {
      String json = PrefsHolder.getInstance().getPrefs().getString("ad_config", "");
      if (!TextUtils.isEmpty(json)) {
        config = new Gson().fromJson(json, CodeConfigBean.class);
      }
    }
    // Callers never get null; with no configuration they get a fresh empty bean, which is not
    // cached.
    return config == null ? new CodeConfigBean() : config;
  }

  /**
   * Returns null for a null or empty list; otherwise the code of the first entry.
   */
  public final String firstAdCode(List<CodeBean> list) {
    String result = null;
    if (list != null && list.size() > 0) {
      result = list.get(0).getAd_code();
    }
    return result;
  }

  public String getRewardAdCode() {
    return firstAdCode(getAdConfig().getAd_reward());
  }

  /**
   * Sends nothing without a status listener or a non-empty user id.
   */
  public void reportStatus(String adCode, int adType, int status, int errCode, String errMsg) {
    if (this.statusListener != null) {
      Log.d("Logger", "onStatus->placementId:" + adCode + ",adnFirmId:" + adType + ",status:" + status
          + ",code:" + errCode + ",error:" + errMsg);
      String statusText = "" + status;
      String codeText = "" + errCode;
      if (!TextUtils.isEmpty(statusText)
          && !TextUtils.isEmpty(UserManager.getInstance().userId)) {
        try {
          HashMap<String, Object> map = new HashMap<>();
          map.put("ad_code", adCode);
          map.put("ad_position", "-1");
          map.put("ad_source", "8");
          map.put("ad_status", statusText);
          map.put("ad_type", "4");
          map.put("error_code", codeText);
          map.put("event", errMsg);
          map.put("package_name", UserManager.getInstance().getPackageKey());
          map.put("device_id", CommonUtils.getDeviceId());
          map.put("app_version", String.valueOf(CommonUtils.getVersionCode()));
          map.put("game_version", "v3");
          if (!TextUtils.isEmpty(UserManager.getInstance().userId)) {
            map.put("userid", UserManager.getInstance().userId);
          }
          Channel channel = CommonUtils.getChannel();
          map.put("site_id", channel.getName());
          map.put("soft_id", channel.getId());
          // The map is serialized with MapTypeToken's type before it goes into the request.
          String json = new Gson().toJson(map, new MapTypeToken().getType());
          // The timestamp is in whole seconds, for example 12345678 ms becomes "12345". Any
          // failure while building or sending is caught and printed.
          CommonUtils.getHostClient(AppUtils.getStrings().getHost()).create(ApiService.class)
              .getLogs(json, String.valueOf(System.currentTimeMillis() / 1000L))
              .enqueue(new NoOpCallback());
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
  }

}
