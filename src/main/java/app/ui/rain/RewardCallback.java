/*
 * Receives the AnswerDialog's coin result for an AnswerContainer. With a RewardCoin it shows an
 * AnswerRewardDialog with the amount and chains RewardDismissListener for the fly-to-balance step.
 * With null it posts money_changed and marks the answer right at once.
 */
package app.ui.rain;

import com.ixroria.optimize.guess.bean.RewardCoin;

import app.media.answer.MediaAnswerManager;
import app.net.service.ItemListener;
import app.ui.dialog.AnswerRewardDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * 领取奖励的回调
 */
public class RewardCallback implements ItemListener {
    public final AnswerContainer owner;

    public RewardCallback(AnswerContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Object reward, int index) {
        // The cast throws if the result is not a RewardCoin.
        RewardCoin coin = (RewardCoin) reward;
        if (coin != null) {
            AnswerRewardDialog rewardDialog = new AnswerRewardDialog(owner.getContext());
            rewardDialog.setOnDismissListener(new RewardDismissListener(this));
            rewardDialog.showReward(coin.getReward_coin());
        } else {
            EventBus.getDefault().post("money_changed");
            if (owner.listener != null) {
                ((MediaAnswerManager) owner.listener).answerRight();
            }
        }
    }
}
