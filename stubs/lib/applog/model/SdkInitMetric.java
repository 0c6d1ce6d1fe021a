package lib.applog.model;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: how long the SDK took to start.
 */
public class SdkInitMetric extends BaseMetric {
    public final long duration;

    public SdkInitMetric(long duration) {
        this.duration = duration;
    }

    public String getCategory() {
        return "sdk_init";
    }

    public String getName() {
        return "sdk_init";
    }

    public Object getValue() {
        return duration;
    }
}
