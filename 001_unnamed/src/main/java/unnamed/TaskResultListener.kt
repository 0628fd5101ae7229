/*
 * Callback that takes a task id, a new-task flag and an optional note.
 */
package unnamed

interface TaskResultListener {

    fun onTaskResult(taskId: String, isNewTask: Boolean, note: String?)

}
