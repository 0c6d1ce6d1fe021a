package project.guess.app.net.callback;

import android.widget.Toast;

import app.core.UserManager;
import app.net.callback.Callback;
import app.net.callback2.ApiObserver;
import app.net.service.Wrapper;
import app.ui.reward.RewardDialog;

import com.ixroria.optimize.guess.bean.Reward;

import common.util.CommonUtils;

/**
 * Observer of the coin claim: closes the claim dialog with its loading, keeps the new balance, then hands the
 * claimed coins to the dialog's coinRequest with its button index; a refused claim shows the server's message.
 */
public class RewardCallback extends ApiObserver<Reward> {
    public final Wrapper<Reward> wrapper;

    public RewardCallback(Wrapper<Reward> wrapper, final RewardDialog dialog) {
        super(dialog.getContext(), null, new Callback() {
            @Override
            public void onError(int code, String msg) {
                // A refused claim dismisses only the loading, so the dialog stays open.
                dialog.dismissLoading();
                CommonUtils.showToast(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(Object data) {
                // A successful claim closes the whole dialog before coinRequest runs.
                dialog.dismiss();
                Reward reward = (Reward) data;
                // The balance changes only when the response carries reward_coin. Otherwise the
                // old balance stays.
                if (reward != null && reward.getReward_coin() != null) {
                    UserManager.getInstance().money = reward.getReward_coin().getMy_money();
                }
                if (dialog.coinRequest != null) {
                    // Called even when the coins are null, always with dialog.btnIndex.
                    dialog.coinRequest.onItemClick(reward == null ? null : reward.getReward_coin(), dialog.btnIndex);
                }
            }
        });
        this.wrapper = wrapper;
    }
}
