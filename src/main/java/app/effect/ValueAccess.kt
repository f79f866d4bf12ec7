/*
 * Exposes a ValueHolder's get and set as a Kotlin value property.
 */
package app.effect

internal var <T> ValueHolder<T>.value: T
    get() = this.get()
    set(newValue) {
        this.set(newValue)
    }
