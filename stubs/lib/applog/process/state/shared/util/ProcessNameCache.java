package lib.applog.process.state.shared.util;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: the process name once known.
 */
public class ProcessNameCache {
    public static String processName;
}
