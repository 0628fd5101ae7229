/*
 * Local reminder record for a task id, with its date held as an Int.
 */
package ai.sync.calls.task.reminder

data class ReminderLocalDTO (

    val id: Int = 0,

    val taskId: String = "",

    val date: Int
)
