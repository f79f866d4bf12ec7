package app.util2;

import android.database.DataSetObserver;

/**
 * Provider for classes that want to notify when data on which they are dependent has changed.
 *
 */
public class DataSetObservable<T extends DataSetObserver> {

    /**
     * The list of observers contains a weak set. Invalidation will be done by
     * the GC automatically.
     */
    public final WeakSet<T> observers = new WeakSet<T>();

    /**
     * Invokes {@link DataSetObserver#onChanged} on each observer. Called when the contents of the
     * data set have changed. The recipient will obtain the new contents the next time it queries
     * the data set.
     */
    public void notifyChanged() {
        // Callbacks run while the lock on observers is held, so registering or unregistering from
        // another thread waits until the loop ends.
        synchronized (this.observers) {
            for (T observer : this.observers) {
                observer.onChanged();
            }
        }
    }

    /**
     * Invokes {@link DataSetObserver#onInvalidated} on each observer. Called when the data set is
     * no longer valid and cannot be queried again, such as when the data set has been closed.
     */
    public void notifyInvalidated() {
        synchronized (this.observers) {
            for (T observer : this.observers) {
                observer.onInvalidated();
            }
        }
    }

    /**
     * Adds a new observer.
     *
     * @param observer The observer that will receive notifications.
     */
    public void registerObserver(T observer) {
        // Observers are held weakly. The caller must keep a strong reference, or notifications
        // stop once the observer is collected.
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (this.observers) {
            this.observers.add(observer);
        }
    }

    /**
     * Remove all observers from the list.
     */
    public void unregisterAll() {
        synchronized (this.observers) {
            this.observers.clear();
        }
    }

    /**
     * Removes an observer from the observer list.
     *
     * @param observer The observer to remove.
     */
    public void unregisterObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (this.observers) {
            this.observers.remove(observer);
        }
    }

}
