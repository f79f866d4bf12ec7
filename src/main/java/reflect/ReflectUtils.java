package reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls methods by name where the static type of the target does not declare them. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * Calls the public no-argument method of that name on the target and returns its result.
     *
     * @throws IllegalArgumentException if the target has no such method
     */
    public static Object invoke(Object target, String methodName) {
        try {
            // getMethod finds only public methods, inherited ones included. A non-public method,
            // or one that takes arguments, ends in IllegalArgumentException.
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot call " + methodName + " on " + target.getClass().getName(), e);
        } catch (InvocationTargetException e) {
            // The called method's own exception is passed on: runtime exceptions unchanged,
            // checked ones wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
