package lib.apm.npth.reflect;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: calls a static method by name through reflection, caching the method found.
 */
public class JavaCalls {
    public static final Map<String, Method> cache = new ConcurrentHashMap<>();

    public static Object callMethod(Class<?> type, String name, Object... args) throws Exception {
        String key = type.getName() + "#" + name + "/" + args.length;
        Method method = cache.get(key);
        if (method == null) {
            for (Method candidate : type.getDeclaredMethods()) {
                if (candidate.getName().equals(name) && candidate.getParameterTypes().length == args.length) {
                    method = candidate;
                    break;
                }
            }
            if (method == null) {
                throw new NoSuchMethodException(key);
            }
            method.setAccessible(true);
            cache.put(key, method);
        }
        return method.invoke(null, args);
    }
}
