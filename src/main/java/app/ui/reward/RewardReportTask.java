/*
 * Runnable posted by RewardCoinCallback to claim the coins for a finished rewarded video. An empty
 * trans_id closes the loading dialog and shows a toast. Otherwise the extra's fields are sent in a
 * receiveCoin request, and the response goes to a RewardCallback built with a Reward wrapper and
 * the dialog.
 */
package app.ui.reward;

import android.text.TextUtils;
import android.widget.Toast;

import common.util.CommonUtils;

import project.guess.app.net.callback.RewardCallback;
import app.net.service.ApiService;
import app.net.service.Wrapper;

import com.ixroria.optimize.guess.bean.ReceiveExtra;
import com.ixroria.optimize.guess.bean.Reward;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报视频奖励，领取金币
 */
public class RewardReportTask implements Runnable {
  public final RewardDialog dialog;
  public final ReceiveExtra extra;

  public RewardReportTask(RewardDialog dialog, ReceiveExtra extra) {
    this.dialog = dialog;
    this.extra = extra;
  }

  @Override
  public void run() {
    receiveCoin(extra);
  }

  private void receiveCoin(ReceiveExtra reportExtra) {
    // An anonymous subclass, so the Reward type argument is recorded in its generic superclass and
    // stays readable at runtime.
    Wrapper<Reward> reward = new Wrapper<Reward>() {};
    if (TextUtils.isEmpty(reportExtra.getTrans_id())) {
      dialog.dismissLoading();
      CommonUtils.showToast("无效播放", Toast.LENGTH_LONG);
    } else {
      Map<String, Object> map = new HashMap<>();
      map.put("trans_id", reportExtra.getTrans_id());
      map.put("video_code", reportExtra.getVideo_code());
      // Numbers are sent as strings, while suspension and click_adv are sent as boolean values.
      map.put("btn_index", reportExtra.getBtn_index() + "");
      map.put("cpm", reportExtra.getCpm() + "");
      map.put("ad_source", reportExtra.getAd_source());
      map.put("prime_rit", reportExtra.getPrime_rit());
      map.put("preview_time", reportExtra.getPreview_time() + "");
      map.put("click_time", reportExtra.getClick_time() + "");
      map.put("suspension", reportExtra.isExistFloat());
      map.put("reward_click_note", reportExtra.getReward_click_note());
      map.put("click_adv", reportExtra.isClick());

      // The request runs on the io scheduler and its result is delivered on the main thread.
      CommonUtils.getRetrofit().create(ApiService.class).receiveCoin(map)
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new RewardCallback(reward, dialog));
    }
  }
}
