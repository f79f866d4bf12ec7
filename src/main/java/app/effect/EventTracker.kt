/*
 * Callback contract for reporting a named event together with an integer progress value and a
 * result map.
 */
package app.effect

interface EventTracker {
    fun trackEvent(event: String, progress: Int, result: Map<String, Any>)
}
