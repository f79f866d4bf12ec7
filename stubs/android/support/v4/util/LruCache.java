/*
 * Stand-in for the support library's LruCache (com.android.support:support-compat, left out of the
 * build because its resources clash with androidx): android-priority-jobqueue's SQLite queue
 * caches its queries in one. It hands on to the platform's android.util.LruCache.
 */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
