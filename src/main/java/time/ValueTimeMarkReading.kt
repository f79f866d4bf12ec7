package time

/** Raw reading of a monotonic time mark. */
@ExperimentalTime
internal typealias ValueTimeMarkReading = Long
