package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

/**
 * Observer that shows a loading dialog with the text while the request runs.
 */
public class ProgressCallback<T> extends ApiObserver<T> {
    public ProgressCallback(Context context, String text, Callback callback) {
        // A null text, or a context that is not an activity, shows no dialog.
        super(context, text, callback);
    }
}
