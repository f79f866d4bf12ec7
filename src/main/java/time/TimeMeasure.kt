package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlin.time.TimedValue

/** Runs [block] and returns how long it took, read from this monotonic source. */
@ExperimentalTime
public inline fun TimeSource.Monotonic.measureTime(block: () -> Unit): Duration {
    // The mark is taken right before block, so the duration covers only block's run.
    val mark = markNow()
    block()
    // If block throws, no duration is returned and the exception propagates.
    return mark.elapsedNow()
}

/** Runs [block] and returns how long it took, read from this time source. */
@ExperimentalTime
public inline fun TimeSource.measureTime(block: () -> Unit): Duration {
    val mark = markNow()
    block()
    return mark.elapsedNow()
}

/** Runs [block] and returns how long it took, read from the monotonic source. */
@ExperimentalTime
public inline fun measureTime(block: () -> Unit): Duration {
    val mark = TimeSource.Monotonic.markNow()
    block()
    return mark.elapsedNow()
}

/** Runs [block] and returns its result together with the time it took on this monotonic source. */
@ExperimentalTime
public inline fun <T> TimeSource.Monotonic.measureTimedValue(block: () -> T): TimedValue<T> {
    // The mark is read right before block, and the result is stored unchanged.
    val mark = markNow()
    val result = block()
    // elapsedNow is evaluated as an argument after block returns, so building TimedValue is not
    // timed.
    return TimedValue(result, mark.elapsedNow())
}

/** Runs [block] and returns its result together with the time it took on this time source. */
@ExperimentalTime
public inline fun <T> TimeSource.measureTimedValue(block: () -> T): TimedValue<T> {
    val mark = markNow()
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}

/** Runs [block] and returns its result together with the time it took on the monotonic source. */
@ExperimentalTime
public inline fun <T> measureTimedValue(block: () -> T): TimedValue<T> {
    val mark = TimeSource.Monotonic.markNow()
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}
