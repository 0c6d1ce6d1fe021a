package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import org.json.JSONObject;

/**
 * Observer of a request whose data needs no handling; the text is what the request is about.
 */
public class JsonCallback extends ApiObserver<JSONObject> {
    public JsonCallback(Context context, String text, Callback callback) {
        // The text is not passed on, so this observer never shows a loading dialog.
        super(context, null, callback);
    }
}
