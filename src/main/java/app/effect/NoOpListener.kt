package app.effect

/**
 * Default [PipeListener] impl that does nothing.
 */
public open class NoOpListener : PipeListener {
    /**
     * Open with empty bodies, so subclasses override only the callbacks they need.
     */
    override fun onStart() {
    }

    override fun onProgress(progress: Int, total: Long) {
    }

    override fun onResult(result: RequestMetrics) {
    }
}
