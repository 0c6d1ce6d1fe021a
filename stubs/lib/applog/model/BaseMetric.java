package lib.applog.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: a metric: its category, name and value, and its own params.
 */
public abstract class BaseMetric {
    public abstract String getCategory();

    public abstract String getName();

    public abstract Object getValue();

    public void fillParams(JSONObject object) throws JSONException {
    }
}
