/*
 * Narrow 60 dp treasure-box dialog. Its touch handler passes the fill flag and duration to the
 * inherited reward start, and its click handler just dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.widget.TouchContainer;

import app.ui.reward.RewardDialog;
import app.util.ScreenUtils;

/**
 * 宝箱领取对话框
 */
public class BoxDialog extends RewardDialog implements View.OnClickListener, TouchContainer.OnClickTouchListener {

    public BoxDialog(Context context) {
        super(context);
    }

    @Override
    public void onClickTouch(View view, boolean isFilled, long duration) {
        // Fill flag and hold time go straight to startReward.
        startReward(isFilled, duration);
    }

    @Override
    public void initView() {
        this.setDialogWidth(ScreenUtils.dpToPx(60));
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_box;
    }
}
