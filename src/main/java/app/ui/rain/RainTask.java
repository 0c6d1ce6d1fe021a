/*
 * Timer job that spawns one coin per run. Timer runs off the UI thread, so the job posts to the
 * container's handler. There it adds a RainCoin, gives it the container's start, end, duration and
 * a RainAnimationEndListener, and launches it.
 */
package app.ui.rain;

import android.graphics.Point;

import com.ixroria.optimize.guess.ui.widget.RainContainer;

import java.util.TimerTask;

/**
 * 执行生成和下落动画<br/>
 * 执行会在指定时间后启动
 */
public class RainTask extends TimerTask {
    public final RainContainer container;

    public RainTask(RainContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        RainContainer.handlerOf(container).post(new Runnable() {
            @Override
            public void run() {
                try {
                    RainCoin coin = new RainCoin(container.getContext());
                    container.addView(coin);
                    coin.setStartPosition(new Point(container.rainStart[0], container.rainStart[1]));
                    coin.setEndPosition(new Point(container.rainEnd[0], container.rainEnd[1]));
                    coin.setOnRainAnimationListener(new RainAnimationEndListener(container));
                    coin.setDuration(container.duration);
                    coin.startFlight();
                } catch (Throwable th) {
                    th.printStackTrace();
                    container.rainCount++;
                    container.stopRain();
                    if (container.rainCount >= container.maxCount) {
                        container.notifyAnimationEnd();
                    }
                }
            }
        });
    }
}
