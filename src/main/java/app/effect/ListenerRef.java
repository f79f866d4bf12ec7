package app.effect;

/** Holds the one listener of a task; set replaces it, and readers on other threads see the change. */
public class ListenerRef<T> {
    private volatile T listener;

    public ListenerRef(T listener) {
        this.listener = listener;
    }

    public T get() {
        return listener;
    }

    public void set(T listener) {
        this.listener = listener;
    }
}
