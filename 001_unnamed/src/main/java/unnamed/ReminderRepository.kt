/*
 * Abstract reminder storage: inserting, counting by task id and time, and clearing return plain
 * values. Only per-task deletion returns a Completable.
 */
package unnamed

import ai.sync.calls.task.reminder.ReminderLocalDTO
import io.reactivex.rxjava3.core.Completable

abstract class ReminderRepository {
    abstract fun insertReminder(reminder: ReminderLocalDTO)
    abstract fun countRemindersForTask(taskId: String, time: Int): Int
    abstract fun deleteForTask(taskId: String): Completable
    abstract fun clearAll()
}
