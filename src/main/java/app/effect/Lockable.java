package app.effect;

/** A resource guarded by a lock, released for good by close. */
public interface Lockable {
    void lock();

    void unlock();

    void close();
}
