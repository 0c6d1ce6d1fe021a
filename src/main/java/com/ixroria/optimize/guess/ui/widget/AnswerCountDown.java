/*
 * A tappable box that runs a per-second countdown and, when tapped, opens a reward dialog for its
 * own slot. startCountdown turns the view off while a CountDownTicker runs. onClick casts the
 * receive listener to AnswerFragment and builds a BoxDialog bound to that fragment and to this
 * box's index. If building or showing the dialog throws, it restarts the fragment's countdown for
 * the same index and posts a "money_changed" event on the default EventBus. setIndex must be
 * called before a tap, and onDetachedFromWindow cancels any running timer.
 */
package com.ixroria.optimize.guess.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import common.util.CommonUtils;
import app.ui.mine.AnswerFragment;
import app.ui.mine.ReceiveClickListener;
import app.ui.dialog.BoxDialog;
import app.ui.rain.CountDownTicker;
import app.util.AppUtils;

import com.fronts.daybreak.mammoth.R;

import org.greenrobot.eventbus.EventBus;

public class AnswerCountDown extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Position of this box in the fragment's countDowns array, used both by the dialog's listener
     * and by the fallback restart in onClick.
     */
    public int index;
    public OnReceiveListener receiveListener;
    public TextView countdownView;
    public CountDownTimer timer;

    public void setIndex(int index) {
        this.index = index;
    }

    public AnswerCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_answer_box, this);
        setOnClickListener(this);
    }

    public void startCountdown(String fin) {
        // A missing or unparsable value falls back to 60 seconds, so "30" gives 30000 ms and "abc"
        // gives 60000 ms.
        long ms = AppUtils.parseIntOrDefault(fin, 60) * 1000L;
        // Only an enabled view starts a ticker, and it disables itself just below, so a second
        // call during a countdown does nothing; a disabled view also does not fire its click
        // listener.
        if (isEnabled()) {
            // The countdown text view is looked up once, on first start, and reused afterwards.
            if (countdownView == null) countdownView = findViewById(R.id.tv_countdown);
            countdownView.setVisibility(View.VISIBLE);
            setEnabled(false);

            timer = new CountDownTicker(this, ms, 1000);
            timer.start();
        }
    }

    public interface OnReceiveListener {
    }

    public void setOnReceiveListener(OnReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    @Override
    public void onClick(View v) {
        if (receiveListener != null) {
            // The index is copied before the dialog is built, so the dialog and the fallback use
            // this box's slot.
            int index = this.index;
            AnswerFragment fragment = (AnswerFragment) receiveListener;
            try {
                BoxDialog dialog = new BoxDialog(fragment.getContext());
                dialog.coinRequest = new ReceiveClickListener(fragment, index);
                dialog.show();
                // The view lookups come after show(), because the dialog's onCreate has run by
                // then.
                dialog.btnIndex = index;
                dialog.findViewById(R.id.dg_close).setOnClickListener(dialog);
                ((TouchContainer) dialog.findViewById(R.id.dg_receive)).setOnClickTouchListener(dialog);
                CommonUtils.delay(fragment.getActivity(), 500L);
            } catch (Throwable e) {
                e.printStackTrace();
                // the dialog could not be shown: restart this box's countdown instead
                fragment.countDowns[index].startCountdown("60");
                EventBus.getDefault().post("money_changed");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

}
