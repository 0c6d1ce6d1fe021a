package lib.apm.npth;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the queue key of events reported without one.
 */
public class EnsureDefaults {
    public static final Object defaultKey = "default";
}
