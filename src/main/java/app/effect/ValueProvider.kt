package app.effect

/**
 * Each call may create a fresh value or return an existing one.
 */
public fun interface ValueProvider<out V> {
    /**
     * Gets and/or generates a value.
     */
    public fun get(): V
}
