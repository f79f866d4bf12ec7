package app.effect

/**
 * Runs block while holding the lock; unlock happens even when block throws, so the lock is never
 * left held.
 */
public inline fun <T> Lockable.synchronized(block: () -> T): T {
    lock()
    try {
        return block();
    } finally {
        unlock()
    }

}

/**
 * Extension function to *"use"* a [Lockable]. Ensures that [Lockable.close] is called on the [Lockable]
 */
inline fun <T> Lockable.use(block: (Lockable) -> T): T {
    // close runs after block returns or throws, so this Lockable is unusable once block finishes.
    try {
        return block(this)
    } finally {
        close()
    }
}
