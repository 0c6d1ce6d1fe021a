/*
 * Reacts to the feedback submission result: success shows a confirmation tip and finishes the
 * feedback activity, while an error only toasts the server's message and leaves the screen open
 * for another try.
 */
package app.ui.mine;

import android.widget.Toast;

import app.net.callback.Callback;
import app.util.AppUtils;

import common.util.CommonUtils;

import com.ixroria.optimize.guess.ui.FeedbackActivity;

public class FeedbackResultCallback implements Callback {
    public final FeedbackActivity activity;

    public FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        CommonUtils.showToast(AppUtils.getStrings().getFeed_tips2(), Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        CommonUtils.showToast(message, Toast.LENGTH_SHORT);
    }

}
