package app.log.base.debug;

import android.util.Log;

/**
 * Logs an error that the caller has handled; it never throws itself.
 */
public class SafeLogger {
    public static void error(String message, Throwable e) {
        // Throwable is caught so that logging one failure can never raise a second one.
        try {
            Log.e("SafeLogger", message, e);
        } catch (Throwable ignored) {
        }
    }
}
