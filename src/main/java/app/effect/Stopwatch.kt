/*
 * Measures the milliseconds elapsed since startTick, reading Clock afresh on every access.
 */
package app.effect

internal class Stopwatch(var startTick: Long) {
    val elapsedMillis: Long
        get() = Clock.currentMillis() - startTick

    companion object {
        fun start(): Stopwatch = Stopwatch(Clock.currentMillis())
    }
}
