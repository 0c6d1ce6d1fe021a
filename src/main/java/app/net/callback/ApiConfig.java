/*
 * Server host from the string config, plus the /api/ base URL built on it.
 */
package app.net.callback;

import app.util.AppUtils;

public interface ApiConfig {
    String       host    = AppUtils.getStrings().getHost();
    String       baseUrl = host + "/api/";
}
