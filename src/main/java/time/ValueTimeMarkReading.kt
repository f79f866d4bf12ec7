package time

import kotlin.time.ExperimentalTime

/** Raw reading of a monotonic time mark. */
@ExperimentalTime
internal typealias ValueTimeMarkReading = Long
