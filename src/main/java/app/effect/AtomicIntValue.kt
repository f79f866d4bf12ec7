/*
 * Keeps a shared int in an AtomicInteger so that each call is atomic, and increment, decrement and
 * add return the new value.
 */
package app.effect

import java.util.concurrent.atomic.AtomicInteger

internal class AtomicIntValue(initial: Int) {
    private val counter = AtomicInteger(initial)

    fun increment(): Int = counter.incrementAndGet()

    fun decrement(): Int = counter.decrementAndGet()

    fun add(delta: Int): Int = counter.addAndGet(delta)

    /**
     * Returns false and changes nothing if the current value differs from expected.
     */
    fun compareAndSwap(expected: Int, newValue: Int): Boolean {
        return counter.compareAndSet(expected, newValue)
    }

    fun getCounter(): Int = counter.get()

    fun setCounter(value: Int) {
        counter.set(value)
    }
}
