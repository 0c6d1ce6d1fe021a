package lib.apm.npth.runtime;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the one worker thread.
 */
public class NpthThreads {
    private static NpthWorker worker;

    public static synchronized NpthWorker getWorker() {
        if (worker == null) {
            worker = new NpthWorker();
        }
        return worker;
    }
}
