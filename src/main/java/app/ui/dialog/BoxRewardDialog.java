/*
 * Full-screen coin animation in stages. showFrom shows the dialog, stores the fly-to point and
 * bounces the coin in. RainStartListener then starts the coin rain in rainContainer. When the rain
 * ends, the container calls onAnimationEnd here, which shrinks the coin away. CoinHideListener
 * then dismisses the dialog. targetPosition and rainContainer are the state shared with those
 * listeners.
 */
package app.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.widget.RainContainer;

import app.net.service.AnimationEndListener;
import app.ui.reward.RewardDialog;

/**
 * 宝箱奖励对话框，执行动画
 */
public class BoxRewardDialog extends RewardDialog implements AnimationEndListener {
    //雨滴容器执行下坠动画
    public RainContainer rainContainer;
    //下坠动画执行的最终位置
    public int[] targetPosition = null;

    public BoxRewardDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // rainContainer stays null when the rain never started, for example when showFrom got no
        // target.
        if (this.rainContainer != null) {
            this.rainContainer.stopRain();
            this.rainContainer.rainStart = null;
            this.rainContainer.rainEnd = null;
            this.rainContainer.removeAllViews();
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        applyFullScreen(0.0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_box_reward;
    }


    /**
     * 从当前位置显现金币，然后往指定位置移动
     */
    public void showFrom(int[] toLocation) {
        this.show();
        this.afterShow();
        // RainStartListener reads this when the enter animation ends and dismisses the dialog if
        // it is null.
        targetPosition = toLocation;
        //执行开始
        View to = findViewById(R.id.dg_coin);
        AnimatorSet inSet = new AnimatorSet();
        inSet.playTogether(ObjectAnimator.ofFloat(to, "scaleX", 0.0f, 1.0f).setDuration(660),
                ObjectAnimator.ofFloat(to, "scaleY", 0.0f, 1.0f).setDuration(660),
                ObjectAnimator.ofFloat(to, "alpha", 0.2f, 1.0f));
        // Scale runs 660 ms. The alpha animator has no duration set, so it uses the ObjectAnimator
        // default.
        inSet.setInterpolator(new BounceInterpolator());
        inSet.addListener(new RainStartListener(this, to));
        inSet.start();
    }

    @Override
    public void onAnimationEnd(View view) {
        View to = findViewById(R.id.dg_coin);
        AnimatorSet inSet = new AnimatorSet();
        inSet.playTogether(ObjectAnimator.ofFloat(to, "scaleX", 1.0f, 0.0f).setDuration(500),
                ObjectAnimator.ofFloat(to, "scaleY", 1.0f, 0.0f).setDuration(500),
                ObjectAnimator.ofFloat(to, "alpha", 1.0f, 0.0f));
        inSet.setInterpolator(new LinearInterpolator());
        inSet.addListener(new CoinHideListener(this, to));
        inSet.start();
    }
}
