package lib.applog.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: one network request: its path, time, and success or error.
 */
public class NetworkMetric extends BaseMetric {
    public long duration;
    public String path;
    public int success;
    public int errorCode;
    public String errorMessage;

    public String getCategory() {
        return "network_service";
    }

    public String getName() {
        return path;
    }

    public Object getValue() {
        return duration;
    }

    @Override
    public void fillParams(JSONObject object) throws JSONException {
        object.put("success", success).put("error_code", errorCode).put("error_message", errorMessage);
    }
}
