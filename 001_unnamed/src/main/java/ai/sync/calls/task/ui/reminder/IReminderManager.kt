/*
 * Contract for scheduling and cancelling a task's reminder by task id.
 */
package ai.sync.calls.task.ui.reminder

interface IReminderManager {

    fun scheduleReminder(taskId: String, time: Long)

    fun cancelReminder(taskId: String)

}
