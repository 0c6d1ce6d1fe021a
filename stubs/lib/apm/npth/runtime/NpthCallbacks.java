package lib.apm.npth.runtime;

import com.apm.insight.CrashInfoCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the registered crash info callbacks.
 */
public class NpthCallbacks {
    public static final NpthCallbacks instance = new NpthCallbacks();

    public final List<CrashInfoCallback> crashInfoCallbacks = new CopyOnWriteArrayList<>();
}
