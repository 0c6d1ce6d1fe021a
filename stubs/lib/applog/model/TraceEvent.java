package lib.applog.model;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: one kind of event (see BaseEvent).
 */
public class TraceEvent extends BaseEvent {
    public TraceEvent(String appId) {
        super(appId);
    }
}
