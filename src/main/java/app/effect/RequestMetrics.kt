/*
 * Holds timing values for one request, which counts as successful exactly when no error is
 * recorded.
 */
package app.effect

class RequestMetrics {
    var startTime: Long = 0L
    var endTime: Long = 0L
    var elapsedTime: Long = 0L
    var sentTime: Long = 0L
    var receivedTime: Long = 0L
    var error: Exception? = null

    val isSuccess: Boolean
        get() {
            return error == null
        }

}
