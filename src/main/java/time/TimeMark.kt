package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * A moment of time from which the elapsed duration can be read.
 */
@ExperimentalTime
public interface TimeMark {
    /**
     * Returns `true` if this time mark hasn't yet passed,
     * that is, the duration elapsed since it is negative.
     */
    public open fun hasNotPassedNow(): Boolean = elapsedNow().isNegative()

    /**
     * Returns a time mark which represents the same moment of time, adjusted by the specified [duration].
     *
     * For positive [duration], returns a mark which represents a later moment of time than `this` mark.
     */
    public open operator fun plus(duration: Duration): TimeMark = OffsetTimeMark(this, duration)

    /**
     * Returns the duration of the time interval since this time mark to the current moment.
     */
    public fun elapsedNow(): Duration

    /**
     * Returns a time mark which represents the same moment of time, adjusted by the specified [duration].
     *
     * For positive [duration], returns a mark which represents an earlier moment of time than `this` mark.
     * It is the same as `this.plus(-duration)`.
     */
    public open operator fun minus(duration: Duration): TimeMark = plus(-duration)

    /**
     * Returns `true` if this time mark has passed, or, in other words,
     * the duration of the time interval since this time mark to the current moment is not negative.
     *
     * The value returned by this function is always
     * the negation of the [hasNotPassedNow] value.
     */
    public open fun hasPassedNow(): Boolean = !elapsedNow().isNegative()
}
