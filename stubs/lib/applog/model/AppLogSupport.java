package lib.applog.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: small helpers.
 */
public class AppLogSupport {
    public static class Utils {
        public static boolean isEmpty(String text) {
            return text == null || text.isEmpty();
        }

        public static void copyJson(JSONObject source, JSONObject target) {
            try {
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    target.put(key, source.opt(key));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
