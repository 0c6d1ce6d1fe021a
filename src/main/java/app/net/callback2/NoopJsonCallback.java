package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import org.json.JSONObject;

/**
 * Observer of a report whose result nobody waits for.
 */
public class NoopJsonCallback extends ApiObserver<JSONObject> {
    public NoopJsonCallback(Context context) {
        // With no text and no callback, no dialog shows and results are dropped.
        super(context, null, null);
    }
}
