package app.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * A set that only contains weak references.
 *
 */
public class WeakSet<E> implements Iterable<E> {

    /**
     * The backing map whose keys form the set.
     */
    public final WeakHashMap<E, Object> map = new WeakHashMap<E, Object>();

    /**
     * A shared placeholder value stored for every key in the map.
     */
    public final Object presentValue = new Object();

    /**
     * Add a value.
     *
     * @param e The value to add.
     */
    public void add(E e) {
        if (e == null) {
            this.map.size();
        } else {
            this.map.put(e, this.presentValue);
        }
    }

    /**
     * Remove a value.
     *
     * @param e The value to remove.
     */
    public void remove(E e) {
        if (e == null) {
            this.map.size();
        } else {
            this.map.remove(e);
        }
    }

    /**
     * Clear the map so it is empty.
     */
    public void clear() {
        this.map.clear();
    }

    /**
     * Determine whether this map contains a value.
     *
     * @param e The value to look for.
     *
     * @return <code>true</code> if <code>e</code> exists; otherwise
     *         <code>false</code>.
     */
    public boolean contains(E e) {
        // A key the garbage collector has already cleared is no longer contained.
        return this.map.containsKey(e);
    }

    /**
     * @return <code>true</code> if this set is empty.
     */
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    /**
     * @return An iterator over a snapshot of all elements in the map that
     *         have not been cleared.
     */
    @Override
    public Iterator<E> iterator() {
        // Elements are copied into a list as strong references, so none can vanish mid-iteration
        // and later changes to the set do not affect the iterator.
        ArrayList<E> list = new ArrayList<E>(this.map.size());
        for (E ref : this.map.keySet()) {
            // WeakHashMap permits a null key, and it is skipped here.
            if ( ref != null ) {
                list.add(ref);
            }
        }
        return list.iterator();
    }

    /**
     * Get the next value and remove it. If no value exists <code>null</code>
     * is returned.
     *
     * @return Some value still in the map, or <code>null</code>
     *         if none exists.
     */
    public E peek() {
        // The value returned is also removed from the set.
        if (this.map.size() == 0) {
            return null;
        }

        E value = null;
        // This takes the first non-null key in the map's iteration order, which is unspecified.
        for (E ref : this.map.keySet()) {
            if (ref != null) {
                value = ref;
                break;
            }
        }

        // If only a null key is left, value stays null and that key is removed.
        this.map.remove(value);
        return value;
    }

    /**
     * @return The number of values in the set.
     */
    public int size() {
        return this.map.size();
    }

}
