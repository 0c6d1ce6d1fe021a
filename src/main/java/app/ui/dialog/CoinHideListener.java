/*
 * Final step of the box reward sequence: when the coin's shrink animation completes, the coin view
 * is hidden and the owning BoxRewardDialog is dismissed, which also tears down its rain.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 金币消失动画监听，执行整个对话框消失
 */
public class CoinHideListener extends AnimatorListenerAdapter {

    public final BoxRewardDialog dialog;
    public final View view;

    public CoinHideListener(BoxRewardDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
