package app.util2;

import java.lang.ref.WeakReference;

/**
 * A weak reference that caches the referent's hash code, so the hash stays
 * stable after the referent is cleared.
 *
 */
public class HashedWeakReference<T> extends WeakReference<T> {

    /**
     * The hash.
     */
    public int hash;

    /**
     * Create a new weak hashed reference.
     *
     * @param referent The object to keep the reference to.
     */
    public HashedWeakReference(T referent) {
        super(referent);
        // The hash is fixed at construction, so it stays the same after the referent is cleared. A
        // null referent hashes to 0.
        this.hash = (referent == null) ? 0 : referent.hashCode();
    }

    /** Compare this object to another. If the other object is a
     * hashed weak reference, the referent's are compared. If the
     * referent's have been cleared out by the GC, then the comparison
     * will match if both are cleared out.
     *
     * @param otherObject The object to compare to.
     *
     * @return Returns <code>true</code> if the referent equals the others
     *         referent.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object otherObject) {
        boolean value = false;

        // Objects that are not HashedWeakReference instances are never equal to this one.
        if (otherObject instanceof HashedWeakReference) {
            HashedWeakReference<T> other = (HashedWeakReference<T>) otherObject;
            T thisObject = super.get();
            T otherValue = other.get();
            // A cleared reference equals only another cleared reference.
            if (thisObject == null) {
                value = (thisObject == otherValue);
            } else {
                value = thisObject.equals(otherValue);
            }
        }

        return value;
    }

    /**
     * @return The hash of the referenced item.
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

}
