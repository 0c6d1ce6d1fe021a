package lib.applog.common.base.util;

import android.util.Log;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: the SDK's logger.
 */
public class LogProxy {
    public static Logger logger = new Logger();

    public static class Logger {
        public int level = Log.DEBUG;

        public boolean isLoggable(int priority) {
            return priority >= level;
        }

        public void logD(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
