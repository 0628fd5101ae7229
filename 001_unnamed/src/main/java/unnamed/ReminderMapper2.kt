/*
 * Converts between Reminder2 and ReminderLocalDTO: a null input gives a null output, the date
 * passes through intSecondsToMillis one way and millisToSeconds the other, and the local form
 * carries the given taskId.
 */
package unnamed

import ai.sync.calls.task.reminder.ReminderLocalDTO

object ReminderMapper2 {
    fun toReminder(localReminder: ReminderLocalDTO?): Reminder2? {
        return localReminder?.let {
            Reminder2(date = it.date.intSecondsToMillis())
        }
    }

    fun toLocalReminder(reminder: Reminder2?, taskId: String): ReminderLocalDTO? {
        return reminder?.let {
            ReminderLocalDTO(
                taskId = taskId,
                date = it.date.millisToSeconds()
            )
        }
    }
}
