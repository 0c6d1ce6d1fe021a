package lib.applog.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: an event with its app id, local id and fields.
 */
public class BaseEvent {
    private static long nextLocalId;

    public String appId;
    public long localId;
    public final JSONObject params = new JSONObject();

    public BaseEvent(String appId) {
        this.appId = appId;
        synchronized (BaseEvent.class) {
            localId = ++nextLocalId;
        }
    }

    public BaseEvent param(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        AppLogSupport.Utils.copyJson(params, json);
        return json;
    }
}
