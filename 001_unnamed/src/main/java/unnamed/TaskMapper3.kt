/*
 * Converts tasks between the local database shape (a task row with its reminders and related team
 * members) and the domain Task2. Timestamps are stored in seconds and held in milliseconds in the
 * domain. Status and repeat rules go through string parsers and formatters, and a relation is kept
 * only when both its id and its type are present. Reading builds three TeamMember values from the
 * joined member records, while writing creates one member record from the assignee.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.task.db.TaskLocalDTO
import ai.sync.calls.task.reminder.ReminderLocalDTO

class TaskMapper3(private val userSettings: UserSessionStorage) {

    /**
     * Missing flags default to false and missing created or updated times to 0, while dueDate and
     * noteUpdateTime stay null when absent. The assignee's email, name and thumbnail come from the
     * joined assignedMember. Creator and updater emails come from the task row, and their names
     * and thumbnails are filled only when those joined records exist.
     */
    fun toTaskDomain(record: TaskWithRemindersLocalDTO): Task2 {
        val task = record.task
        val relation = mapDateRange(task)
        return Task2(
            id = task.uuid,
            title = task.title.orEmpty(),
            workspaceId = task.workspaceUuid,
            status = StatusMapper.parseStatus(task.status),
            important = task.important ?: false,
            dueDate = task.dueDate.intSecondsToMillisOrNull(),
            createdAt = task.createdAt?.intSecondsToMillis() ?: 0,
            updatedAt = task.updatedAt?.intSecondsToMillis() ?: 0,
            relation = relation,
            note = task.note,
            noteUpdateTime = task.noteUpdateTime.intSecondsToMillisOrNull(),
            pendingAction = task.pendingAction,
            reminder = toReminderSetting(record.reminders),
            position = task.position,
            repeat = RecurrenceRules.parseRepeat(task.repeat),
            isCallBack = task.isCallBack ?: false,
            assignedTo = TeamMember(
                record.assignedMember.email,
                record.assignedMember.bestName,
                task.workspaceUuid,
                record.assignedMember.thumbnail
            ),
            updatedBy = TeamMember(
                task.updatedBy,
                record.updatedBy?.bestName,
                task.workspaceUuid,
                record.updatedBy?.thumbnail
            ),
            createdBy = TeamMember(
                task.createdBy,
                record.createdBy?.bestName,
                task.workspaceUuid,
                record.createdBy?.thumbnail
            ),
        )
    }

    /**
     * A single placeholder member built from the assignee fills assignedMember, createdBy and
     * updatedBy. It is PENDING, and its name goes into both fullName and displayName.
     */
    fun toTaskRecord(task: Task2): TaskWithRemindersLocalDTO {
        val taskDto = task.toTaskLocalDTO()
        // The member uuid is built by combineKey from the assignee email and the task's workspace
        // id.
        val memberBuilder = TeamMemberDTO(
            uuid = TeamMemberDTO.combineKey(task.assignedTo.email, task.workspaceId),
            workspaceId = task.workspaceId,
            email = task.assignedTo.email,
            role = MemberRole.TEAM_MEMBER.value,
            invitationStatus = MemberStatus.PENDING.value,
            fullName = task.assignedTo.name,
            displayName = task.assignedTo.name,
            thumbnail = task.assignedTo.thumbnail,
            pendingAction = null,
            reassignTo = null
        )
        // The reminders list holds the task's reminder converted for this task, or is empty when
        // there is none.
        return TaskWithRemindersLocalDTO(
            task = taskDto,
            reminders = task.reminder.toLocalReminders(taskId = task.taskId),
            assignedMember = memberBuilder,
            createdBy = memberBuilder,
            updatedBy = memberBuilder
        )
    }

    /**
     * Reverses toTaskDomain for the row, converting millisecond times to seconds. A null relation
     * becomes a TaskRef with both fields null rather than a null ref, which mapDateRange reads
     * back as null. Creator and updater are stored by email only.
     */
    fun Task2.toTaskLocalDTO(): TaskLocalDTO {
        return with(this) {
            TaskLocalDTO(
                uuid = id,
                workspaceUuid = workspaceId,
                title = title,
                status = StatusMapper.toStatusString(status),
                important = important,
                dueDate = dueDate?.millisToSeconds(),
                repeat = RecurrenceRules.formatRrule(repeat),
                createdAt = createdAt.millisToSeconds(),
                updatedAt = updatedAt.millisToSeconds(),
                note = note,
                noteUpdateTime = noteUpdateTime?.millisToSeconds(),
                relation = TaskRef(relationId = relation?.id, relationType = relation?.type),
                pendingAction = pendingAction,
                position = position,
                isCallBack = isCallBack,
                assignedToId = TeamMemberDTO.combineKey(assignedTo.email, assignedTo.workspaceId),
                createdBy = createdBy.email,
                updatedBy = updatedBy.email,
            )
        }
    }

    /**
     * At most one entry: a null reminder gives an empty list.
     */
    fun Reminder2?.toLocalReminders(taskId: String): List<ReminderLocalDTO> = listOfNotNull(
        ReminderMapper2.toLocalReminder(this, taskId)
    )

    /**
     * Only the first stored reminder is used. An empty list passes null to the reminder mapper.
     */
    fun toReminderSetting(reminders: List<ReminderLocalDTO>): Reminder2? {
        return ReminderMapper2.toReminder(reminders.firstOrNull())
    }

    /**
     * Both parts must be present. A relation with an id but no type, or no relation at all, maps
     * to null.
     */
    fun mapDateRange(task: TaskLocalDTO): TaskRelation? {
        val id: String? = task.relation?.relationId
        val type: String? = task.relation?.relationType
        return if (id != null && type != null) {
            TaskRelation(id, type)
        } else {
            null
        }
    }

}
