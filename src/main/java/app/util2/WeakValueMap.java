package app.util2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The {@link WeakValueMap} class is a replacement for the {@link java.util.WeakHashMap}
 * which fails to remove key-value pairs when the value of a key-value pair
 * 'maps' back to key. In that case the key is strongly reachable and the pair
 * is never removed.
 *
 * In order to prevent that the WeakValueMap class only holds the values weakly
 * that are put into the map. When a value is not strongly reachable anymore it
 * is removed from the map.
 *
 */
public class WeakValueMap<K, V> {

    /**
     * The backing map that stores the key-value pairs of this {@link WeakValueMap}.
     */
    public final HashMap<K, WeakEntry<K, V>> map = new HashMap<K, WeakEntry<K, V>>();

    /**
     * Reference queue for cleared weak references.
     */
    public final ReferenceQueue<V> queue = new ReferenceQueue<V>();

    /**
     * Removes all of the elements from this map. The map will be empty after
     * this call returns.
     *
     * @see java.util.Map#clear()
     */
    public void clear() {
        // This drains references still queued from the removed entries; with the map empty, none
        // of them removes anything.
        this.map.clear();
        expungeStaleEntries();
    }

    /**
     * Returns the value to which the specified key is mapped. If this map does
     * not contain the specified key or if the value associated with the
     * specified key has been garbage collected, null is returned.
     *
     * @see java.util.Map#get(java.lang.Object)
     */
    public V get(K key) {
        // Entries whose values were collected are dropped before the lookup.
        expungeStaleEntries();

        // put never stores a null key, so looking up null always finds nothing.
        if (key == null) return null;
        WeakEntry<K, V> weakEntry = this.map.get(key);
        // The value may be cleared but not yet queued, so this can still return null.
        if (weakEntry != null) return weakEntry.get();

        return null;
    }

    /**
     * Returns true if this map contains no elements.
     *
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty() {
        expungeStaleEntries();
        return this.map.isEmpty();
    }

    /**
     * Checks the queue for weak references that have been cleared. Stale
     * entries are removed from the underlying map and cleaned up.
     */
    public final void expungeStaleEntries() {
        // Only WeakEntry objects are registered with this queue, so the cast holds.
        for (Object reference; (reference = this.queue.poll()) != null; ) {
            if (!this.map.isEmpty()) {
                @SuppressWarnings("unchecked")
                WeakEntry<K, V> weakEntry = (WeakEntry<K, V>) reference;
                // The entry holds its key strongly so that this removal is possible; a key that put
                // has since mapped to a new entry keeps it.
                this.map.remove(weakEntry.key, weakEntry);
            }
        }
    }

    /**
     * Maps the specified key to the specified value.
     *
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    public void put(K key, V value) {
        // Null keys and null values are ignored without any error.
        if (key == null || value == null) {
            return;
        }
        // The old entry is dropped before its replacement is created.
        this.map.remove(key);
        expungeStaleEntries();
        WeakEntry<K, V> weakEntry = new WeakEntry<K, V>(key, value, this.queue);
        this.map.put(key, weakEntry);
    }

    /**
     * Removes the key and value for the specified key from the internal map.
     */
    public void remove(K key) {
        expungeStaleEntries();

        if (key == null) return;
        this.map.remove(key);
    }

    /**
     * Returns the number of elements in this map.
     *
     * @see java.util.Map#size()
     */
    public int size() {
        expungeStaleEntries();
        return this.map.size();
    }

    /**
     * A weak key-value entry, which behaves like a {@link java.util.Map.Entry} except
     * that it has a weak value but a strong key.
     *
     */
    public static final class WeakEntry<K, V> extends WeakReference<V> {

        /**
         * The key inside a weak entry is always strongly reachable so that the
         * entry can be removed from the underlying map once the value is cleared.
         */
        public final K key;

        /**
         * Constructs a new {@link WeakEntry} which stores the specified key-value
         * pair in a {@link WeakReference} objects which will be automatically
         * weakly reachable if they are not strongly reachable anymore.
         *
         * @param key The key used to store the value.
         * @param value The new value to store into the weak reference.
         * @param queue The queue to put the cleared values into for further
         *            processing.
         */
        public WeakEntry(K key, V value, ReferenceQueue<V> queue) {
            // Registering with the queue is what lets expungeStaleEntries find this entry after
            // its value is collected.
            super(value, queue);
            this.key = key;
        }

    }

}
