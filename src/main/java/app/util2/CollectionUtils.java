package app.util2;

import java.util.Collection;

import reflect.ReflectUtils;

/**
 * This utility class can be added to other utility classes to get some commonly needed "not
 * provided" behavior.
 */
public class CollectionUtils {

    /**
     * Invokes the {@code clear} method on the given object.
     *
     * @param objectToClear The object to clear.
     */
    public static void clearReflectively(Object objectToClear) {
        ReflectUtils.invoke(objectToClear, "clear");
    }

    /**
     * Returns <code>true</code> if the specified collection is <code>null</code> or if no items are
     * present in it.
     *
     * @param collection Collection which should be checked
     * @return <code>true</code> if collection is <code>null</code> or if collection is empty;
     *         otherwise <code>false</code>
     */
    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        // The null check short-circuits, so isEmpty is never called on null.
        return collection == null || collection.isEmpty();
    }
}
