/*
 * Forwards task lifecycle events to at most one listener held in a ListenerRef that starts empty;
 * setListener replaces it, and each notify call does nothing while no listener is set. The stopped
 * flag is only written by stop and read by isStopped; the notify methods do not check it, and
 * reset does nothing here.
 */
package app.effect

open class SyncTaskNotifier<T> {
    private var stopped = false
    private var listeners = ListenerRef<SyncTaskListener<T>?>(null)

    open fun reset() {}

    fun stop() {
        this.stopped = true
    }

    fun isStopped(): Boolean {
        return this.stopped
    }

    fun notifyStart(syncTask: SyncTaskNotifier<T>) {
        val listener = listeners.get()
        listener?.onStart(syncTask)
    }

    open fun notifyProgress(syncTask: SyncTaskNotifier<T>, position: Int, totalTime: Long) {
        val listener = listeners.get()
        listener?.onProgress(syncTask, position, totalTime)
    }

    open fun notifyError(syncTask: SyncTaskNotifier<T>, cause: TaskException) {
        val listener = listeners.get()
        listener?.onError(syncTask, cause)
    }

    open fun notifySuccess(syncTask: SyncTaskNotifier<T>, callRsp: T) {
        val listener = listeners.get()
        listener?.onSuccess(syncTask, callRsp)
    }

    fun setListener(listener: SyncTaskListener<T>) {
        listeners.set(listener)
    }

    fun notifyCancel(syncTask: SyncTaskNotifier<T>) {
        val listener = listeners.get()
        listener?.onCancel(syncTask)
    }

}
