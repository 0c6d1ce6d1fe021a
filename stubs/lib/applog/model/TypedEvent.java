package lib.applog.model;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: an event whose kind is named by eventType.
 */
public class TypedEvent extends BaseEvent {
    public String eventType;

    public TypedEvent(String appId, String eventType) {
        super(appId);
        this.eventType = eventType;
    }
}
