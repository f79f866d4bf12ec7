/*
 * Sends tasks past named interceptors and then onto a TaskExecutor, keeping the running ones by id
 * so they can be cancelled. commit offers each task to every registered interceptor and prepares
 * ManagedTask instances. Unless an interceptor claimed the task, commit submits a wrapper that
 * records it in executingTask while it runs. cancelTask and cancelAllTask cancel tasks found in
 * that map. destroy can shut the executor down first. Instances come only from the Builder, which
 * falls back to DefaultTaskExecutor.
 */
package app.effect

import bytedance.speech.main.DefaultTaskExecutor
import bytedance.speech.main.ManagedTask

class TaskManager private constructor(private var needShutDown: Boolean, var executor: TaskExecutor) {

    private val interceptions = SharedMap<String, TaskInterceptor>()
    private val executingTask = SharedMap<String, Task>(true)

    fun cancelAllTask() {
        if (executingTask.isNotEmpty()) {
            for ((key, value) in executingTask) {
                value.cancel()
            }
        }
        executingTask.clear()
    }

    fun commit(task: Task) {
        // every interceptor sees the task; if any of them claims it, it is not run here
        var canceled = false
        for (interceptor in interceptions.values) {
            if (interceptor.intercept(task)) {
                canceled = true
            }
        }
        // A ManagedTask is prepared even when an interceptor has claimed it.
        if (task is ManagedTask) {
            task.prepare()
        }
        if (!canceled) {
            executor.execute(object : Runnable {
                override fun run() {
                    // The task is in the map only while it runs: one still queued in the executor
                    // cannot be reached by cancelTask.
                    executingTask.put(task.id(), task)
                    task.run()
                    executingTask.remove(task.id())
                }
            })
        }
    }

    fun callInExecutor(task: Task, onFinish: () -> Unit, onException: (Exception) -> Unit) {
        executor.execute(FinishingTask(task, onException, onFinish))
    }

    fun cancelTask(taskId: String) {
        if (executingTask.containsKey(taskId)) {
            val task = executingTask[taskId]
            if (task != null) {
                task.cancel()
                executingTask.remove(taskId)
            }
        }
    }

    fun addInterception(name: String, interceptor: TaskInterceptor) {
        interceptions[name] = interceptor
    }

    fun enableInterception(name: String, isEnable: Boolean) {
        val interceptor = interceptions[name]
        if (interceptor != null) {
            interceptor.enable(isEnable)
            // Puts the same instance back; the enable flag is kept by the interceptor itself.
            interceptions[name] = interceptor
        }
    }

    /**
     * Shuts the executor down only when the builder set needShutDown, which defaults to false;
     * running tasks are then cancelled and the map is cleared.
     */
    fun destroy() {
        if (needShutDown) {
            executor.shutDown()
        }
        cancelAllTask()
    }

    fun getInterceptions(): Map<String, TaskInterceptor> {
        return interceptions.toMap()
    }

    companion object {
        fun create(): TaskManager {
            return Builder().build()
        }
    }

    class Builder {
        var needShutDown: Boolean = false
        var executor: TaskExecutor? = null

        fun withExecutor(executor: TaskExecutor): Builder {
            this.executor = executor
            return this
        }

        fun withNeedShutDown(needShutDown: Boolean): Builder {
            this.needShutDown = needShutDown
            return this
        }

        fun build(): TaskManager {
            return TaskManager(needShutDown, executor ?: DefaultTaskExecutor())
        }
    }
}
