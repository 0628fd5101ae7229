/*
 * Converts tasks between the local Task model and the remote TaskDc form in both directions. Times
 * go from milliseconds to seconds on the way out and back on the way in, while status and repeat
 * rules pass through StatusMapper and RecurrenceRules. The task type travels as the string
 * "callback" or "regular". The single local relation and reminder each become a one-element remote
 * list, and only the first list entry is read back.
 */
package unnamed

object CollabMapper {

    fun toRemote(source: Task): TaskDc {
        val id = source.taskId
        val title = source.title
        val status = StatusMapper.toStatusString(source.status)
        val important = source.important
        // createdAt and updatedAt are converted with toLong(), while dueDate and
        // descriptionUpdateTime keep the type the extension returns.
        val dueDate = source.dueDate.millisToSeconds
        val createdAt = source.createdAt.millisToSeconds.toLong()
        val updatedAt = source.updatedAt.millisToSeconds.toLong()
        val description = source.note
        val descriptionUpdateTime = source.noteUpdateTime.millisToSeconds
        val relations = toPairList(source)
        val reminders = toRecordList(source)
        val repeat = RecurrenceRules.formatRrule(source.repeat)
        val taskType = if (source.isCallBack) "callback" else "regular"
        // Team members are sent by email only, so their names and thumbnails are not carried to
        // the remote side.
        return TaskDc(
            id,
            title,
            null,
            status = status,
            important = important,
            dueDate = dueDate,
            createdAt = createdAt,
            updatedAt = updatedAt,
            description = description,
            descriptionUpdateTime = descriptionUpdateTime,
            relations = relations,
            repeat = repeat,
            reminders = reminders,
            taskType = taskType,
            assignedToEmail = source.assignedTo.email,
            createdBy = source.createdBy.email,
            updatedBy = source.updatedBy.email,
        )
    }

    fun toLocal(source: TaskDc, workspaceId: String): Task {
        val taskId = source.uuid
        // A null remote title becomes an empty string.
        val title = source.title.orEmpty()
        val status = StatusMapper.parseStatus(source.status)
        // A missing important flag becomes false, the same as an explicit false.
        val important = source.important == true
        val dueDate = source.dueDate?.secondsToMillis
        val createdAt = source.createdAt.secondsToMillis
        val updatedAt = source.updatedAt.secondsToMillis
        val note = source.description
        val noteUpdateTime = source.descriptionUpdateTime.secondsToMillis
        val relation = firstPair(source)
        val repeat = RecurrenceRules.parseRepeat(source.repeat)
        val reminder = firstRecord(source)
        // Any value other than exactly "callback" gives a regular task.
        val isCallBack = source.taskType == "callback"
        // The remote side carries only emails. name and thumbnail stay null, and every
        // member gets the workspaceId passed in.
        val assignedTo = TeamMember(
            email = source.assignedToEmail,
            name = null,
            workspaceId = workspaceId,
            thumbnail = null,
        )
        val createdBy = TeamMember(
            email = source.createdBy,
            name = null,
            workspaceId = workspaceId,
            thumbnail = null,
        )
        val updatedBy = TeamMember(
            email = source.updatedBy,
            name = null,
            workspaceId = workspaceId,
            thumbnail = null,
        )

        // position always starts at 0 and pendingAction at null for a task
        // built from remote data.
        return Task(
            id = taskId,
            title = title,
            workspaceId = workspaceId,
            status = status,
            important = important,
            dueDate = dueDate,
            createdAt = createdAt,
            updatedAt = updatedAt,
            note = note,
            noteUpdateTime = noteUpdateTime,
            relation = relation,
            position = 0,
            reminder = reminder,
            repeat = repeat,
            pendingAction = null,
            isCallBack = isCallBack,
            assignedTo = assignedTo,
            updatedBy = updatedBy,
            createdBy = createdBy,
        )
    }

    /**
     * Returns the first remote relation only when it exists and has both id and type. An empty
     * list, or a null in either field, yields null, and later relations are ignored.
     */
    fun firstPair(source: TaskDc): TaskRelation? {
        val relation = source.relations?.firstOrNull() ?: return null
        val id = relation.id ?: return null
        val type = relation.type ?: return null

        return TaskRelation(
            id = id,
            type = type,
        )
    }

    /**
     * A null or empty list passes null on to ReminderMapper3.fromRemote.
     */
    fun firstRecord(source: TaskDc): Reminder2? {
        return ReminderMapper3.fromRemote(source.reminders?.firstOrNull())
    }

    /**
     * Wraps the one local relation in a single-element list, or returns null rather than an empty
     * list when the task has none.
     */
    fun toPairList(source: Task): List<RelationDTO>? {
        val relation = source.relation ?: return null
        val id = relation.id
        val type = relation.type
        return listOf(RelationDTO(id = id, type = type))
    }

    /**
     * Same shape as toPairList: one mapped reminder in a list, or null when the task has no
     * reminder.
     */
    fun toRecordList(source: Task): List<ReminderRemoteDto>? {
        val reminder = source.reminder ?: return null
        return listOf(ReminderMapper3.toRemote(reminder))
    }
}
