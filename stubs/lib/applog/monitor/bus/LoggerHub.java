package lib.applog.monitor.bus;

import android.util.Log;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: the SDK's error log.
 */
public class LoggerHub {
    private static final LoggerHub GLOBAL = new LoggerHub();

    public static LoggerHub global() {
        return GLOBAL;
    }

    public void error(String message, Throwable e) {
        Log.e("AppLog", message, e);
    }
}
