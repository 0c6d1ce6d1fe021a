package lib.applog.common.base.util.reflect;

import java.lang.reflect.Method;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: calls a no-argument static method of a class; the result is in value.
 */
public class Reflector {
    public final Class<?> type;
    public Object value;

    public Reflector(Class<?> type) {
        this.type = type;
    }

    public Reflector call(String name) {
        try {
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            Reflector result = new Reflector(type);
            result.value = method.invoke(null);
            return result;
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }
}
