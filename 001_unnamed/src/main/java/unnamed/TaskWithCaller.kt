/*
 * Pairs a Task2 with optional caller info, and its id is the task's id.
 */
package unnamed

data class TaskWithCaller(val task: Task2, val callerInfo: TaskCallerInfo?, val showAssignedTo: Boolean) : Identifiable {
    override val id: String
        get() = task.id
}
