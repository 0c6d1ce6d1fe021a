/*
 * Handles each falling coin's landing. The coin is removed from its parent and counted on the
 * container. When the count reaches maxCount, the rain stops, and 500 ms later, on the container's
 * handler, the whole rain is reported finished.
 */
package app.ui.rain;

import android.view.View;
import android.view.ViewGroup;

import com.ixroria.optimize.guess.ui.widget.RainContainer;

import app.net.service.AnimationEndListener;

/**
 * 金币下落动画结束监听器
 */
public class RainAnimationEndListener implements AnimationEndListener {
    public final RainContainer rainContainer;

    public RainAnimationEndListener(RainContainer rainContainer) {
        this.rainContainer = rainContainer;
    }

    @Override
    public void onAnimationEnd(View view) {
        try {
            //视图消失
            if (view.getParent() != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        //判断是否终结
        if (++rainContainer.rainCount >= rainContainer.maxCount) {
            rainContainer.stopRain();
            //执行完毕延time后结束
            RainContainer.handlerOf(rainContainer).postDelayed(new Runnable() {
                @Override
                public void run() {
                    rainContainer.notifyAnimationEnd();
                }
            }, 500L);
        }
    }
}
