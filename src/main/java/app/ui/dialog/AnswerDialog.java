/*
 * Coin-claim dialog laid out at 0.7 full screen: a touch on the receive container starts the
 * inherited reward flow, and the close button only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.widget.TouchContainer;

import app.ui.reward.RewardDialog;

/**
 * 给金币进行领取
 */
public class AnswerDialog extends RewardDialog implements View.OnClickListener, TouchContainer.OnClickTouchListener {

    public AnswerDialog(Context context) {
        super(context);
    }

    @Override
    public void onClickTouch(View view, boolean isFilled, long duration) {
        // The container's fill flag and hold time go unchanged to the base class's startReward.
        startReward(isFilled, duration);
    }

    @Override
    public void initView() {
        applyFullScreen(0.7f);
        // Sets the inherited button index to -1 before the listeners are attached.
        btnIndex = -1;
        findViewById(R.id.dg_close).setOnClickListener(this);
        TouchContainer receive = findViewById(R.id.dg_receive);
        receive.setOnClickTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer;
    }
}
