/*
 * Declares the operations for task storage: reads as Observable, Single or Maybe streams, writes
 * as Completable, plus a few synchronous helpers. The companion object works out when a task's
 * reminder should next fire, from its due date, its recurrence rule and its stored reminder time,
 * using the app clock from AppContainer.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TaskRepository {
    fun updateTime(taskId: String, time: Long): Completable
    fun removeTaskReminder(taskId: String): Completable
    fun updatePositions(tasksToUpdatePositions: ArrayList<Pair<String, Int>>): Completable
    fun updateStatus(taskId: String, newStatus: NoteStatus, workspaceId: String): Completable
    fun deleteTask(taskId: String, workspaceId: String): Completable
    fun restoreTask(taskId: String, workspaceId: String): Completable
    fun clearCache()
    fun observeTasks(): Observable<List<Task2>>
    fun observeActiveTasks(): Observable<List<Task2>>
    fun observeCompletedTasks(): Observable<List<Task2>>
    fun observeSyncing(): Observable<Boolean>
    fun loadContactMember(contactId: String): Single<Resource<TeamMember?>>
    fun observeAll(): Observable<List<Task2>>
    fun findTask(id: String): Maybe<Task2>
    fun addMember(contactId: String, member: TeamMember): Completable
    fun saveTask(task: Task2): Completable
    fun copyTask(task: Task2): Task2
    fun updateTask(task: Task2): Completable
    fun createTask(task: Task2): Completable
    fun setImportance(taskId: String, importance: Boolean, workspaceId: String): Completable
    fun completeTask(taskId: String): Completable
    fun formatFooterText(name: String, updatedAt: Long, createdAt: Long? = null): String
    fun updateNote(taskId: String, note: String, updatedTime: Int): Completable
    fun observeAllTasks(): Observable<List<Task2>>
    fun removeTask(task: Task2): Completable
    fun archiveTask(taskId: String, workspaceId: String): Completable

    companion object TaskReminderCalculator {

        /**
         * Passes the task's due date, repeat rule and reminder date, which is null when there is
         * no reminder, to resolveNextReminder.
         */
        fun computeReminderDate(task: Task2): Long? {
            return resolveNextReminder(
                dueDateParam = task.dueDate,
                repeat       = task.repeat,
                reminderDate = task.reminder?.date
            )
        }

        fun resolveNextReminder(
            dueDateParam: Long?,
            repeat: Recurrence?,
            reminderDate: Long?,
        ): Long? {
            // With no due date the upper bound is Long.MAX_VALUE, so only the current time stops
            // the advance.
            val due = dueDateParam ?: Long.MAX_VALUE
            // The current time is cut to whole seconds before conversion, so values within the
            // same second compare as not in the past.
            val now = (AppContainer.now().epochSecond).secondsToMillis
            // Without a repeat rule the stored reminder is returned as is, even if it is past, or
            // null if it is absent.
            repeat ?: return reminderDate

            // A repeating task with no reminder date gets no reminder. A reminder already at or
            // after now skips the loop and is returned unchanged.
            var nextReminder: Long = reminderDate ?: return null

            // Advance the reminder by the repeat rule until it is no longer in the past,
            // but never past the due date
            while (nextReminder < now) {
                val newNextReminder = repeat.nextTimeAfter(nextReminder)
                // Example with reminder 1000, now 3500 and a step of 1000: if due is 10000, the
                // reminder moves 2000, 3000, 4000 and 4000 is returned. If due is 3000, the step
                // to 3000 reaches due, so 2000 is returned even though it is past. nextTimeAfter
                // must return a later time, or the loop never ends.
                if (newNextReminder >= due) {
                    return nextReminder
                }
                nextReminder = newNextReminder
            }

            return nextReminder
        }

    }

}
