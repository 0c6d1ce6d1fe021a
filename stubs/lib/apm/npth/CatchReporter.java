package lib.apm.npth;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: keeps each error the SDK caught about itself, by tag.
 */
public class CatchReporter {
    public static final CatchReporter instance = new CatchReporter();

    public final List<String> reported = new CopyOnWriteArrayList<>();

    public void report(String tag, Throwable e) {
        reported.add(tag + ": " + e);
        Log.w(tag, "caught", e);
    }
}
