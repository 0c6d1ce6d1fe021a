/*
 * After the reward dialog closes, shows a box reward dialog starting from the on-screen position
 * of the coin icon. When that box dialog closes, the countdown at the listener's index restarts
 * with the coin's ad wait time and a "money_changed" post refreshes the balance.
 */
package app.ui.mine;

import android.content.DialogInterface;

import common.util.CommonUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.RewardCoin;

import app.ui.dialog.BoxRewardDialog;

import org.greenrobot.eventbus.EventBus;

public class RewardDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ReceiveClickListener callback;
    public final RewardCoin coin;

    public RewardDialogDismissListener(ReceiveClickListener callback, RewardCoin coin) {
        this.callback = callback;
        this.coin = coin;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // getLocationOnScreen writes x into slot 0 and y into slot 1, which showFrom uses as the
        // origin.
        final int[] positions = new int[2];
        callback.fragment.getView().findViewById(R.id.ic_coin).getLocationOnScreen(positions);
        BoxRewardDialog boxDialog = new BoxRewardDialog(callback.fragment.getContext());
        boxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.fragment.countDowns[callback.index].startCountdown(coin.getAd_wait_time());
                EventBus.getDefault().post("money_changed");
                // Passes the activity and a 500 millisecond delay to CommonUtils.delay.
                CommonUtils.delay(callback.fragment.getActivity(), 500L);
            }
        });
        boxDialog.showFrom(positions);
    }
}
