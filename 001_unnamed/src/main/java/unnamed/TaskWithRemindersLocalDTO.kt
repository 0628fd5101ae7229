/*
 * Room-style bundle of a task, its reminders and its assigned team member, with the creator and
 * last updater optional and possibly null.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.task.db.TaskLocalDTO
import ai.sync.calls.task.reminder.ReminderLocalDTO

data class TaskWithRemindersLocalDTO(
    val task: TaskLocalDTO,
    val reminders: List<ReminderLocalDTO>,
    val assignedMember: TeamMemberDTO,
    val updatedBy: TeamMemberDTO?,
    val createdBy: TeamMemberDTO?
)
