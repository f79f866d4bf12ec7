package app.effect;

/** A changeable value, read with get and replaced with set. */
public interface ValueHolder<T> {
    T get();

    void set(T value);
}
