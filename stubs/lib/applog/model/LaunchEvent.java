package lib.applog.model;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: one kind of event (see BaseEvent).
 */
public class LaunchEvent extends BaseEvent {
    public LaunchEvent(String appId) {
        super(appId);
    }
}
