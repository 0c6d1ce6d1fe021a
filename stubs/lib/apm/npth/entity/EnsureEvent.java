package lib.apm.npth.entity;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: a caught exception reported as an event.
 */
public class EnsureEvent extends CrashBody {
    public static EnsureEvent create(StackTraceElement element, String stack, String message, String threadName,
            boolean isCore, String extraInfo, String ensureType) {
        EnsureEvent event = new EnsureEvent();
        event.put("event_type", "exception");
        event.put("crash_time", System.currentTimeMillis());
        event.put("class_ref", element.getClassName());
        event.put("method", element.getMethodName());
        event.put("line_num", element.getLineNumber());
        event.put("stack", stack);
        event.put("message", message);
        event.put("crash_thread_name", threadName);
        event.put("is_core", isCore ? 1 : 0);
        event.put("ensure_type", ensureType);
        event.put("extra_info", extraInfo);
        return event;
    }
}
