/*
 * Handles the two clickable areas of the feedback screen: the type row opens a type list for a
 * result, and the submit button validates and sends the feedback. Content and type are read from
 * fields on the activity, and the server reply goes to FeedbackResultCallback, which closes the
 * activity on success.
 */
package app.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.net.callback2.ProgressCallback;
import app.net.service.ApiService;
import app.util.AppUtils;

import common.util.CommonUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.FeedListActivity;
import com.ixroria.optimize.guess.ui.FeedbackActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.type_ly) {
            // Request code 1 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(new Intent(activity.getContext(), FeedListActivity.class), 1);
        } else if (v.getId() == R.id.feed_submit) {

            // Content is checked before type, so with both empty only the content tip appears;
            // nothing is sent until both are non-empty.
            if (TextUtils.isEmpty(activity.content)) {
                CommonUtils.showToast(AppUtils.getStrings().getFeed_tips1(), Toast.LENGTH_LONG);
            } else if (TextUtils.isEmpty(activity.selectedType)) {
                CommonUtils.showToast(AppUtils.getStrings().getFeed_title(), Toast.LENGTH_LONG);
            } else {
                // Sent on the IO scheduler and delivered on the main thread; ProgressCallback
                // receives a progress message and the result callback.
                CommonUtils.getRetrofit().create(ApiService.class).submitFeedback(activity.content, activity.selectedType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressCallback<JSONObject>(activity.getContext(), "\u63d0\u4ea4\u4e2d\u2026", new FeedbackResultCallback(activity)));
            }
        }
    }
}
