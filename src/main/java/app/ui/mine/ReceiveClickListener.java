/*
 * Handles a reward-claim result for the countdown at index. A non-null coin shows the reward
 * dialog, whose dismissal chains into RewardDialogDismissListener; a null coin restarts that
 * countdown with null and posts "money_changed" to refresh the balance.
 */
package app.ui.mine;

import app.net.service.ItemListener;
import app.ui.dialog.AnswerRewardDialog;

import com.ixroria.optimize.guess.bean.RewardCoin;

import org.greenrobot.eventbus.EventBus;

public class ReceiveClickListener implements ItemListener {
    public final AnswerFragment fragment;
    public final int index;

    public ReceiveClickListener(AnswerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onItemClick(Object t, int position) {
        RewardCoin coin = (RewardCoin) t;
        if (coin != null) {
            AnswerRewardDialog dialog = new AnswerRewardDialog(fragment.getContext());
            dialog.setOnDismissListener(new RewardDialogDismissListener(this, coin));
            dialog.showReward(coin.getReward_coin());
        } else {
            fragment.countDowns[index].startCountdown(null);
            EventBus.getDefault().post("money_changed");
        }
    }
}
