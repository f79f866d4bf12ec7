package app.util2;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Provides an implementation of an object that behaves like a Set but instead
 * of doing its own management simply proxies all calls back to a backing Map.
 *
 */
public class MapKeySet<E> extends AbstractSet<E> {

    /**
     * The map that contains the key set.
     */
    public final Map<E, Boolean> map;

    /**
     * Buffers the key set.
     */
    public transient Set<E> keys;

    /**
     * Create a new map key set based on the specified map.
     *
     * @param map The map to use.
     */
    public MapKeySet(Map<E, Boolean> map) {
        this.map = map;
        // keys is the map's key-set view, so changes made through it, such as retainAll, change
        // the map too.
        this.keys = map.keySet();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractSet#add(java.lang.Object)
     */
    @Override
    public boolean add(E o) {
        // Every key maps to Boolean.TRUE, so a null previous value means the key was new.
        return map.put(o, Boolean.TRUE) == null;
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#clear()
     */
    @Override
    public void clear() {
        map.clear();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#contains(java.lang.Object)
     */
    @Override
    public boolean contains(Object o) {
        return keys.contains(o);
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#containsAll(java.util.Collection)
     */
    @Override
    public boolean containsAll(Collection< ? > c) {
        return keys.containsAll(c);
    }

    /* (non-Javadoc)
     * @see java.util.Set#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object arg0) {
        // Equality and hash follow the key view, so this set compares equal to any set holding the
        // same elements.
        return keys.equals(arg0);
    }

    /* (non-Javadoc)
     * @see java.util.Set#hashCode()
     */
    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#iterator()
     */
    @Override
    public Iterator<E> iterator() {
        return keys.iterator();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#remove(java.lang.Object)
     */
    @Override
    public boolean remove(Object o) {
        // A non-null removed value means the key was present.
        return this.map.remove(o) != null;
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#retainAll(java.util.Collection)
     */
    @Override
    public boolean retainAll(Collection< ? > c) {
        // Entries are removed from the backing map through the view.
        return keys.retainAll(c);
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#size()
     */
    @Override
    public int size() {
        return map.size();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#toArray()
     */
    @Override
    public Object[] toArray() {
        return keys.toArray();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#toString()
     */
    @Override
    public String toString() {
        return keys.toString();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#toArray(T[])
     */
    @Override
    public <T> T[] toArray(T[] a) {
        return keys.toArray(a);
    }

}
