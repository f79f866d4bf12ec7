package support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;

/**
 * An object that answers reflective calls made on a proxy in its own way.
 */
public interface InvocationHandlerProxy {
    /**
     * proxy is the object the call was made on; method and args describe that call.
     */
    Object dispatch(Method method, Object proxy, Object[] args)
            throws IllegalAccessException, InvocationTargetException, SQLException;
}
