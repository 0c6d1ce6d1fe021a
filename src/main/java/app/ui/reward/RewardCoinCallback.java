/*
 * Handles the rewarded-video result for a RewardDialog, as created by its startReward. A rewarded
 * result is packed into a ReceiveExtra and a loading dialog with the coin reward text is shown. A
 * RewardReportTask is then posted to the dialog's handler to claim the coins one second later. A
 * result that is not rewarded does nothing. When the ad appears, any toast still shown by the app
 * is cancelled.
 */
package app.ui.reward;

import android.view.View;
import android.widget.TextView;

import common.util.CommonUtils;
import app.util.AppUtils;
import app.ad.AdResult;
import project.guess.app.widget.ProgressDialog;

import app.ad.callback.RewardCallback;

import com.anythink.core.api.ATAdInfo;
import com.ixroria.optimize.guess.bean.ReceiveExtra;

public class RewardCoinCallback extends RewardCallback {

  public final RewardDialog dialog;
  public final String videoTips;
  public final boolean existFloat;
  public final long clickTime;

  public RewardCoinCallback(RewardDialog dialog, String videoTips, boolean existFloat, long clickTime) {
    this.dialog = dialog;
    this.videoTips = videoTips;
    this.existFloat = existFloat;
    this.clickTime = clickTime;
  }

  @Override
  public void onRewardResult(AdResult result) {
    if (result.rewarded) {
      ReceiveExtra extra = new ReceiveExtra();
      extra.setTrans_id(result.transId);
      extra.setVideo_code(result.videoCode);
      extra.setBtn_index(dialog.btnIndex);
      extra.setCpm(result.cpm);
      // 广告平台编号转换为 prime_rit 上报值
      int firmId = result.networkFirmId;
      // Maps the network firm id: 15 gives "1", 28 gives "5", 8 gives "3", and any other id such
      // as 3 gives "0".
      extra.setPrime_rit(String.valueOf(15 == firmId ? 1 : 28 == firmId ? 5 : 8 == firmId ? 3 : 0));
      extra.setPreview_time(result.previewTime);
      extra.setClick_time(clickTime);
      extra.setExistFloat(existFloat);
      extra.setReward_click_note("0");
      extra.setClick(result.clicked);
      String coinReward = AppUtils.getStrings().getCoin_reward();
      // Created once and kept on the dialog, so the dialog's dismissLoading and dismiss can close
      // it.
      if (dialog.loadingDialog == null) {
        dialog.loadingDialog = new ProgressDialog(dialog.getContext());
      }
      ProgressDialog loading = dialog.loadingDialog;
      loading.show();
      TextView rewardText = loading.rewardText;
      if (rewardText != null) {
        rewardText.setText(coinReward);
      }
      dialog.loadingDialog.show();
      // getHandler first clears queued callbacks, so only this report task is pending, and
      // dismissing the dialog cancels it.
      dialog.getHandler().postDelayed(new RewardReportTask(dialog, extra), 1000L);
    }
  }

  @Override
  public void onAdShown(ATAdInfo info) {
    // Failures while cancelling are ignored, and the shared reference is cleared anyway.
    if (CommonUtils.toast != null) {
      try {
        View view = CommonUtils.toast.getView();
        if (view != null) {
          view.removeCallbacks(null);
        }
        CommonUtils.toast.cancel();
      } catch (Throwable ignored) {}
      CommonUtils.toast = null;
    }
  }
}
