package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import org.json.JSONObject;

/**
 * Observer that shows the loading text while the request runs.
 */
public class SafeJsonCallback extends ApiObserver<JSONObject> {
    public SafeJsonCallback(Context context, String text, Callback callback) {
        super(context, text, callback);
    }
}
