package lib.applog.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: a counted event with its value and status.
 */
public class EventMetric extends BaseMetric {
    public final long value;
    public final String name;
    public final long count;
    public int status;

    public EventMetric(long value, String name, long count) {
        this.value = value;
        this.name = name;
        this.count = count;
    }

    public String getCategory() {
        return "event";
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void fillParams(JSONObject object) throws JSONException {
        object.put("count", count).put("status", status);
    }
}
