package lib.apm.npth.entity;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the line where an exception was thrown, in the class the key names when it is a class.
 */
public class LineNumbers {
    public static int resolve(Object key, Throwable throwable, StackTraceElement[] stackTrace) {
        if (key instanceof Class) {
            for (StackTraceElement element : stackTrace) {
                if (element.getClassName().equals(((Class<?>) key).getName())) {
                    return element.getLineNumber();
                }
            }
        }
        return stackTrace.length == 0 ? -1 : stackTrace[0].getLineNumber();
    }
}
