/*
 * Gives a null-safe emptiness check for lists: a null list counts as empty, just like a list of
 * size zero.
 */
package app.util;

import java.util.List;

/**
 * 集合的一些常用的方法。
 *
 */
public class ListUtils {

    public static boolean isListEmpty(List mList) {
        if (mList == null  ||mList.size() <=0 ) {
            return true;
        }
        return false;
    }

}
