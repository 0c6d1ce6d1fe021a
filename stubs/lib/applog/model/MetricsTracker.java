package lib.applog.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: keeps the metrics tracked, in order.
 */
public class MetricsTracker {
    public final List<BaseMetric> tracked = new CopyOnWriteArrayList<>();

    public void track(BaseMetric metric) {
        tracked.add(metric);
    }
}
