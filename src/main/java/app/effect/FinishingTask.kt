/*
 * Runs a task, passes any thrown Exception to onException, then calls onFinish either way.
 */
package app.effect

class FinishingTask(private val task: Task, private val onException: (Exception)->Unit, private val onFinish: ()->Unit): Runnable {
    override fun run() {
        try {
            task.run()
        }catch (e: Exception) {
            onException(e)
        }
        onFinish()
    }
}
