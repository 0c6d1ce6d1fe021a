package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import org.json.JSONObject;

/**
 * Observer of a report whose result nobody waits for.
 */
public class EmptyJsonCallback extends ApiObserver<JSONObject> {
    public EmptyJsonCallback(Context context) {
        super(context, null, null);
    }
}
