package lib.applog.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: how long one API call took.
 */
public class ApiUsageMetric extends BaseMetric {
    public final String api;
    public final long duration;

    public ApiUsageMetric(String api, long duration) {
        this.api = api;
        this.duration = duration;
    }

    public String getCategory() {
        return "api_usage";
    }

    public String getName() {
        return api;
    }

    public Object getValue() {
        return duration;
    }

    @Override
    public void fillParams(JSONObject object) throws JSONException {
        object.put("api_name", api);
    }
}
