/*
 * A claim button label that counts down before it can be used. With a remaining time of 0 or less
 * it shows the ready colours and text at once. Otherwise, if enabled, it disables itself, switches
 * to the grey look and runs a CountDownTimer that writes the remaining seconds into the label each
 * second; on finish it restores the ready look and enables itself again.
 */
package com.ixroria.optimize.guess.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fronts.daybreak.mammoth.R;

public class ReceiveCountdown extends AppCompatTextView {
    public static final int initialState = 0;
    public CountDownTimer timer;

    public ReceiveCountdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(long fin) {
        // The threshold of 0 means that no wait is left.
        if (fin <= initialState) {
            setTextColor(Color.parseColor("#9C1A23"));
            setBackgroundResource(R.mipmap.ic_idlrr_khnm_answer_dialog_play_pvxcw_ciqzmx_true);
            setText("立即领取");
            return;
        }

        // A second call while a countdown is running finds the view disabled and is ignored.
        if (isEnabled()) {
            setEnabled(false);
            setTextColor(Color.parseColor("#666666"));
            setBackgroundResource(R.mipmap.ic_mpkgl_rgj_answer_dialog_play_pxb_uebsb_false);

            timer = new CountDownTimer(fin, 1000) {
                @Override
                public void onTick(long l) {
                    // Disabling again on each tick keeps the button unusable for the whole wait.
                    setEnabled(false);
                    // The remaining milliseconds are rounded up to whole seconds plus one: 4500
                    // shows 5, and 999 shows 1.
                    setText(String.format("立即领取 (%ss)", l / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    // The button becomes clickable again when the countdown finishes, or when the
                    // view is detached before it does.
                    setEnabled(true);
                    setTextColor(Color.parseColor("#9C1A23"));
                    setBackgroundResource(R.mipmap.ic_idlrr_khnm_answer_dialog_play_pvxcw_ciqzmx_true);
                    setText("立即领取");
                }
            };
            timer.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // The cancelled countdown never finishes, so the view is enabled again for the next one.
            setEnabled(true);
        }
    }
}
