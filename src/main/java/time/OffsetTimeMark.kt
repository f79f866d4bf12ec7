package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/** Time mark that reads another [mark] shifted by a fixed [adjustment]. */
@ExperimentalTime
internal class OffsetTimeMark(val mark: TimeMark, val adjustment: Duration) : TimeMark {
    /** See documentation for the [TimeMark] interface. */
    override fun elapsedNow(): Duration = mark.elapsedNow() - adjustment

    /** See documentation for the [TimeMark] interface. */
    override fun plus(duration: Duration): TimeMark =
            OffsetTimeMark(mark, adjustment + duration)
}
