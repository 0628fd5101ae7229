/*
 * Bundles a task list with flags for invalidating the list and animating the change.
 */
package unnamed

data class TaskDisplayData(
    val taskList: List<TaskWithCaller>,
    val needListInvalidate: Boolean,
    val withAnimation: Boolean
)
