package lib.apm.npth.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: stack traces as text.
 */
public class StackUtils {
    public static String getStackTrace(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }

    public static void appendElement(StackTraceElement element, StringBuilder builder) {
        builder.append("\tat ").append(element).append('\n');
    }
}
