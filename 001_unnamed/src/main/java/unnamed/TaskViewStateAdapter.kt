package unnamed

/**
 * Builds what a task row shows. The date is the due date when the list is sorted by due date,
 * otherwise the reminder date.
 */
class TaskViewStateAdapter {

    fun toViewState(item: TaskWithCaller, type: ContentType): TaskViewState {
        val task = item.task
        val date = if (type == ContentType.DUE_DATE) task.dueDate else task.reminder?.date
        val dateText = date?.let { formatTimestamp(it) }
        val isRecurring = task.repeat != null
        val infoPanel = if (dateText == null && !isRecurring && task.note.isNullOrEmpty()) {
            null
        } else {
            TaskInfoPanel(
                dateText = dateText,
                dateExpire = date != null && task.status != NoteStatus.COMPLETED && isOverdue(date),
                isRecurring = isRecurring,
                isNoteTextVisible = !task.note.isNullOrEmpty(),
                note = task.note
            )
        }
        val relationText = item.callerInfo?.displayName
        return TaskViewState(
            title = task.title,
            relationImage = item.callerInfo?.photoUrl,
            relationText = relationText,
            isCompleted = task.status == NoteStatus.COMPLETED,
            isImportant = task.important,
            isOnlyTitleAvailable = relationText.isNullOrEmpty() && infoPanel == null,
            infoPanel = infoPanel
        )
    }

    /**
     * A time already past is overdue.
     */
    fun isOverdue(timeInMillis: Long): Boolean = timeInMillis < System.currentTimeMillis()
}
