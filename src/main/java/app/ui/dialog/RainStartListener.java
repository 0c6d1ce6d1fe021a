/*
 * Links the coin's enter animation to the coin rain. When the animation ends, this listener
 * measures the coin on screen, derives a start point near it and an end point 6 dp inside the
 * target, and arms the dialog's RainContainer with those points and the dialog as listener. It
 * then schedules a RainTask every 100 ms on a new Timer.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.widget.RainContainer;

import java.util.Timer;

import app.ui.rain.RainTask;
import app.util.ScreenUtils;

/**
 * 金币出现动画监听器，启动金币雨动画
 */
public class RainStartListener extends AnimatorListenerAdapter {
    public final BoxRewardDialog dialog;
    public final View view;

    public RainStartListener(BoxRewardDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // With no target there is nowhere to fly, so the whole dialog is dismissed instead.
        if (dialog.targetPosition == null) {
            dialog.dismiss();
            return;
        }
        //获取定位位置
        View view = dialog.findViewById(R.id.dg_coin);
        int[] location = new int[2];
        int width = view.getMeasuredWidth();
        view.getLocationOnScreen(location);
        //启动雨滴显现
        dialog.rainContainer = dialog.findViewById(R.id.rain_container);
        // Start is the coin's centre by width, moved by fixed dp offsets. For example, with x 200,
        // width 100 and 35 dp worth 105 px, startX is 200 + 50 - 105 = 145. The Y offset also uses
        // width.
        int startX = location[0] + width / 2 - ScreenUtils.dpToPx(35);
        int startY = location[1] + width / 2 - ScreenUtils.dpToPx(44);
        int margin = ScreenUtils.dpToPx(6);
        dialog.rainContainer.setOnRainAnimationListener(dialog);
        RainContainer container = dialog.rainContainer;
        int[] start = {startX, startY};
        int[] end = new int[2];
        int[] target = dialog.targetPosition;
        end[0] = target[0] + margin;
        end[1] = target[1] + margin;
        // Any earlier rain is stopped and the landed count reset before the new points are stored.
        container.stopRain();
        container.rainCount = 0;
        container.rainStart = start;
        container.rainEnd = end;
        Log.d("Logger", "startRainAmiTask-->startX:" + container.rainStart[0] + ",startY:" + container.rainStart[1]
                + ",endX:" + container.rainEnd[0] + ",endY:" + container.rainEnd[1]);
        container.rainTask = new RainTask(container);
        (container.rainTimer = new Timer()).schedule(container.rainTask, 0L, 100L);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.view.setVisibility(View.VISIBLE);
    }
}
