/*
 * A frame layout that holds the state for a timed rain of child views: a running count, a maximum,
 * start and end position arrays, a java.util.Timer with its task, a duration, and a Handler for
 * posting work back to the thread that built the view. stopRain cancels the timer and the task,
 * clears pending handler posts and resets the count. notifyAnimationEnd reports to the registered
 * listener.
 */
package com.ixroria.optimize.guess.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.net.service.AnimationEndListener;

import java.util.Timer;
import java.util.TimerTask;

public class RainContainer extends FrameLayout {
    public int rainCount = 0;
    public int maxCount = 10;
    public int[] rainStart = null;
    public int[] rainEnd = null;
    public Timer rainTimer = null;
    public TimerTask rainTask = null;
    public long duration = 1000;

    public Handler viewHandler;

    /**
     * The container's view handler, for the rain tasks that post to it.
     */
    public static Handler handlerOf(RainContainer container) {
        // If the handler has been cleared, it is created again lazily on the calling thread's
        // looper.
        return container.getViewHandler();
    }

    private Handler getViewHandler() {
        if (viewHandler == null) {
            viewHandler = new Handler(Looper.myLooper());
        }
        return viewHandler;
    }

    public AnimationEndListener rainListener;

    public RainContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The handler binds to the looper of the constructing thread, which is the UI thread when
        // the view is inflated.
        viewHandler = new Handler(Looper.myLooper());
    }

    public final void notifyAnimationEnd() {
        if (rainListener != null) rainListener.onAnimationEnd(this);
    }

    public final void stopRain() {
        // A cancelled Timer cannot schedule again, so both references are nulled below and a later
        // start has to create new ones; removeCallbacksAndMessages(null) drops every pending post.
        if (rainTask != null) rainTask.cancel();
        if (rainTimer != null) rainTimer.cancel();
        if (viewHandler != null) viewHandler.removeCallbacksAndMessages(null);
        rainTask = null;
        rainTimer = null;
        rainCount = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the timers stop, the rain positions are dropped and the children are
        // removed, so the next attach starts empty.
        stopRain();
        rainStart = null;
        rainEnd = null;
        removeAllViews();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnRainAnimationListener(AnimationEndListener listener) {
        rainListener = listener;
    }
}
