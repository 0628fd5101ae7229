/*
 * Converts a stored old-format task and its reminders into a LaterTask, filling defaults for
 * absent values: an empty title, false flags, and zero creation and update times. Missing due and
 * note times stay null, and only the first reminder is carried over.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldReminderLocalDTO
import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldTaskLocalDTO

object TaskMapper {

    private fun mapCoordinates(source: OldTaskLocalDTO): TaskRelation? {
        // A relation is kept only when both entity type and entity id are present; the non-null
        // assertions rely on that check.
        return if (source.relation?.entityType != null && source.relation?.entityId != null) TaskRelation(source.relation!!.entityId!!, source.relation!!.entityType!!) else null
    }

    private fun mapFirstReminder(reminderList: List<OldReminderLocalDTO>): LaterReminder {
        // An empty list passes null to ReminderMapper.
        return ReminderMapper.mapToReminder(reminderList.firstOrNull())
    }

    fun mapTask(source: OldTaskWithReminders): LaterTask {
        val task = source.task
        return LaterTask(
            id = task.id,
            remoteId = task.remoteId,
            title = task.title ?: "",
            status = StatusMapper.parseStatus(task.status),
            important = task.important ?: false,
            dueDate = intSecondsToMillisOrNull(task.dueDate),
            createdAt = task.createdAt?.intSecondsToMillis() ?: 0L,
            updatedAt = task.updatedAt?.intSecondsToMillis() ?: 0L,
            note = task.note,
            noteUpdatedAt = intSecondsToMillisOrNull(task.noteUpdatedAt),
            coordinates = mapCoordinates(task),
            pendingAction = task.pendingAction,
            order = task.order,
            reminder = mapFirstReminder(source.reminders),
            repeat = RecurrenceRules.parseRepeat(task.repeat),
            isCallTask = task.isCallTask ?: false
        )
    }
}
