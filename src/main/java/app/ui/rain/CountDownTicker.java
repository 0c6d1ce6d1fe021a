/*
 * Drives an AnswerCountDown. On each tick the view is disabled and its label shows whole seconds
 * left. On finish the view is re-enabled and the label hidden.
 */
package app.ui.rain;

import android.os.CountDownTimer;
import android.view.View;

import com.ixroria.optimize.guess.ui.widget.AnswerCountDown;

/**
 * 倒计时执行
 */
public class CountDownTicker extends CountDownTimer {
    //倒计时视图
    public final AnswerCountDown countdown;

    /**
     * 倒计时执行
     *
     * @param millisInFuture    未来指定时间内
     * @param countDownInterval 进行时的推进间隔
     */
    public CountDownTicker(AnswerCountDown view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        countdown = view;
    }

    @Override
    public void onFinish() {
        countdown.setEnabled(true);
        countdown.countdownView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdown.setEnabled(false);
        // Integer division truncates, so 2999 ms shows "2S".
        countdown.countdownView.setText(String.format("%sS", millisUntilFinished / 1000));
    }
}
