package lib.apm.npth.runtime;

import org.json.JSONObject;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the settings the server sent, read by path, and whether external files are uploaded.
 */
public class NpthSettings {
    public static JSONObject settings = new JSONObject();
    public static boolean externalFilesEnabled;

    /** The int at the path of object keys, or 0. */
    public static int getInt(String... path) {
        JSONObject node = settings;
        for (int i = 0; i < path.length - 1 && node != null; i++) {
            node = node.optJSONObject(path[i]);
        }
        return node == null ? 0 : node.optInt(path[path.length - 1]);
    }

    public static boolean isExternalFilesEnabled() {
        return externalFilesEnabled;
    }
}
