package lib.apm.npth.entity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: a crash report's body, which holds its JSON.
 */
public class CrashBody {
    public JSONObject json = new JSONObject();

    public static CrashBody create(long crashTime, Context context, String stack) {
        CrashBody body = new CrashBody();
        body.put("crash_time", crashTime);
        body.put("data", stack);
        body.put("package", context == null ? "" : context.getPackageName());
        return body;
    }

    public CrashBody put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Copies source into target; objects present in both are merged key by key. */
    public static void merge(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.opt(key);
            Object existing = target.opt(key);
            if (value instanceof JSONObject && existing instanceof JSONObject) {
                merge((JSONObject) existing, (JSONObject) value);
            } else {
                target.put(key, value);
            }
        }
    }

    /** Puts key=value into the object named outer inside json, creating it when missing. */
    public static void putNested(JSONObject json, String outer, String key, Object value) {
        if (json == null) {
            return;
        }
        try {
            JSONObject inner = json.optJSONObject(outer);
            if (inner == null) {
                inner = new JSONObject();
                json.put(outer, inner);
            }
            inner.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void putAll(JSONObject json, Map<? extends String, ? extends String> values) {
        try {
            for (Map.Entry<? extends String, ? extends String> entry : values.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
