/*
 * Keeps a Boolean as 1 or 0 in an AtomicIntValue and reads any nonzero counter as true.
 */
package app.effect

class BoolState(value: Boolean) {
    private val state = AtomicIntValue(value.toInt())

    var value: Boolean
        get() = (state.getCounter() != 0)
        set(value) {
            state.setCounter(value.toInt())
        }

    /**
     * Maps both flags to 1 or 0 and returns what compareAndSwap reports.
     */
    fun compareAndSet(expect: Boolean, update: Boolean): Boolean {
        return state.compareAndSwap(expect.toInt(), update.toInt())
    }

    private fun Boolean.toInt() = if (this) 1 else 0

}
