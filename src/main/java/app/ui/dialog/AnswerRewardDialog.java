/*
 * Non-cancelable 132 dp dialog that shows a claimed amount, then runs a countdown on its receive
 * control, which dismisses the dialog when clicked. showReward is the entry point. It calls show()
 * first so the views can be found, then sets the amount text and starts the countdown.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.widget.ReceiveCountdown;

import java.util.Objects;

import app.core.UserManager;
import app.ui.reward.RewardDialog;
import app.util.AppUtils;
import app.util.ScreenUtils;

/**
 * 答题界面领取奖励显示
 */
public class AnswerRewardDialog extends RewardDialog implements View.OnClickListener {
    public AnswerRewardDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setDialogWidth(ScreenUtils.dpToPx(132));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_reward;
    }

    /**
     * 执行显示奖励的动画
     */
    public void showReward(String number) {
        this.show();
        //启动计时器，计时后关闭按钮显示获取可进行关闭
        TextView numberView = this.findViewById(R.id.dg_money);
        numberView.setText("+" + number);
        ReceiveCountdown receive = this.findViewById(R.id.dg_receive);
        Objects.requireNonNull(receive);
        String recordId = UserManager.getInstance().sessionId;
        try {
            // Treats sessionId as whole seconds, with 0 as the parse fallback, so "3" gives a 3000
            // ms countdown. Any throw while parsing or starting falls back to a zero-length
            // countdown.
            long interval = AppUtils.parseIntOrDefault(recordId, 0) * 1000L;
            receive.startCountdown(interval);
        } catch (Throwable th) {
            receive.startCountdown(0);
        }
        //启动计时执行关闭
        receive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }
}
