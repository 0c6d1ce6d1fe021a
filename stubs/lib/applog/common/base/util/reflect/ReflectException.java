package lib.applog.common.base.util.reflect;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: a reflective call that failed.
 */
public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
