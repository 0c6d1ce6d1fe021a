package lib.applog.model;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: one kind of event (see BaseEvent).
 */
public class ProfileEvent extends BaseEvent {
    public ProfileEvent(String appId) {
        super(appId);
    }
}
