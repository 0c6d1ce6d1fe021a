/*
 * A frame layout that reports taps together with how long the finger was down and whether any
 * touch event arrived with flags set. onTouch timestamps DOWN and UP or CANCEL and then passes the
 * event to a GestureDetector. On a single tap up, the detector's listener calls the
 * OnClickTouchListener with those two values.
 */
package com.ixroria.optimize.guess.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TouchContainer extends FrameLayout implements View.OnTouchListener {
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    public GestureDetector detector = new GestureDetector(getContext(), new TapGestureListener());
    public long downTime;
    public long touchDuration;
    public OnClickTouchListener clickTouchListener;

    public boolean filtered;

    public TouchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        // Any nonzero flag, such as the window-obscured flag, marks the container, and nothing
        // resets it, so it stays true for the life of the view.
        if (event.getFlags() != 0) {
            filtered = true;
        }
        return super.onFilterTouchEventForSecurity(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This runs before the detector sees the UP event, so onSingleTapUp reports this
                // gesture's time; a down at 1000 ms and an up at 1120 ms gives 120.
                touchDuration = System.currentTimeMillis() - downTime;
                break;
        }
        return detector != null && detector.onTouchEvent(event);
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for DOWN makes onTouch return true, so the view receives the rest of
            // the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickTouchListener != null) {
                clickTouchListener.onClickTouch(TouchContainer.this, filtered, touchDuration);
            }
            return super.onSingleTapUp(e);
        }
    }

    public interface OnClickTouchListener {
        void onClickTouch(View container, boolean filtered, long touchDuration);
    }

    public void setOnClickTouchListener(OnClickTouchListener clickTouchListener) {
        this.clickTouchListener = clickTouchListener;
    }
}
